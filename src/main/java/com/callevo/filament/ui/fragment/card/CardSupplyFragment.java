/*
 * Lists one user's entries from the supply list service in a pull-to-refresh list, ten per page,
 * and opens the details screen for a tapped row. initData starts a refresh of page 0 and then
 * binds the adapter to supplyDemandBeanList. Pull-down and pull-up set page and one of two flags;
 * the shared callback reads them to replace or extend that list and then ends the spinner.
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

public class CardSupplyFragment extends BaseFragment {


    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created by setSupplyRecyclerAdapter, or by onResponse if a reply comes before it.
     */
    private SupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    /**
     * Whose entries are listed; sent as the userId query value.
     */
    private String userId;

    /**
     * Form the system uses when it re-creates the fragment; userId is then read back from the
     * arguments.
     */
    public CardSupplyFragment() {
    }

    public CardSupplyFragment(String userId) {
        this.userId = userId;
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
        // The first load counts as a refresh of page 0, so its reply replaces the list.
        refresh = true;
        page = 0;
        loadData();
        // Runs right after the request is sent; the reply comes later through the callback.
        setSupplyRecyclerAdapter();
    }

    private void setSupplyRecyclerAdapter() {
        // The adapter is built over supplyDemandBeanList; the callback changes that list and then
        // calls notifyDataSetChanged.
        supplyRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCard.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener((view, i) -> {
            Bundle bundle = new Bundle();
            // The id goes in as is, so a null id is stored as null rather than as text.
            bundle.putString("supplyId", supplyDemandBeanList.get(i).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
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
                // A refresh restarts at page 0, and its reply replaces all rows.
                page = 0;
                loadData();
                refresh = true;

            }
        });
    }
    /**
     * Neither flag set means a response leaves the list as it is. Both are reset after every
     * response or error; a failed load-more also takes its page back.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Zero-based: 0 is the first page, and each load-more asks for the next.
     */
    private int page = 0;
    /**
     * The query holds supplyType 2, status 1, userId and the page of ten. Authorization is added
     * only when an access token exists.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyType", "2");
        map.put("status", "1");
        // Ten entries per page.
        map.put("size", "10");
        // page is read here, so it must be set before the call.
        map.put("page", "" + page);
        map.put("userId", userId);
        GetBuilder builder = OkHttpUtils
                .get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // The call returns at once; the result arrives later in onError or onResponse.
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
                            // Example: page is 3, a load-more raises it to 4 and fails, so it
                            // returns to 3 and the next pull asks for 4 again.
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
                        if (supplyRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        if (refresh) {
                            // A refresh drops every row and keeps only this page.
                            supplyDemandBeanList.clear();
                            supplyDemandBeanList.addAll(content);
                            supplyRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            // A load-more appends this page after the rows already shown.
                            supplyDemandBeanList.addAll(content);
                            supplyRecyclerAdapter.notifyDataSetChanged();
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
}
