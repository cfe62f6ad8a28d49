/*
 * Fetches the notices for one screen position and shows them in an auto-scrolling vertical list.
 * The surrounding layout is hidden when there is nothing to show. The request is asynchronous:
 * setNoticeView returns at once, and the callback later either hides the container or fills the
 * list and starts its scrolling. The authorization header is added only when a token exists, so a
 * guest sends the same request without it.
 */
package com.callevo.filament.utlis;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.adapter.mine.NoticeNewsRecyclerAdapter;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.advertisement.NoticeBean;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 公告滚动条
 */
public class NoticeUtil {

    public static void setNoticeView(LinearLayout mLlNotice, AutoPollRecyclerView mRecyclerView, Activity mActivity, String position) {
        Map<String, String> params = new HashMap<>();
        // position is the only query parameter sent.
        params.put("position", position);
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/notice/getList")).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("公告列表" + e.toString());
                        // A network failure hides the whole container rather than leaving an empty
                        // strip.
                        mLlNotice.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告列表" + response);
                        JSONObject object = JSON.parseObject(response);
                        List<NoticeBean> list = null;
                        // Any code other than "000" leaves list null, so it is handled the same
                        // way as an empty result.
                        if ("000".equals(object.getString("code"))) {
                            list = JSON.parseArray(object.getString("data"), NoticeBean.class);
                        }
                        if (list == null || list.size() == 0) {//没有公告
                            mLlNotice.setVisibility(View.GONE);
                            return;
                        }
                        // Set back to visible because an earlier call may have hidden the
                        // container.
                        mLlNotice.setVisibility(View.VISIBLE);
                        // A new layout manager and adapter are created on every successful
                        // response, replacing the list from any earlier call. start runs last, so
                        // scrolling begins only once the data is attached.
                        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setAdapter(new NoticeNewsRecyclerAdapter(mActivity, list));
                        mRecyclerView.start();
                    }
                });
    }
}
