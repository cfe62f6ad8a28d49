/*
 * Shows a paged, searchable list of supply posts filtered by a category tab, with a banner, a
 * scrolling notice strip and a publish button. initData builds the adapter and asks for the
 * categories. When they arrive, tabs are built and the first tab's list is loaded. After that, tab
 * changes, pull-to-refresh, load-more, each search keystroke and a SupplyRefreshBus event all lead
 * to loadData. The fields page, refresh, LoadMore, mClassifyID and keyWord are shared between
 * these triggers and the response callbacks, which drop replies whose category or search text no
 * longer matches the screen.
 */
package com.callevo.filament.ui.activity.supply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.callevo.filament.R;
import com.callevo.filament.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.SupplyRefreshBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.advertisement.AdvertisementBean;
import com.callevo.filament.entity.classification.AllClassificationBean;
import com.callevo.filament.entity.classification.AllClassificationContentBean;
import com.callevo.filament.entity.supply.SupplyDemandBean;
import com.callevo.filament.entity.supply.SupplyDemandListBean;
import com.callevo.filament.utlis.CheckLoginDialog;
import com.callevo.filament.utlis.NoticeUtil;
import com.callevo.filament.utlis.SetAdvertisementViewUtil;
import com.callevo.filament.utlis.TextAnimation;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.ClearWriteEditText;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：供求大厅二级界面
 */

public class SupplyListActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Filled from the layout by SupplyListActivity_ViewBinding, which also sets these six fields
     * back to null on unbind.
     */
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_demand_supply)
    RecyclerView mRecyclerViewSeek;
    @BindView(R.id.id_smart_refresh_layout_demand_supply)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tab_supply_demand)
    TabLayout mTabSupplyDemand;
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    /**
     * Kept so initTitle can reach the right-hand text view for its animation and text colour.
     */
    private TitleBuilderView mTitleView;

    private List<AdvertisementBean> content;
    private int EverySize;  //轮播所讯条数

    private final List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    private final String areaID = "";
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Backing list shared with the adapter. Responses clear or extend it in place and then notify
     * the adapter, and item clicks read the post id from it by position.
     */
    List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();
    private ArrayList<TabLayout.Tab> mTabList;
    /**
     * Category id sent with each list request, or empty when no categories were loaded. Each reply
     * compares the category its own request carried with this value to spot a tab that is no
     * longer selected.
     */
    private String mClassifyID = "";
    /**
     * Tab titles in category order. A selected tab's text is looked up here to recover its index
     * into oneLevelClassificationList.
     */
    private ArrayList<String> mTitleDatas;
    private String keyWord = "";
    /**
     * Zero-based page index sent to /supply/getList. Every reset sets it to 0 and each load-more
     * adds one.
     */
    private int page = 1;
    /**
     * refresh makes the next response replace the list and LoadMore makes it append. Both are
     * cleared after any response or error; a failed load-more also takes its page back.
     */
    private boolean LoadMore = false, refresh = false;


    private ArrayList<String> imageList; //轮播图的数据

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSeek.setLayoutManager(mLayoutManager);
        //设置标题
        mTitleView = new TitleBuilderView(mActivity)
                .setMiddleTitleText("现货供应")
                .setLeftImageRes(R.mipmap.icon_back)
                .setRightText("免费发布")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8F, 1.2F, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // The adapter exists before any request is sent. page, keyWord and refresh are primed
        // here, but the first list request goes out from setOneClassificationData once the
        // categories arrive.
        setSupplyRecyclerAdapter();
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        refresh = true;

        BannerView bannerView=findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity,bannerView,5,2).loadSupplyDemandAdvertisement("2","" + Integer.MAX_VALUE);
        setNoticeList();  //最新资讯数据
        getClassificationModule();
    }

    /**
     * Asks for every root category in a single page (page 0, size Integer.MAX_VALUE) and adds the
     * bearer header only when a token is stored. On success the category list is replaced and tabs
     * are built from it. On failure only a log line is written and no tabs appear.
     */
    private void getClassificationModule() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("module", "6");
        map.put("page", "0");
        map.put("size", "" + Integer.MAX_VALUE);
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))  //全部分类
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供求分类" + e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i("供求分类" + response);
                        AllClassificationBean item = JSON.parseObject(response, AllClassificationBean.class);
                        // Only code "000" counts as success; any other reply leaves the category
                        // list and tabs untouched.
                        if ("000".equals(item.getCode())) {
                            oneLevelClassificationList.clear();
                            oneLevelClassificationList.addAll(item.getData().getContent());
                            setTabSupplyDemand();  //设置分类标签
                        }
                    }
                });
    }

    /**
     * Creates one tab per loaded category in list order, selects the first, and then loads that
     * category's list directly.
     */
    private void setTabSupplyDemand() {
        mTitleDatas = new ArrayList<>();
        for (AllClassificationContentBean model : oneLevelClassificationList) {  //全部分类
            mTitleDatas.add(model.getCategoryName());
        }
        mTabSupplyDemand.setTabMode(TabLayout.MODE_AUTO);
        mTabList = new ArrayList<>();
        for (String title : mTitleDatas) {
            TabLayout.Tab tab = mTabSupplyDemand.newTab().setText(title);
            mTabList.add(tab);
        }
        for (TabLayout.Tab tab : mTabList) {
            mTabSupplyDemand.addTab(tab);
        }
        // With an empty category list no tab is added or selected, and setOneClassificationData(0)
        // then loads with an empty category id.
        if (!mTabList.isEmpty()) {
            mTabSupplyDemand.selectTab(mTabList.get(0));
        }
        // Called directly because the selection listener is attached only after the first tab is
        // selected, so that selection fires no callback and setup loads the list once.
        setOneClassificationData(0);
        //Tab监听回调
        mTabSupplyDemand.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String text = tab.getText().toString();
                // Maps the tab back to its category by title. If two categories share a name,
                // indexOf returns the first, so both tabs load that category's id.
                int indexOf = mTitleDatas.indexOf(text);
                setOneClassificationData(indexOf);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Switches to the category at indexOf and reloads from page 0 as a refresh, clearing any
     * pending load-more. Example: with categories [A, B], selecting the second tab sets
     * mClassifyID to B's id and asks for page 0 of B.
     */
    private void setOneClassificationData(int indexOf) {
        // With no categories the index is not read, and the request carries an empty category.
        if (oneLevelClassificationList.size() > 0) {
            mClassifyID = oneLevelClassificationList.get(indexOf).getId();  //当前分类的id
        } else {
            mClassifyID = "";
        }
        page = 0;
        refresh = true;
        LoadMore = false;
        loadData();
    }

    private void setNoticeList() {
        //设置新的消息滚动列表
        NoticeUtil.setNoticeView(mLlOldExpressNews, mAutoPollRecyclerView, mActivity, "2");
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerViewSeek.setAdapter(supplyDemandRecyclerAdapter);
        // Opens the detail screen for the tapped post, passing its id as a string under
        // "supplyId".
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("supplyId", supplyDemandBeans.get(position).getId() + "");
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);

            }
        });
    }

    @Override
    protected void initListener() {

        // Load-more adds one to page and marks LoadMore so the reply is appended. Refresh resets
        // page to 0 and marks refresh so the reply replaces the list. Both reread the search box
        // first.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {  //加载与刷新
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {  //加载更多
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                refresh = true;
            }
        });

        // Every change to the search text starts a refresh, which goes back to page 0 with the new
        // keyword. Replies for older text are dropped in loadData's callback.
        mEtSearch.addTextChangedListener(new TextWatcher() { //自动刷新
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSmartRefreshLayout.autoRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * Requests one page of ten posts for the current category, search text and page, with
     * supplyType "2" and status "1" fixed. Both callbacks capture the map, so each reply can
     * compare the category and title it was sent with against the screen's current state before it
     * touches the list.
     */
    private void loadData() {
        // Reread here so the title sent matches the search box at send time, which the title check
        // in onResponse relies on.
        keyWord = mEtSearch.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("category", mClassifyID);
        map.put("title", keyWord);
        map.put("size", "10");
        map.put("page", "" + page);
        map.put("supplyType", "2");
        map.put("status", "1");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(map);
        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i("采购列表" + e.toString());
                        // A reply for a tab left behind is dropped; the new tab's request is on its way.
                        if (!mClassifyID.equals(map.get("category"))) {
                            return;
                        }
                        // A failed load-more is asked for again with the same page.
                        if (LoadMore) {
                            // Example: a load-more for page 3 fails, page goes back to 2, and the
                            // next pull asks for page 3 again.
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both indicators are ended as failed, whichever of them was running.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i("采购列表" + response);
                        // A reply for a tab left behind is dropped; the new tab's request is on its way.
                        if (!mClassifyID.equals(map.get("category"))) {
                            return;
                        }
                        // A reply for search text changed since it was sent is dropped, and the list is
                        // refreshed with the new text.
                        if (!map.get("title").equals(mEtSearch.getText().toString().trim())) {
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // autoRefresh leads to onRefresh, which resets page to 0 and sends the
                            // current text.
                            mSmartRefreshLayout.autoRefresh();
                            return;
                        }
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // Any code but "000" carries no list and ends as an error does.
                        if (!"000".equals(supplyDemandListBean.getCode())) {
                            // Going through onError applies its checks and resets, including
                            // taking back the page of a failed load-more.
                            onError(null, new Exception(response), id);
                            return;
                        }
                        List<SupplyDemandBean> content = supplyDemandListBean.getData().getContent();
                        // Builds the adapter if none exists yet, so the notify calls below have
                        // one to use.
                        if (supplyDemandRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        // Example: a refresh reply with 10 posts leaves exactly those 10 in the
                        // list, and a following load-more reply with 4 makes 14.
                        if (refresh) {
                            supplyDemandBeans.clear();
                            supplyDemandBeans.addAll(content);
                            supplyDemandRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            supplyDemandBeans.addAll(content);
                            supplyDemandRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // A last page puts the layout into its no-more-data state, so the footer
                        // stops asking for further pages.
                        if (supplyDemandListBean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:  //返回
                finish();
                break;
            case R.id.title_right_textview:  //发布
                // Publishing first needs a logged-in user and then needs
                // CheckLoginDialog.isTheDataPerfect to pass. Each check returns early when it
                // fails, and this screen stays as it is.
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再发布信息。")) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(this, SupplyReleaseActivity.class);
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * POSTING runs this handler on the thread that posted the event. It reloads the list from page
     * 0 through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus event) {
        mSmartRefreshLayout.autoRefresh();
    }
}
