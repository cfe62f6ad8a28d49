/*
 * Sizes a banner to a fixed width-to-height ratio of the screen width, then loads the ads for one
 * position. Their images are fed to the banner, and a click opens each ad's target. The
 * constructor fixes the height once. loadSupplyDemandAdvertisement can be called repeatedly and
 * shares the content field with the click listener, so a click resolves against the most recently
 * stored list. A failure or an empty result hides the banner.
 */
package com.callevo.filament.utlis;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.adapter.businesscard.ManufacturerBannerAdapter;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.advertisement.AdvertisementBean;
import com.callevo.filament.entity.advertisement.AdvertisementListBean;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 广告位轮播图：按宽高比设置高度，加载该位置的广告
 */
public class SetAdvertisementViewUtil {

    private final Activity mActivity;
    private final BannerView mBannerView;
    /**
     * Ads from the last successful load. They are read both when the images are built and later,
     * when an item is clicked.
     */
    private List<AdvertisementBean> content;

    /**
     * width and height give an aspect ratio, not pixels. With a 1080-pixel-wide screen and a ratio
     * of 750 by 300, the height becomes 1080 * 300 / 750 = 432. Multiplying before dividing keeps
     * the integer result precise. width must not be zero, and the banner must already have layout
     * parameters.
     */
    public SetAdvertisementViewUtil(Activity mActivity, BannerView mBannerView, int width, int height) {
        this.mActivity = mActivity;
        this.mBannerView = mBannerView;
        ViewGroup.LayoutParams layoutParams = mBannerView.getLayoutParams();
        layoutParams.height = mActivity.getResources().getDisplayMetrics().widthPixels * height / width;
        mBannerView.setLayoutParams(layoutParams);
    }

    /**
     * 获取广告位的广告
     */
    public void loadSupplyDemandAdvertisement(String position, String size) {
        Map<String, String> map = new HashMap<>();
        map.put("position", position);
        map.put("size", size);
        // Only page 0 is requested, and size is passed through unchanged.
        map.put("page", "0");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/ad/getList")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告列表" + e.toString());
                        mBannerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告列表" + response);
                        AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                        // content is replaced only when the code is "000". Otherwise, the list
                        // from an earlier load, or null on the first load, decides what follows.
                        if ("000".equals(advertisementListBean.getCode())) {
                            content = advertisementListBean.getData().getContent();
                        }
                        if (content == null || content.size() == 0) {//没有广告
                            mBannerView.setVisibility(View.GONE);
                            return;
                        }
                        ArrayList<String> imageList = new ArrayList<>();
                        for (AdvertisementBean advertisementBean : content) {
                            imageList.add(advertisementBean.getPic());
                        }
                        mBannerView.setScrollDuration(3000, 1000);
                        mBannerView.setAdapter(new ManufacturerBannerAdapter(mActivity, imageList.toArray()));
                        // The click reads content at click time and indexes it by banner position,
                        // which matches the order imageList was built in. Rapid repeat clicks are
                        // dropped.
                        mBannerView.setOnItemClickListener((view, index) -> {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            AdClickUitls.open(mActivity, content.get(index));
                        });
                        // A single ad is shown without auto-scrolling.
                        if (imageList.size() > 1) {
                            mBannerView.start();
                        }
                        // Made visible last, after the adapter is set, because an earlier failure
                        // may have hidden the banner.
                        mBannerView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
