/*
 * Screen that lists videos. initView finds the RecyclerView, initTitle gives it a vertical layout
 * manager and builds the title bar, and initData attaches an adapter over videoBeans and fetches
 * /video/getList. When the response code is "000", the response's content replaces videoBeans in
 * place and the adapter is told to redraw. The title's back image routes to onClick, which closes
 * the screen.
 */
package com.callevo.filament.video.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.video.adapter.VideoInformationRecyclerAdapter;
import com.callevo.filament.video.entity.VideoInformationBean;
import com.callevo.filament.video.entity.VideoInformationListBean;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 视频列表
 */
public class VideoInformationActivity extends MyBaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private VideoInformationRecyclerAdapter videoInformationRecyclerAdapter;
    /**
     * The list handed to the adapter. The response handler refills this same instance instead of
     * assigning a new one, so the adapter and activity keep sharing it.
     */
    private final List<VideoInformationBean> videoBeans = new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video_information;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.id_recycler_view_video);
    }

    @Override
    protected void initTitle() {
        // Uses mRecyclerView from initView, so initView must run before initTitle or this throws a
        // NullPointerException.
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Registers this activity as the back image's click listener, which onClick handles.
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("视频");
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request, so the list shows empty until a successful
        // response arrives.
        videoInformationRecyclerAdapter = new VideoInformationRecyclerAdapter(mActivity, videoBeans);
        mRecyclerView.setAdapter(videoInformationRecyclerAdapter);
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/video/getList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("视频列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("视频列表" + response);
                        // Parsing assumes a JSON body. A "000" code also requires data and its
                        // content to be present, or the lines below fail.
                        VideoInformationListBean bean = JSON.parseObject(response, VideoInformationListBean.class);
                        // Only "000" counts as success. Other codes leave the current list
                        // untouched, and network errors are only logged.
                        if ("000".equals(bean.getCode())) {
                            videoBeans.clear();
                            // Clearing first keeps a repeated load from appending duplicates.
                            videoBeans.addAll(bean.getData().getContent());
                            videoInformationRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title bar's left image is handled.
            case R.id.title_left_imageview:  //返回
                finish();
                break;
        }
    }
}
