/*
 * Shows a tabbed list of price offers for each top-level category, plus a news list, in one
 * RecyclerView with pull-to-refresh, load-more and live search. initData first installs the news
 * adapter and asks for the root categories. Their reply builds one tab per category and a final
 * news tab, then loads the first category's offers. Each list's reply installs its own adapter
 * when none is present and clears the other adapter's field. page, refresh, LoadMore, newsTab and
 * category are shared by tab switches, refresh, load-more and search edits. A reply is checked
 * against them and against the current search text before it touches a list.
 */
package com.callevo.filament.ui.activity.information;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.adapter.news.NewsRecyclerAdapter;
import com.callevo.filament.adapter.offer.OfferRecyclerAdapter;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.entity.classification.AllClassificationBean;
import com.callevo.filament.entity.classification.AllClassificationContentBean;
import com.callevo.filament.entity.news.NewsBean;
import com.callevo.filament.entity.news.NewsListBean;
import com.callevo.filament.entity.offer.OfferBean;
import com.callevo.filament.entity.offer.OfferListBean;
import com.callevo.filament.utlis.CheckLoginDialog;
import com.callevo.filament.utlis.SetViewPermissionDialogUtils;
import com.callevo.filament.utlis.TextAnimation;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.ClearWriteEditText;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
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

public class InformationListActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tab_information)
    TabLayout mTabInformation;
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Kept so setAdministrators can show or hide the publish text on the right of the title.
     */
    private TitleBuilderView mTitleView;
    private OfferRecyclerAdapter offerRecyclerAdapter;
    /**
     * Passed to OfferRecyclerAdapter and never replaced, only cleared and refilled, so the adapter
     * always reads this same list.
     */
    private final List<OfferBean> offerList = new ArrayList<>();

    /**
     * Holds categories in tab order, so a tab index 0..n-1 picks the category whose id becomes the
     * filter.
     */
    private final List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();

    NewsRecyclerAdapter newsRecyclerAdapter;

    /**
     * Holds tab titles: each category name in order, then "资讯"; onTabSelected finds a tab's index
     * by looking up its title here.
     */
    private ArrayList<String> mTitleDatas;
    private ArrayList<TabLayout.Tab> mTabList;
    /**
     * setNewsRecyclerAdapter gives this field a new list, and the adapter and its click handler
     * are both bound to that new list.
     */
    List<NewsBean> newsBeanList = new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initView() {

        // The layout manager is set in initView, before initData attaches the first adapter.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(layoutManager);
    }

    @Override
    protected void initTitle() {
        mTitleView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("行情资讯")
                .setRightText("发布报价")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8f, 1.2f, 11.f, 2000);
        //设置文字的颜色
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.blue00));
        // Run after the title view exists, since it changes that view's right text.
        setAdministrators();
    }

    private void setAdministrators(){
        // The publish text is shown only when a token is held, the user type is loaded, and its
        // data allows publishing; every other case hides it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            //控制发布报价的按钮的显示和状态
            if (MainActivity.getUserTypeBean() != null) {
                if (MainActivity.getUserTypeBean().getData().isPublish()) {
                    mTitleView.getRight_textview().setVisibility(View.VISIBLE);
                } else {
                    mTitleView.getRight_textview().setVisibility(View.GONE);
                }
            } else {
                mTitleView.getRight_textview().setVisibility(View.GONE);
            }
        } else {
            mTitleView.getRight_textview().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        // The news adapter goes in first so the list has an adapter before any reply. The first
        // offer reply then swaps in the offer adapter.
        setNewsRecyclerAdapter();
        getClassificationModule();
    }

    /**
     * 获取产品分类模块
     */
    private void getClassificationModule() {

        HashMap<String, String> map = new HashMap<>();
        map.put("module", "1");
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // Errors are only logged, so with no categories no tabs are built and no list is loaded.
        builder.url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i("报价分类" + response);

                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        // Any other code leaves the category list and tabs as they were.
                        if ("000".equals(bean.getCode())) {
                            // Clearing first means a repeated reply replaces the categories
                            // instead of doubling them.
                            oneLevelClassificationList.clear();
                            oneLevelClassificationList.addAll(bean.getData().getContent());
                            setTabSupplyDemand();
                        }
                    }
                });
    }

    /**
     * 设置供求的一级分类
     */
    private void setTabSupplyDemand() {
        mTitleDatas = new ArrayList<>();

        for (AllClassificationContentBean bean : oneLevelClassificationList) {
            mTitleDatas.add(bean.getCategoryName());
        }
        // The news tab is always last. With categories A, B and C the tabs are A, B, C and 资讯 at
        // indices 0 to 3, so index 3 never reaches the category list.
        mTitleDatas.add("资讯");

        mTabInformation.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        for (String mTitleData : mTitleDatas) {
            mTabList.add(mTabInformation.newTab().setText(mTitleData));
        }
        for (TabLayout.Tab tab : mTabList) {
            mTabInformation.addTab(tab);
        }
        // The tab is selected before the listener is added, so this selection triggers no load.
        // The first load is made explicitly just below.
        mTabInformation.selectTab(mTabList.get(0));

        newsTab = false;
        setOneClassificationData(0);
        mTabInformation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabName = tab.getText().toString();
                // With two categories of the same name, indexOf returns the first, so both tabs
                // load that category.
                int index = mTitleDatas.indexOf(tabName);
                if ("资讯".equals(tabName)) {
                    newsTab = true;
                    // The index is ignored in the news branch, so 0 is passed only to fill the
                    // argument.
                    setOneClassificationData(0);
                } else {
                    newsTab = false;
                    setOneClassificationData(index);
                }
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
     * refresh replaces the current list and LoadMore appends to it; both flags are cleared once a
     * response or an error is handled (a reply for a tab left behind is dropped).
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * True while the news tab is selected; refresh and load-more then fetch news, and offer
     * replies are dropped.
     */
    boolean newsTab = false;

    /**
     * 设置一级分类获取其对应的数据列表
     *
     * @param index
     */
    private void setOneClassificationData(int index) {
        // A tab change starts again from page 0 and clears the no-more-data state left by the
        // previous tab; a load-more still on its way no longer counts.
        LoadMore = false;
        if (newsTab) {
            mSmartRefreshLayout.resetNoMoreData();
            // page 0 with refresh set makes the reply replace the news list rather than append.
            page = 0;
            refresh = true;
            loadInformationData();
        } else {
            page = 0;
            mSmartRefreshLayout.resetNoMoreData();
            refresh = true;
            // With no categories the category field keeps its last value, which is "" at first,
            // and offers load with it.
            if (oneLevelClassificationList.size() > 0) {
                category = oneLevelClassificationList.get(index).getId();
            }
            // The offer adapter is not installed here; the reply installs it if the news adapter
            // is current.
            loadOfferData();
        }
    }

    private void setOfferRecyclerAdapter() {

        // Clearing the news adapter makes the next news reply rebuild it with a fresh list.
        newsRecyclerAdapter = null;
        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // The login check runs before the double-click guard, so a refused tap does not use up
            // the double-click window.
            if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // position indexes offerList directly, which is the same list the adapter shows.
            getOfferDetails(position);
        });
    }

    private void setNewsRecyclerAdapter() {
        if (newsBeanList != null) {
            // A new list is made each time, so items from an earlier news load are not shown
            // again.
            newsBeanList = new ArrayList<>();
        }
        // Clearing the offer adapter makes the next offer reply install a new one.
        offerRecyclerAdapter = null;

        newsRecyclerAdapter = new NewsRecyclerAdapter(mActivity, newsBeanList);
        mRecyclerViewOffer.setAdapter(newsRecyclerAdapter);
        newsRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // Id and title are read when tapped, from the list currently bound to this adapter.
            bundle.putString("circleId", "" + newsBeanList.get(position).getId());
            bundle.putString("titile", "" + newsBeanList.get(position).getTitle());
            if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                return;
            }
            UiManager.startActivity(mActivity, NewsDetailsActivity.class, bundle);

        });
    }

    /**
     * 报价详情
     *
     * @param position
     */
    private void getOfferDetails(int position) {

        // Captured before the request, so the detail screen and the permission dialog receive the
        // offer that was tapped.
        OfferBean offerBean = offerList.get(position);

        // The offer's id is sent as the only parameter, priceId.
        String priceId = "" + offerBean.getId();
        HashMap<String, String> map = new HashMap<>();
        map.put("priceId", priceId);
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // On "000" the reply's data string goes to the detail screen as "url" with
                        // the offer's share fields; any other code opens the permission dialog
                        // with the reply and the offer.
                        if ("000".equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bean.getData());
                            bundle.putString("detailsId", offerBean.getId() + "");
                            bundle.putString("shareDesc", offerBean.getShareContent() + "");
                            bundle.putString("shareTitle", offerBean.getShareTitle() + "");
                            bundle.putString("shareUrl", offerBean.getShareUrl() + "");
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                        } else {
                            new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(bean, offerBean);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page goes up before the request, so it asks for the next page: from page 2,
                // load-more requests 3, and a failure steps back to 2.
                page++;
                if (newsTab) {
                    loadInformationData();
                } else {
                    loadOfferData();
                }
                // The flag is set after the call, but the reply is handled later through a
                // callback, so the flag is already set by then.
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from page 0 and replaces the list.
                page = 0;
                if (newsTab) {
                    loadInformationData();
                } else {
                    loadOfferData();
                }
                refresh = true;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit starts a refresh through the layout, so onRefresh loads page 0 of the
                // current tab with the new text.
                mSmartRefreshLayout.autoRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //资讯
    private void loadInformationData(){
        // The trimmed search text is read at send time and sent as "title"; the reply compares it
        // with the box through searchTextChanged.
        keyWord = mEtSearch.getText().toString().trim();
        // The map is captured by the callbacks, so they can read the title that was actually sent.
        HashMap map = new HashMap();
        map.put("page", page + "");
        // News pages hold 10 items; offer pages hold 15.
        map.put("size", "10");
        map.put("title", keyWord);
        map.put("status", "1");
        //发送get网络请求
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/news/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i(e.toString());
                        // An error for a request made before a switch to an offer tab is dropped.
                        if (!newsTab) {
                            return;
                        }
                        // A failed load-more is asked for again with the same page.
                        if (LoadMore) {
                            // Only a load-more moves page back; a failed refresh leaves it at 0.
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both indicators are stopped as failed, whichever of the two was running.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i("最新资讯" + response);

                        // The reply is parsed before the checks, so a parse failure throws even
                        // for a reply that would have been dropped.
                        NewsListBean bean = JSON.parseObject(response, NewsListBean.class);
                        // A reply that comes after a switch to an offer tab is dropped.
                        if (!newsTab) {
                            return;
                        }
                        // The check runs after the tab check, so only a reply still for the news
                        // tab can start a new refresh.
                        if (searchTextChanged(map.get("title"))) {
                            return;
                        }
                        // Any code but "000" carries no list and ends as an error does.
                        if (!"000".equals(bean.getCode())) {
                            // The error path runs again with null for the call, so it repeats the
                            // destroyed and tab checks.
                            onError(null, new Exception(response), id);
                            return;
                        }

                        List<NewsBean> content = bean.getData().getContent();
                        // If an offer tab had replaced the adapter, the news adapter is rebuilt
                        // here before items are added.
                        if (newsRecyclerAdapter == null) {
                            setNewsRecyclerAdapter();
                        }
                        // If neither flag is set, because an earlier reply already cleared them,
                        // the items are dropped but the indicators are still stopped.
                        if (refresh) {
                            newsBeanList.clear();
                            newsBeanList.addAll(content);
                            newsRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            newsBeanList.addAll(content);
                            newsRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // The last page turns off load-more until a tab change resets it.
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * A reply for search text changed since it was sent is dropped (true), and the list is
     * refreshed with the new text; a load-more on its way no longer counts.
     */
    private boolean searchTextChanged(Object sentTitle) {
        // sentTitle is the "title" value from the request's map. If "ab" was sent and the box now
        // holds "abc", the reply is dropped and a refresh is started.
        if (sentTitle.equals(mEtSearch.getText().toString().trim())) {
            return false;
        }
        // refresh is left set, so the new refresh reply replaces the list.
        LoadMore = false;
        // Both indicators are closed before autoRefresh starts the request with the new text.
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
        mSmartRefreshLayout.autoRefresh();
        return true;
    }

    /**
     * keyWord holds the last search text sent; category holds the id of the chosen category tab,
     * "" until one is set; page is the zero-based page requested last.
     */
    private String keyWord = "";
    private String category = "";
    private int page = 0;

    //供求信息报价信息
    private void loadOfferData() {
        keyWord = mEtSearch.getText().toString().trim();
        HashMap map = new HashMap();
        // The category id is sent so replies can be matched to the tab that asked for them.
        map.put("category", category);
        map.put("status", "1");
        map.put("size", "15");
        map.put("page", page + "");
        map.put("title", keyWord);
        LogUtils.i(map.toString());
        //发送get网络请求
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i("报价列表" + e.toString());
                        // An error for another category, or after a switch to the news tab, is dropped.
                        if (newsTab || !category.equals(map.get("category"))) {
                            return;
                        }
                        // On failure both flags are cleared and both indicators are stopped as
                        // unsuccessful; a failed load-more is asked for again with the same page.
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
                        LogUtils.i("报价列表" + response);
                        OfferListBean bean = JSON.parseObject(response, OfferListBean.class);
                        // A reply for another category, or one that comes after a switch to the
                        // news tab, is dropped.
                        if (newsTab || !category.equals(map.get("category"))) {
                            return;
                        }
                        if (searchTextChanged(map.get("title"))) {
                            return;
                        }
                        if ("000".equals(bean.getCode())) {
                            List<OfferBean> offerBeanList = bean.getData().getContent();
                            // If the news adapter was current, the offer adapter is installed here
                            // and bound to offerList.
                            if (offerRecyclerAdapter == null) {
                                setOfferRecyclerAdapter();
                            }
                            // refresh replaces the list and LoadMore appends to it. When an
                            // earlier reply has cleared both flags, this page's items are not
                            // added.
                            if (refresh) {
                                offerList.clear();
                                offerList.addAll(offerBeanList);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (LoadMore) {
                                offerList.addAll(offerBeanList);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // On the last page load-more stays off until the next tab change calls
                            // resetNoMoreData.
                            if (bean.getData().getLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Any other code ends as an error does.
                            onError(null, new Exception(response), id);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:

                //再次判断是否登录了
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再发布信息。")) {
                    return;
                }
                // Publishing needs two checks to pass: first login, then whether the user's data
                // is complete. Either one failing stops here.
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;

                // The publish screen opens without any extras.
                UiManager.startActivity(this, ReleaseOfferActivity.class);
                break;
        }
    }
}
