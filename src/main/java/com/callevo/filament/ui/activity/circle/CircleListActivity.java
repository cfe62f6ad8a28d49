/*
 * Shows a paged list of circle posts fetched from /circle/getList, ten per page, and lets the user
 * share, like, comment on or delete a post. loadData fills the shared circleBeans list, which the
 * adapter displays. The refresh flag decides whether the next successful response replaces the
 * list or appends to it. Item actions arrive as CircleListBus events on the main thread. Like,
 * comment and delete all go through the post helper, which runs its success callback only when the
 * server returns code "000", and a successful comment reloads the list from page 0.
 */
package com.callevo.filament.ui.activity.circle;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.circle.CircleListRecyclerAdapter;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.CircleCommentBus;
import com.callevo.filament.bus.CircleListBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.entity.circle.CircleBean;
import com.callevo.filament.entity.circle.CircleListBean;
import com.callevo.filament.ui.activity.mine.ShareActivity;
import com.callevo.filament.utlis.CheckLoginDialog;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.view.WrapContentLinearLayoutManager;
import com.callevo.filament.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子列表:分享、点赞、评论、删除自己的圈子
 */
public class CircleListActivity extends MyBaseActivity implements View.OnClickListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private CircleListRecyclerAdapter circleListRecyclerAdapter;
    /**
     * Handed to the adapter by reference, so changes made here appear once notifyDataSetChanged is
     * called; only a refreshing response clears it.
     */
    private final List<CircleBean> circleBeans = new ArrayList<>();
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * Zero-based page index sent to the server: 0 is the first page, and load-more increments it.
     */
    private int page = 0;
    /**
     * When true, the next successful list response clears circleBeans before adding to it; every
     * response and every error sets it back to false.
     */
    private boolean refresh = false;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_list;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout_circle);
        mRecyclerView = findViewById(R.id.id_recycler_view_circle);
    }

    @Override
    protected void initTitle() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("圈子");
    }

    @Override
    protected void initData() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeans);
        mRecyclerView.setAdapter(circleListRecyclerAdapter);
        // The first load asks for page 0 with refresh on, so the list is filled from the first
        // page.
        page = 0;
        refresh = true;
        loadData();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {  //加载与刷新
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {  //加载更多
                // Advances to the next page; refresh stays false, so the results are appended
                // after the current items.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // Turns load-more back on after an earlier last page turned it off.
                mSmartRefreshLayout.resetNoMoreData();
                loadData();
                // The flag is read only in the response callback, so it only has to be set before
                // that callback runs.
                refresh = true;
            }
        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // Ten items per page; the page index is sent as a string.
        map.put("size", "10");
        map.put("page", "" + page);
        map.put("status", "1");
        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token is stored; otherwise the request is
        // sent without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/circle/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("圈子列表" + e.toString());
                        // On failure both the refresh and load-more indicators stop as failed, and
                        // the flag is cleared so the next load appends.
                        refresh = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子列表" + response);
                        CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                        // Only code "000" changes the list; any other code still stops the
                        // indicators below as successful.
                        if ("000".equals(circleListBean.getCode())) {
                            if (refresh) {
                                circleBeans.clear();
                            }
                            // Example: a refresh with 10 items shown and 10 returned leaves 10
                            // items; loading page 1 after that leaves 20.
                            circleBeans.addAll(circleListBean.getData().getContent());
                            circleListRecyclerAdapter.notifyDataSetChanged();
                            // When the server marks this page as the last one, load-more stays off
                            // until a pull-to-refresh resets it.
                            if (circleListBean.getData().isLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        refresh = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                });
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * 列表条目的分享、点赞、评论、删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleListBus(CircleListBus bus) {
        CircleBean entity = bus.getEntity();
        switch (bus.getType()) {
            case CircleListBus.CIRCLE_SHARE:
                Bundle bundle = new Bundle();
                bundle.putString("shareTitle", entity.getTitle());
                // Share details travel through static fields on WXCallBack, with moduleType set to
                // null here; the offer detail screen writes the same fields with its own values.
                WXCallBack.detailsId = entity.getId();
                WXCallBack.moduleType = null;
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
                break;
            case CircleListBus.CIRCLE_COLLECT:
                // The like or unlike request is sent only when the login check returns true.
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再点赞。")) {
                    collection(entity);
                }
                break;
            case CircleListBus.CIRCLE_COMMENT:
                // Returning here ends the handler without opening the comment popup.
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再评论。")) {
                    return;
                }
                // A new popup is created on every comment tap and kept in the field so comment()
                // can dismiss it after a successful send.
                mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
                mShowCommentPopupWindow.setOnSendListener(text -> comment(entity, text));
                mShowCommentPopupWindow.show(mRecyclerView);
                break;
            case CircleListBus.CIRCLE_DELETE:
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条圈子");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                // Deletion runs only after the user confirms; the dialog closes before the request
                // is sent.
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    remove(entity);
                });
                generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                generalDialog.show();
                break;
        }
    }

    /**
     * 点评论人的名字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleCommentBus(CircleCommentBus bus) {
        LogUtils.i("圈子评论人");
    }

    /**
     * 点赞或取消,成功后图标跟着变
     */
    private void collection(CircleBean entity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", entity.getId());
        // The current like state picks the endpoint: a liked post calls cancel, any other post
        // calls add.
        post(entity.isCollect() ? "/circle/collect/cancel" : "/circle/collect/add", params, () -> {
            // The state flips only after the server confirms. Example: a liked post with 5 likes
            // becomes unliked with 4; an unliked post with 5 becomes liked with 6.
            entity.setCollect(!entity.isCollect());
            entity.setCountCollect(entity.getCountCollect() + (entity.isCollect() ? 1 : -1));
            circleListRecyclerAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 评论,成功后刷新列表显示新评论
     */
    private void comment(CircleBean entity, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", entity.getId());
        params.put("content", content);
        post("/circle/comment/add", params, () -> {
            // After a successful comment the popup closes and the list reloads from page 0 so the
            // new comment shows; resetNoMoreData turns load-more back on.
            mShowCommentPopupWindow.dismiss();
            page = 0;
            refresh = true;
            mSmartRefreshLayout.resetNoMoreData();
            loadData();
        });
    }

    /**
     * 删除自己的圈子
     */
    private void remove(CircleBean entity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", entity.getId());
        post("/circle/remove", params, () -> {
            // The item is removed locally rather than by reloading, so the page counter is not
            // changed.
            circleBeans.remove(entity);
            circleListRecyclerAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shared form POST for like, comment and delete. It adds the bearer header when a token
     * exists, shows the server message as a toast for every parsed response, and calls onSuccess
     * only for code "000". Network errors are only logged, so onSuccess never runs for them.
     */
    private void post(String path, HashMap<String, String> params, Runnable onSuccess) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl(path))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        if ("000".equals(baseBean.getCode())) {
                            onSuccess.run();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the title back image is handled here, and it closes the screen.
        switch (v.getId()) {
            case R.id.title_left_imageview:  //返回
                finish();
                break;
        }
    }
}
