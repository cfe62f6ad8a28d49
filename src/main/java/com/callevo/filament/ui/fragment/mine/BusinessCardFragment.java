/*
 * Shows a paged, filterable list of business cards from the server, and opens a card's detail
 * screen when a signed-in user taps it. initView builds the list, title bar and the two filter
 * popups, and initListener wires pull-to-refresh, load-more and the search box. Each load goes
 * through loadData, which sends page, size, district, identity and keyword. The page counter and
 * the refresh and LoadMore flags are shared between the code that starts a request and the
 * callback that handles its reply, and the flag that is set tells the callback whether to replace
 * or append the list. Popup choices, search edits and the reset button call autoRefresh, whose
 * onRefresh handler goes back to page 0.
 */
package com.callevo.filament.ui.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.businesscard.BusinessCardRecyclerAdapter;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.advertisement.AdvertisementBean;
import com.callevo.filament.entity.businesscard.BusinessCardBean;
import com.callevo.filament.entity.businesscard.BusinessCardListBean;
import com.callevo.filament.entity.businesscard.CardDetailBean;
import com.callevo.filament.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.filament.utlis.CheckLoginDialog;
import com.callevo.filament.utlis.NoticeUtil;
import com.callevo.filament.utlis.SetAdvertisementViewUtil;
import com.callevo.filament.utlis.SetViewPermissionDialogUtils;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.ClearWriteEditText;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.view.WrapContentLinearLayoutManager;
import com.callevo.filament.view.popup.IdentityPopupWindow;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 企业名片
 */

public class BusinessCardFragment extends BaseFragment implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, IdentityPopupWindow.OnIdentityPopClickListener, View.OnClickListener {
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_recycler_view_business_card)
    RecyclerView mRecyclerViewBusinessCard;
    @BindView(R.id.id_smart_refresh_layout_business_card)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 旧版快报
     */
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    private List<AdvertisementBean> content;
    private ArrayList<String> imageList;
    /**
     * 身份popup
     */
    private IdentityPopupWindow mIdentityPopupWindow;
    /**
     * 地区
     */
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private final String userType = "";
    BusinessCardRecyclerAdapter businessCardRecyclerAdapter;
    /**
     * The one list instance the adapter displays; replies change it in place and then notify the
     * adapter, so it must never be reassigned.
     */
    List<BusinessCardBean> businessCardBeanList = new ArrayList<>();
    /**
     * True from the start of a load-more request until its reply or error is handled; the callback
     * then appends instead of replacing.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    String id;
    /**
     * Page index sent with each request, starting at 0. Load-more raises it, refresh sets it back
     * to 0, and a failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * Area filter sent as "district"; an empty string means no area filter.
     */
    private String district = "";
    /**
     * Identity filter, sent as "userType"; empty when "全部" is chosen.
     */
    private String identityID = "";
    /**
     * Reread from the search box, trimmed, at the start of every loadData call.
     */
    private String keyWord = "";

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_business_card;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        wrapContentLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewBusinessCard.setLayoutManager(wrapContentLinearLayoutManager);
        // The right-hand "重置" text calls this fragment's onClick, which is the reset handler
        // below.
        TitleBuilderView titleBuilderView = new TitleBuilderView(getContentView());
        titleBuilderView.setMiddleTitleText("企业名片")
                .setRightText("重置")
                .setRightTextListener(this);
        mIdentityIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // Both popups are anchored to their arrow icons; initListener calls methods on them, so it
        // must run after initView.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new IdentityPopupWindow(mActivity, mIdentityIv);

    }

    @Override
    protected void initData() {
        // The adapter must exist before the first reply arrives, because the callback notifies it.
        setBusinessCardRecyclerAdapter();
        page = 0;
        loadData();
        setNoticeList();

        BannerView bannerView=mView.findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2).loadSupplyDemandAdvertisement("3", Integer.MAX_VALUE + "");
        // Set after the request is sent; the callback reads it only when the reply arrives, so the
        // first page replaces the empty list.
        refresh=true;
    }
    private void setNoticeList() {
        NoticeUtil.setNoticeView(mLlOldExpressNews,mAutoPollRecyclerView, mActivity,"3");
    }


    private void setBusinessCardRecyclerAdapter() {
        // The adapter gets the shared list itself, not a copy, which is why loadData only clears
        // and adds to it.
        businessCardRecyclerAdapter = new BusinessCardRecyclerAdapter(mActivity, businessCardBeanList);
        mRecyclerViewBusinessCard.setAdapter(businessCardRecyclerAdapter);
        businessCardRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A user who is not logged in gets the prompt, and no detail request is sent.
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                        return;
                }
                GetBusinessCardDetails(position);
            }
        });
    }

    /**
     * Posts the tapped card's userId to /card/getDetail. The card bean is taken from the list
     * before the request, so the permission dialog shows the card that was tapped even if the list
     * is reloaded before the reply.
     */
    private void GetBusinessCardDetails(int position) {
        BusinessCardBean cardBean = businessCardBeanList.get(position);
        String userId = businessCardBeanList.get(position).getUserId();
        id = businessCardBeanList.get(position).getId();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);

        PostFormBuilder post = OkHttpUtils.post();
        // The bearer header is added only when a token exists; otherwise the request goes out
        // without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            post.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        post.url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A network failure only shows a toast; no screen or dialog opens.
                        ToastUtil.showShort(mActivity, "获取名片失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        // "000" opens the detail screen. Any other code shows the permission
                        // dialog for the card that was tapped.
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            // The detail screen receives the parsed reply together with the
                            // userId.
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        } else {
                            new SetViewPermissionDialogUtils(mActivity).setBusinessCardViewPermissionDialog(cardBean,cardDetailBean);
                        }
                    }
                });
    }


    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. For example, page 2 becomes 3, and if
                // that load fails, onError takes it back to 2.
                page++;
                loadData();
                // Set after loadData returns; the callback reads it only when the reply arrives,
                // so the reply is still treated as a load-more.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any refresh starts again from the first page, whatever had been loaded.
                page = 0;
                loadData();
                refresh = true;
            }
        });

        // Every keystroke starts an auto refresh, which resets to page 0 and rereads the trimmed
        // text in loadData(). One typed while a request runs is ignored here, and that request's
        // answer, now out of date, refreshes again.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSmartRefreshLayout.autoRefresh();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void loadData() {
        // The keyword comes straight from the box rather than from the watcher, so the request
        // uses whatever text is current when it is sent.
        keyWord = mEtSearch.getText().toString().trim();
        HashMap<String, String> paramsMap = new HashMap<>();
        // Ten cards per page. With page 0 the server is asked for the first ten, and with page 1
        // for the next ten.
        paramsMap.put("size", "10");
        paramsMap.put("page", page + "");
        paramsMap.put("district", district);
        paramsMap.put("userType", identityID);
        paramsMap.put("keyWord", keyWord);
        LogUtils.i(paramsMap.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/card/getList"));
        GetBuilder get = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            get.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // The callback keeps paramsMap so that it can compare the filters this request used with
        // the current ones.
        get.url(InterfaceUrl.getInterfaceUrl("/card/getList"))
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    // Failure clears both mode flags and ends either spinner as failed. A failed
                    // load-more takes its page back, so the next one asks for it again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i(e.toString());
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
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i(response);
                        // A reply for filters changed since it was sent is dropped, and the list is
                        // refreshed with the new ones.
                        if (!paramsMap.get("keyWord").equals(mEtSearch.getText().toString().trim())
                                || !district.equals(paramsMap.get("district")) || !identityID.equals(paramsMap.get("userType"))) {
                            // The refresh flag stays set and the page is not restored here,
                            // because the autoRefresh below sets page back to 0 and sets refresh
                            // again.
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            mSmartRefreshLayout.autoRefresh();
                            return;
                        }
                        BusinessCardListBean businessCardListBean = JSON.parseObject(response, BusinessCardListBean.class);
                        // Any code but "000" carries no list and ends as an error does.
                        if (!"000".equals(businessCardListBean.getCode())) {
                            // Passing the call through onError keeps a single failure path, so the
                            // page counter and both spinners are handled the same way.
                            onError(null, new Exception(response), id);
                            return;
                        }
                        List<BusinessCardBean> businessCardBeans = businessCardListBean.getData().getContent();
                        // Rebuilds the adapter if it does not exist yet, so the notify calls below
                        // have something to act on.
                        if (businessCardRecyclerAdapter == null) {
                            setBusinessCardRecyclerAdapter();
                        }
                        // With refresh set, the list is replaced; with LoadMore set, the reply is
                        // appended. For example, ten cards plus a page of ten gives twenty. If
                        // neither flag is set, the reply does not change the list.
                        if (refresh) {
                            businessCardBeanList.clear();
                            businessCardBeanList.addAll(businessCardBeans);
                            businessCardRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            businessCardBeanList.addAll(businessCardBeans);
                            businessCardRecyclerAdapter.notifyDataSetChanged();
                        }
                        // Both flags are cleared only after the list has been updated, so the next
                        // request starts with no mode set.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // When the server marks this as the last page, the footer switches to its
                        // no-more-data state.
                        if (businessCardListBean.getData().getLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });

    }

    @OnClick({R.id.id_rl_select_identity, R.id.id_rl_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_identity:
                // A second tap that comes too soon after the first is ignored, so the popup does
                // not open and close straight away.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Each tap on a row opens its popup if it is closed, or closes it if it is open.
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void OnLinkageMenuClickListener(String provinceStr, String cityStr) {
        // Only the city is used, and the province is ignored. Choosing "全国" keeps that label in
        // view but sends an empty district, which means no area filter.
        mAreaNameTv.setText(cityStr);
        district = cityStr;
        if ("全国".equals(cityStr)) {
            district = "";
        }
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnIdentityPopClickListener(String typeStr) {
        // An empty choice changes nothing and leaves the popup open.
        if (!TextUtils.isEmpty(typeStr)) {
            mIdentityNameTv.setText(typeStr);
            if ("全部".equals(typeStr)) {
                identityID = "";
            } else {
                identityID = typeStr;
            }
            mSmartRefreshLayout.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both popups are closed and released so they do not stay on screen after the fragment is
        // gone; the null checks let this run even if initView never created them.
        if (mAreaPopupWindow != null) {
            mAreaPopupWindow.dismiss();
            mAreaPopupWindow = null;
        }
        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow.dismiss();
            mIdentityPopupWindow = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Resets both filters and their labels. Clearing the search text also fires the text
        // watcher, which asks for a refresh as well.
        district = "";
        identityID = "";
        mIdentityNameTv.setText("请选择身份");
        mAreaNameTv.setText("请选择地区");
        mEtSearch.setText("");
        mSmartRefreshLayout.autoRefresh();
    }
}
