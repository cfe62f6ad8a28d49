package com.callevo.filament.ui.fragment.card;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.supply.HomeSupplyDemandRecyclerAdapter;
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

/**
 * Card tab listing one user's entries with status 1. Unlike the sibling card tabs, no supplyType
 * is sent. It supports pull-to-refresh and load-more through the refresh and LoadMore flags.
 */
public class CardSupplyDemandFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayout;
    private String userId;
    private HomeSupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;

    public CardSupplyDemandFragment() {
    }

    public CardSupplyDemandFragment(String userId) {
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
        userId = getArguments().getString("userId");
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCard.setLayoutManager(manager);
    }

    /**
     * refresh starts true so the first response replaces the list. onResponse also creates the
     * adapter if it is still null when the result arrives.
     */
    @Override
    protected void initData() {
        refresh = true;
        page = 0;
        loadData();
        setSupplyDemandRecyclerAdapter();
    }

    /**
     * Binds supplyDemandBeanList itself, so clear, addAll and notifyDataSetChanged drive the rows.
     * A tap opens the details screen with the row's id under "supplyId"; "" + id gives text even
     * for a null id.
     */
    private void setSupplyDemandRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCard.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", "" + supplyDemandBeanList.get(i).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    /**
     * refresh replaces the list and LoadMore appends to it. Both are cleared after every response
     * or error; a failed load-more also takes its page back.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    boolean LoadMore = false;
    boolean refresh = false;
    private int page = 0;

    /**
     * The query holds only userId, status 1 and the page of ten. The Authorization header is added
     * only when a token exists.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", "1");
        // Ten entries per page.
        map.put("size", "10");
        map.put("page", "" + page);
        GetBuilder builder = OkHttpUtils
                .get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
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
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both indicators stop with false, since either gesture may have started
                        // the failed request.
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
                        SupplyDemandListBean bean = JSON.parseObject(s, SupplyDemandListBean.class);
                        // Any code but "000" carries no list and ends as an error does.
                        if (!"000".equals(bean.getCode())) {
                            onError(null, new Exception(s), i);
                            return;
                        }
                        List<SupplyDemandBean> content = bean.getData().getContent();
                        if (supplyDemandRecyclerAdapter == null) {
                            setSupplyDemandRecyclerAdapter();
                        }
                        // An empty content under refresh clears the screen. Under LoadMore the
                        // page is added after the current rows.
                        if (refresh) {
                            supplyDemandBeanList.clear();
                            supplyDemandBeanList.addAll(content);
                            supplyDemandRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            supplyDemandBeanList.addAll(content);
                            supplyDemandRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // A response marked last switches load-more to its no-more-data state.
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
                page++;
                loadData();
                // onResponse reads this flag to append the page, so it must be set before the
                // result is handled.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData();
                // page goes back to 0, and the next response replaces the list.
                refresh = true;
            }
        });
    }
}
