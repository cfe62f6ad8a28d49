/*
 * Shows a vertically scrolling, paged list of futures records fetched from the "/futures/getList"
 * endpoint, 15 records per request. initData installs the adapter over a shared backing list and
 * asks for page 0; pull-to-refresh asks for page 0 again, and load-more steps the page up by one.
 * Each request runs asynchronously through loadData, and its callbacks read the refresh and
 * LoadMore flags to decide the outcome: a refresh replaces the rows, a load-more appends them, and
 * a failure rolls the page back. A response is parsed with fastjson and accepted only when its
 * code is "000". When the data is marked last, further load-more is switched off.
 */
package com.callevo.filament.ui.activity.businesscard;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.economic.EconomicDataRecyclerAdapter;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.economic.EconomicDataBean;
import com.callevo.filament.entity.economic.EconomicDataBeanList;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/****
 * 期货信息界面
 */

public class EconomicDataListActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Not private, because the binding class in the same package assigns this field, and the
     * refresh layout below, directly by view id.
     */
    @BindView(R.id.id_recycler_view_my_circle)
    RecyclerView mRecyclerViewMyCircle;
    @BindView(R.id.id_smart_refresh_layout_my_circle)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Built over economicDataBeanList, so the rows change only by mutating that list and then
     * notifying this adapter.
     */
    EconomicDataRecyclerAdapter economicDataRecyclerAdapter;
    private final String dealStatus = "";

    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * Set when a load-more starts and cleared by either callback. It makes a response append its
     * rows and makes a failure step the page back.
     */
    boolean LoadMore = false;
    /**
     * Set when a refresh starts, including the first load in initData. It makes a response clear
     * the list before adding the new rows.
     */
    boolean refresh = false;
    /**
     * The same instance is handed to the adapter and never reassigned. Code that rebuilds the list
     * must clear and refill it in place, or the adapter keeps showing the old rows.
     */
    List<EconomicDataBean> economicDataBeanList = new ArrayList<>();
    /**
     * Page index starting at 0. Refresh resets it to 0 and load-more adds 1 (taken back if it fails).
     */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_economic_data_list;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewMyCircle.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("期货信息");
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first response arrives. If it is missing then,
        // onResponse builds it again.
        setEconomicDataRecyclerAdapter();
        page = 0;
        loadData();
        // Marks the first load as a refresh, so its rows replace the still-empty list.
        refresh = true;
    }

    private void setEconomicDataRecyclerAdapter() {
        economicDataRecyclerAdapter = new EconomicDataRecyclerAdapter(mActivity, economicDataBeanList);
        mRecyclerViewMyCircle.setAdapter(economicDataRecyclerAdapter);

    }

    @Override
    protected void initListener() {
        // A single listener handles both gestures. Each one sets the page, starts the request, and
        // raises its own flag, which the callbacks read later.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one shown. After page 0 is loaded, the next
                // load-more asks for page 1, the second block of 15.
                page = page + 1;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Always starts again from the first page, whatever page load-more had reached.
                page = 0;
                loadData();
                refresh = true;
            }
        });

    }

    /**
     * Builds a GET with size 15 and the current page, then hands the outcome to the callback. Page
     * and flags must be set around each call, because the callback keeps no other record of which
     * action started the request.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("size", "15");
        // The page goes out as a decimal string, for example "2" for the third page.
        params.put("page", page + "");
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/futures/getList"));

        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token is present; without one the request
        // goes out with no auth header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/futures/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        // Either action may have started this request, so both flags are cleared
                        // and both indicators are closed as failed; a failed load-more is asked
                        // for again with the same page.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i("财经数据" + response);
                        EconomicDataBeanList dataBeanList = JSON.parseObject(response, EconomicDataBeanList.class);
                        // Any code but "000" carries no list and ends as an error does.
                        if (!"000".equals(dataBeanList.getCode())) {
                            onError(null, new Exception(response), id);
                            return;
                        }
                        List<EconomicDataBean> economicDataList = dataBeanList.getData().getContent();

                        // Rebuilds the adapter over the shared list if it does not exist yet, so
                        // the notify calls below always have an adapter.
                        if (economicDataRecyclerAdapter == null) {
                            setEconomicDataRecyclerAdapter();
                        }
                        // A refresh throws away all loaded pages and shows only page 0. A
                        // load-more adds the new page below the rows already shown.
                        if (refresh) {
                            economicDataBeanList.clear();
                            economicDataBeanList.addAll(economicDataList);
                            economicDataRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            economicDataBeanList.addAll(economicDataList);
                            economicDataRecyclerAdapter.notifyDataSetChanged();
                        }
                        // Both flags are cleared so that the next request's callback acts only on
                        // the flag raised for that request.
                        refresh = false;
                        LoadMore = false;

                        // Both indicators are closed, because the callback cannot tell which of
                        // the two is running.
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);

                        // On the last page, load-more is put into its no-more-data state, so
                        // scrolling to the end starts no further requests.
                        if (dataBeanList.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * The only listener registered with this activity is the title bar's left back image, so any
     * click here closes the screen.
     */
    @Override
    public void onClick(View v) {

        finish();

    }

}
