/*
 * Lists one user's entries from the supply list service in a pull-to-refresh list, ten at a time.
 * initData starts with a refresh of page 0, then binds the adapter to demandBeanList. Pulling down
 * or up sets page and one of two flags, and the shared callback reads those flags to replace or
 * extend that list before it ends the spinner. A tap on a row opens the details screen for that
 * entry. The view fields are set by CardDemandFragment_ViewBinding.
 */
package com.callevo.filament.ui.fragment.card;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.supply.SupplyDemandBean;
import com.callevo.filament.entity.supply.SupplyDemandListBean;
import com.callevo.filament.ui.activity.supply.SupplyDemandDetailsActivity;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CardDemandFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Whose entries are listed; sent as the userId query value.
     */
    private String userId;
    /**
     * Created by setDemandRecyclerAdapter, or by onResponse if a reply comes before it.
     */
    private SupplyDemandRecyclerAdapter demandRecyclerAdapter;

    /**
     * Form the system uses when it re-creates the fragment; userId is then read back from the
     * arguments.
     */
    public CardDemandFragment() {
    }

    public CardDemandFragment(String userId) {
this.userId=userId;
        // Kept in the arguments too, so a fragment the system re-creates still has it.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card;
    }

    @Override
    protected void initBundle() {
        // Relies on the arguments put there by the one-argument constructor.
        userId = getArguments().getString("userId");
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCard.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The first load is treated as a refresh of page 0, so its reply replaces the list.
        refresh = true;
        page = 0;
        loadData();
        // Runs right after the request is sent; the reply arrives later through the callback,
        // which also builds the adapter if this has not run yet.
        setDemandRecyclerAdapter();
    }

    private void setDemandRecyclerAdapter() {
        // The adapter is built over demandBeanList; the callback edits that list and then calls
        // notifyDataSetChanged.
        demandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, demandBeanList);
        mRecyclerViewCard.setAdapter(demandRecyclerAdapter);
        demandRecyclerAdapter.setOnItemClickListener((view, i) -> {
            Bundle bundle = new Bundle();
            // The position indexes demandBeanList; "" + id turns the id into text even when it is
            // null.
            bundle.putString("supplyId", "" + demandBeanList.get(i).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    /**
     * A response with neither flag set leaves the list untouched. Both flags are reset
     * after every response or error; a failed load-more also takes its page back.
     */
    List<SupplyDemandBean> demandBeanList = new ArrayList<>();
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Zero-based: 0 is the first page, and each load-more asks for the next one.
     */
    private int page = 0;

    /**
     * Lists this user's entries by userId, supplyType 4 and status 1, ten to a page. The
     * Authorization header is sent only when an access token is present.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("supplyType", "4");
        map.put("status", "1");
        // Ten entries per page.
        map.put("size", "10");
        // Reads page at call time, so callers must set page before calling.
        map.put("page", "" + page);
        GetBuilder builder = OkHttpUtils
                .get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // The call returns at once; the result reaches onError or onResponse later.
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("采购列表" + e.toString());
                        // A failed load-more is asked for again with the same page.
                        if (LoadMore) {
                            // Example: page is 1, a load-more moves it to 2 and fails, so it goes
                            // back to 1 and the next pull asks for 2 again.
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both are ended, since either gesture may be the one in progress.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("采购列表" + s);
                        // fastjson maps the reply text onto the list bean; code and data are read
                        // from it below.
                        SupplyDemandListBean bean = JSON.parseObject(s, SupplyDemandListBean.class);
                        // Any code but "000" carries no list and ends as an error does.
                        if (!"000".equals(bean.getCode())) {
                            // The reply text becomes the exception message, so the log shows it;
                            // the null call is not read by onError.
                            onError(null, new Exception(s), i);
                            return;
                        }
                        List<SupplyDemandBean> content = bean.getData().getContent();
                        if (demandRecyclerAdapter == null) {
                            setDemandRecyclerAdapter();
                        }
                        // A refresh drops all rows and keeps only this page.
                        if (refresh) {
                            demandBeanList.clear();
                            demandBeanList.addAll(content);
                            demandRecyclerAdapter.notifyDataSetChanged();
                        }
                        // A load-more appends this page after the rows already shown.
                        if (LoadMore) {
                            demandBeanList.addAll(content);
                            demandRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // On the last page the layout turns off further load-more.
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });


    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before loadData reads it; LoadMore is set right after the request
                // is queued and is read only when a callback runs.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 0.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }
}
