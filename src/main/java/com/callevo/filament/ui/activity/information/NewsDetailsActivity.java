/*
 * Shows one news item in a web view with an ad banner, and lets the user share it. initView takes
 * the item id and title from the intent, initTitle sets up the web view and the title bar, and
 * initData sends two independent GET requests. The detail reply is stored in baseBean, and on code
 * "000" its data string is loaded as the page URL. The ad reply fills content, and the banner is
 * built from each ad's pic. share() reads baseBean, so sharing depends on the detail reply having
 * arrived.
 */
package com.callevo.filament.ui.activity.information;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.entity.advertisement.AdvertisementBean;
import com.callevo.filament.entity.advertisement.RandomAdvertisementListBean;
import com.callevo.filament.ui.activity.mine.ShareActivity;
import com.callevo.filament.utlis.AdClickUitls;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.wxapi.WXCallBack;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.MyWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 资讯详情展示
 */
public class NewsDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Filled by NewsDetailsActivity_ViewBinding from id_web_view_offer_detail.
     */
    @BindView(R.id.id_web_view_offer_detail)
    MyWebView mShowDetailWv;

    //显示广告列表
    @BindView(R.id.id_banner_view_advertisement)
    BannerView mBannerViewAdvertisement;

    //资讯Id
    String newsId;
    /**
     * Title taken from the intent extra "titile" and passed on unchanged as the share title.
     */
    String titile;
    /**
     * Null until the detail request answers. It is set even when the reply code is not "000",
     * which is why share() checks the code as well as null.
     */
    private BaseBean baseBean;

    /**
     * Ads from the last successful ad reply, in server order. Banner positions index into this
     * list.
     */
    private List<AdvertisementBean> content;
    /**
     * Picture links built from content in the same order, so banner position i matches
     * content.get(i).
     */
    private ArrayList<String> imageList;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initView() {
        // The news id travels under the extra key "circleId"; if that extra is missing, newsId is
        // null.
        newsId = getIntent().getStringExtra("circleId");
        titile = getIntent().getStringExtra("titile");
    }

    @Override
    protected void initTitle() {
        mShowDetailWv.getSettings().setBlockNetworkImage(false);

        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //让缩放更加自由化，默认全屏显示
        mShowDetailWv.setInitialScale(30);
        //设置是否显示缩放按钮默认为false
        mShowDetailWv.getSettings().setDisplayZoomControls(true);
        //自动加载图片
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true);
        //设置WebView加载的页面进行缩放以适应屏幕(默认为false)
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);
        //支持viewport
        mShowDetailWv.getSettings().setUseWideViewPort(true);
        //设置页面自适应屏幕大小
        mShowDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //隐藏水平滚动条
        mShowDetailWv.setHorizontalScrollBarEnabled(false);
        //支持javascript脚本
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        mShowDetailWv.getSettings().setSupportZoom(true);
        //显示内置缩放图标
        mShowDetailWv.getSettings().setBuiltInZoomControls(true);
        //设置应用缓存方式
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置页面放大缩小
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Only two exact densities get their own zoom. For example, 240 dpi gives FAR and 160 dpi
        // gives MEDIUM, while 320 or 480 dpi falls through to CLOSE.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            //放大
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            //默认
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            //缩小
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        //设置字符编码
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");
        //设置标题
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("资讯详情")
                .setRightText("分享")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The two requests run side by side and can answer in either order. The page and the
        // banner do not depend on each other.
        loadData();
        getAdvertisement();
    }

    /**
     * 获取广告列表
     */
    private void getAdvertisement() {
        HashMap<String, String> params = new HashMap<>();
        //广告位置
        params.put("adPosition", "1");
        // The banner is built from however many ads come back; the carousel starts only when more
        // than one arrives.
        params.put("size", "1");
        GetBuilder builder = OkHttpUtils.get();
        //token存在
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The header value is the word "bearer" joined directly to the token. With no token,
            // the request is sent without an Authorization header.
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/ad/getRandomAd"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the error is only logged; content keeps its earlier value and
                        // the banner is left unchanged.
                        LogUtils.i("广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        //response是服务器生成的原生的json数据
                        LogUtils.i("广告列表" + response);
                        RandomAdvertisementListBean randomAdvertisementListBean = JSON.parseObject(response, RandomAdvertisementListBean.class);
                        // Any other code leaves content and the banner as they were.
                        if ("000".equals(randomAdvertisementListBean.getCode())) {
                            content = randomAdvertisementListBean.getData();
                            //设置轮播适配器
                            setHomePageAdvertisement();
                        }
                    }
                });
    }

    private void setHomePageAdvertisement() {
        //如果广告列表数据size为0
        if (content.size() == 0) {
            // An empty ad list hides the banner completely instead of showing an empty carousel.
            mBannerViewAdvertisement.setVisibility(View.GONE);
        } else {
            //创建一个图片链接列表
            imageList = new ArrayList<>();
            //使用for循环遍历数据对象,将图片链接获取出来
            for (AdvertisementBean advertisementBean : content) {
                String pic = advertisementBean.getPic();
                imageList.add(pic);
            }
            //给轮播控件设置适配器,将加载图片得方法传回
            setBannerAdapter(imageList);
        }
    }

    //创建所需的方法,将加载图片得方法传回
    private void setBannerAdapter(final ArrayList<String> imageList) {
        // Any exception raised while the banner is built is caught and printed, and the activity
        // goes on without a working banner.
        try {
            BannerAdapter bannerAdapter = new BannerAdapter(mActivity, imageList.toArray());
            //设置滚动的时间间隔
            mBannerViewAdvertisement.setScrollDuration(3000, 1000);
            mBannerViewAdvertisement.setAdapter(bannerAdapter);
            //设置item的点击事件监听器
            mBannerViewAdvertisement.setOnItemClickListener((view, position) -> onBannerItemClick(position));
            //如果传进来的数据大于1则轮播否则显示单张图片
            if (imageList.size() > 1) {
                //开始轮播图
                mBannerViewAdvertisement.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBannerItemClick(int position) {
        // A second tap that arrives too soon after the first is ignored, so the same ad is not
        // opened twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // The position maps straight into content because imageList was built from content in the
        // same order.
        AdvertisementBean adInfoBean = content.get(position);
        AdClickUitls.open(mActivity, adInfoBean);
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("newsId", newsId);
        GetBuilder builder = OkHttpUtils.get();
        //token存在
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/news/getDetail"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A failed detail request leaves the page blank and shows a short toast.
                        ToastUtil.showShort(mActivity, "评论失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //response是服务器生成的原生的json数据
                        LogUtils.i(response);
                        // Assigned before the code check; share() goes on only for a successful one.
                        baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            // The data string of the reply is used as the URL to load, and the
                            // same string becomes the share link.
                            setWebViewConfig(baseBean.getData());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The title bar routes both clicks here: the left image closes the screen and the right
        // text starts sharing.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the detail request has answered with its page.
     */
    private void share() {
        //详情尚未加载完成
        if (baseBean == null || !"000".equals(baseBean.getCode())) {
            return;
        }
        Bundle b = new Bundle();
        //分享链接
        b.putString("shareUrl", baseBean.getData());
        //分享标题
        b.putString("shareTitle", titile);
        // 微信分享传递id
        WXCallBack.detailsId = newsId;
        //分享来源模块
        WXCallBack.moduleType = "1";
        // The bundle carries the loaded page URL as shareUrl and the intent title as shareTitle.
        UiManager.startActivity(this, ShareActivity.class, b);
    }

    /**
     * 设置WebView
     */
    private void setWebViewConfig(String url) {
        // The URL goes straight to the web view; the settings made in initTitle apply to this
        // load.
        mShowDetailWv.loadUrl(url);
    }
}
