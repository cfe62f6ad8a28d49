/*
 * Builds the app's home screen: a closable advertisement banner, a scrolling notice strip, latest
 * offers, featured business cards, supply and demand lists, financial data and shortcut buttons to
 * other screens. initView sets the layout managers and the banner close handling. initData then
 * creates each list adapter over a field-held list before firing the ad request and loadData, and
 * pull-to-refresh calls loadData again. Each loader sends its own HTTP GET, adding an
 * Authorization header only when a token is stored. On a reply with code "000" it replaces the
 * shared list's contents in place and notifies the adapter. Most taps first ask MainActivity
 * whether the user is a guest and stop if it says so.
 */
package com.callevo.filament.ui.fragment.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.adapter.businesscard.HomeBusinessCardRecyclerAdapter;
import com.callevo.filament.adapter.businesscard.ManufacturerBannerAdapter;
import com.callevo.filament.adapter.economic.EconomicDataRecyclerAdapter;
import com.callevo.filament.adapter.offer.HomeOfferRecyclerAdapter;
import com.callevo.filament.adapter.supply.HomeSupplyDemandRecyclerAdapter;
import com.callevo.filament.bus.MinaSwitchFragmentBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.entity.advertisement.AdvertisementBean;
import com.callevo.filament.entity.advertisement.AdvertisementListBean;
import com.callevo.filament.entity.businesscard.BusinessCardBean;
import com.callevo.filament.entity.businesscard.CardDetailBean;
import com.callevo.filament.entity.businesscard.PowerfulEnterpriseListBean;
import com.callevo.filament.entity.economic.EconomicDataBean;
import com.callevo.filament.entity.economic.EconomicDataBeanList;
import com.callevo.filament.entity.offer.LikeOfferBean;
import com.callevo.filament.entity.offer.OfferBean;
import com.callevo.filament.entity.supply.SupplyDemandBean;
import com.callevo.filament.entity.supply.SupplyDemandRecommendBean;
import com.callevo.filament.ui.activity.businesscard.EconomicDataListActivity;
import com.callevo.filament.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.filament.ui.activity.businesscard.PowerfulEnterpriseActivity;
import com.callevo.filament.ui.activity.circle.CircleListActivity;
import com.callevo.filament.ui.activity.information.InformationListActivity;
import com.callevo.filament.ui.activity.information.OfferDetailsActivity;
import com.callevo.filament.ui.activity.member.OpenMemberCompanyActivity;
import com.callevo.filament.ui.activity.mine.CustomerServiceActivity;
import com.callevo.filament.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.filament.ui.activity.supply.SupplyListActivity;
import com.callevo.filament.utlis.AdClickUitls;
import com.callevo.filament.utlis.CallPhoneUtils;
import com.callevo.filament.utlis.CheckLoginDialog;
import com.callevo.filament.utlis.NoticeUtil;
import com.callevo.filament.utlis.SetViewPermissionDialogUtils;
import com.callevo.filament.utlis.SharedPreferencesHelper;
import com.callevo.filament.video.activity.VideoInformationActivity;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.WrapContentGridLayoutManager;
import com.callevo.filament.view.WrapContentLinearLayoutManager;
import com.callevo.filament.view.dialog.ViewPermissionDialog;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment {

    /**
     * View fields are filled by ButterKnife binding from the layout returned by initLayout, so
     * they may be used only while the fragment's view exists; the reply callbacks below check
     * getView() for that reason.
     */
    @BindView(R.id.id_banner_view_home_page)
    BannerView mBannerViewHomePage;

    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;

    /**
     * Notice strip list, handed to NoticeUtil together with its container in initData rather than
     * filled by this class.
     */
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;

    @BindView(R.id.id_recycler_view_offer)
    AutoPollRecyclerView mRecyclerViewOffer; //报价

    @BindView(R.id.id_recycler_view_home_business_car)
    RecyclerView mRecyclerViewHomeBusinessCard; //优势企业(名片)

    @BindView(R.id.id_ll_home_supply)
    LinearLayout mLlHomeSupply;//供应

    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply; //供应

    @BindView(R.id.id_ll_home_demand)
    LinearLayout mLlHomeDemand;//求购

    @BindView(R.id.id_recycler_view_demand)
    RecyclerView mRecyclerViewDemand; //求购

    @BindView(R.id.id_recycler_view_economic_data)
    RecyclerView mRecyclerViewEconomicData; //财经数据

    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    @BindView(R.id.id_ll_economic_data)
    LinearLayout mLlEconomicData;//财经数据
    @BindView(R.id.id_ll_video)
    LinearLayout mLlVideo;
    @BindView(R.id.id_ll_home_business_car)
    LinearLayout mLlHomeBusinessCar;

    private HomeSupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    private HomeSupplyDemandRecyclerAdapter demandRecyclerAdapter;
    private HomeOfferRecyclerAdapter offerRecyclerAdapter;//报价

    /**
     * These lists are final and are changed only through clear and addAll. Each adapter keeps the
     * same object, so a reply that refills a list shows up after notifyDataSetChanged.
     */
    private final List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    private final List<SupplyDemandBean> demandBeanList = new ArrayList<>();
    private final List<OfferBean> offerList = new ArrayList<>();

    /**
     * Top-manufacturer and recommended cards arrive from two separate requests and are kept apart
     * until setListBusinessCar merges them into businessCardBeanList.
     */
    List<BusinessCardBean> businessCardBeansTopManufactor = new ArrayList<>();
    List<BusinessCardBean> businessCardBeansRecommend = new ArrayList<>();
    private HomeBusinessCardRecyclerAdapter homeBusinessCardRecyclerAdapter;
    /**
     * Not final, because setHomeBusinessCardRecyclerAdapter swaps in a new list each time it
     * builds an adapter; clicks index into whatever list the current adapter holds.
     */
    private List<BusinessCardBean> businessCardBeanList = new ArrayList<>();

    private EconomicDataRecyclerAdapter economicDataRecyclerAdapter;

    /**
     * Replaced by setEconomicDataRecyclerAdapter in the same way as businessCardBeanList, so the
     * field and the adapter always share one list.
     */
    private List<EconomicDataBean> economicDataBeanList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_home_page;
    }

    @Override
    protected void initView() {
        //财经数据
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewEconomicData.setLayoutManager(linearLayoutManager);

        //报价
        WrapContentLinearLayoutManager offerLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        offerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(offerLayoutManager);

        //优势企业(名片)
        WrapContentGridLayoutManager wrapContentGridLayoutManager = new WrapContentGridLayoutManager(mActivity, 3);
        wrapContentGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewHomeBusinessCard.setLayoutManager(wrapContentGridLayoutManager);

        //供应
        WrapContentLinearLayoutManager supplyManager = new WrapContentLinearLayoutManager(mActivity);
        supplyManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewSupply.setLayoutManager(supplyManager);

        //求购
        WrapContentLinearLayoutManager demandLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        demandLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewDemand.setLayoutManager(demandLayoutManager);

        //首页广告是否可关闭
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            //显示关闭按钮
            mBannerViewHomePage.seClosetVisibility(View.VISIBLE);
        } else {//不显示关闭按钮
            mBannerViewHomePage.seClosetVisibility(View.GONE);
        }

        // The video entry and the close listener are set up only when a config object exists; with
        // no config the video row keeps its layout default.
        if (JGApplication.getConfigSystem() != null) {
            //视频资讯开关
            if (JGApplication.getConfigSystem().getData().getVideoModule()) {
                mLlVideo.setVisibility(View.VISIBLE);
            } else {
                mLlVideo.setVisibility(View.GONE);
            }

            //关闭广告
            mBannerViewHomePage.setOnCloseClickListener(view1 -> {
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否关闭广告。");
                generalDialog.setYesTxt("确定");
                generalDialog.setCureTxt("取消");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    // The flag and the time of closing are what homePageAdvertisement reads on the
                    // next load to keep the banner hidden for the configured number of days.
                    SharedPreferencesHelper.saveBannerView(keyPosition, true);
                    SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                    mBannerViewHomePage.setVisibility(View.GONE);
                });
                // Cancel only dismisses, so nothing is saved and the banner stays.
                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                generalDialog.show();
            });
        }
    }

    @Override
    protected void initData() {
        // The notice strip uses the same position code "7" as the advertisement request and
        // preference keys below; the code gives no other meaning to it.
        NoticeUtil.setNoticeView(mLlOldExpressNews, mAutoPollRecyclerView, mActivity, "7");
        //首页广告
        homePageAdvertisement();
        setHomeBusinessCardRecyclerAdapter();
        setOfferRecyclerAdapter();
        setSupplyRecyclerAdapter();
        setDemandRecyclerAdapter();
        setEconomicDataRecyclerAdapter();
        loadData();
    }

    /**
     * Both keys stay null unless the ad close switch is on; they are shared between the close
     * dialog in initView and the expiry check in homePageAdvertisement.
     */
    String keyPosition;   //position的key
    String keyTime;//时间戳

    /**
     * 首页广告
     */
    private void homePageAdvertisement() {
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            keyPosition = "7Position";
            keyTime = "7Time";
            // True only after the user confirmed closing; false otherwise, so a new install shows
            // the banner.
            boolean isPosition = SharedPreferencesHelper.getBannerView(keyPosition);
            if (isPosition) {
                long time = SharedPreferencesHelper.getBannerViewTime(keyTime);
                // Elapsed time is converted step by step to days as a float. For example,
                // 259,200,000 ms gives 259,200 s, 4,320 min, 72 h and 3.0 days.
                float millis = System.currentTimeMillis() - time;
                float seconds = millis / 1000f;
                float minutes = seconds / 60f;
                float hours = minutes / 60f;
                float days = hours / 24f;
                // A configured value of 0 falls back to three days. With 3.0 days elapsed and a
                // limit of 3, the test 3.0 <= 3 holds and the banner stays hidden; a moment later
                // it no longer holds.
                int showDays = JGApplication.getConfigSystem().getData().getAdBlockDays();
                if (showDays == 0) {
                    showDays = 3;
                }
                if (days <= showDays) {//关闭期内不展示
                    mBannerViewHomePage.setVisibility(View.GONE);
                    // Returning here also skips the ad request, so a banner still within its
                    // closed period is never reloaded until a later call passes the check.
                    return;
                }
                // Once the closed period has passed, the flag is cleared so later loads skip the
                // date arithmetic; visibility is then left to the reply handler.
                SharedPreferencesHelper.saveBannerView(keyPosition, false);
            } else {
                mBannerViewHomePage.setVisibility(View.VISIBLE);
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("position", "7");
        // Integer.MAX_VALUE becomes the string "2147483647", asking for every ad at this position
        // in a single page 0.
        map.put("size", Integer.MAX_VALUE + "");
        map.put("page", "0");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/ad/getList")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("首页广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("首页广告列表" + response);
                        AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                        // A reply with any other code changes neither content nor the banner's
                        // visibility.
                        if ("000".equals(advertisementListBean.getCode())) {
                            // content is kept in a field because banner clicks later look up the
                            // ad by the same index as its image.
                            content = advertisementListBean.getData().getContent();
                            if (content != null && content.size() > 0) {//有数据
                                setHomePageAdvertisement();//首页广告
                                mBannerViewHomePage.setVisibility(View.VISIBLE);
                            } else {
                                mBannerViewHomePage.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    ArrayList<String> imageList;

    /**
     * Builds the image list in the same order as content, so banner page i always belongs to
     * content.get(i).
     */
    private void setHomePageAdvertisement() {
        imageList = new ArrayList<>();
        for (AdvertisementBean advertismentBean : content) {
            imageList.add(advertismentBean.getPic());
        }
        setBannerAdapter(imageList);
    }

    /**
     * The adapter and businessCardBeanList share the list object, so setListBusinessCar must fill
     * this field's list and not a copy.
     */
    private void setHomeBusinessCardRecyclerAdapter() {
        if (businessCardBeanList != null) {
            // The field is initialised non-null, so every call here replaces it with a new empty
            // list that the new adapter receives.
            businessCardBeanList = new ArrayList<>();
        }
        homeBusinessCardRecyclerAdapter = new HomeBusinessCardRecyclerAdapter(mActivity, businessCardBeanList);
        mRecyclerViewHomeBusinessCard.setAdapter(homeBusinessCardRecyclerAdapter);
        homeBusinessCardRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // The guest check runs before the double-click guard, so a guest tap shows the tips
            // dialog without using up the click window.
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The position indexes the merged list, where top-manufacturer cards come first and
            // recommended cards follow.
            getBusinessCardDetails(position);
        });
    }

    /**
     * 获取名片详细信息
     */
    private void getBusinessCardDetails(int position) {
        // The user id is read before the request, so the later callback uses this value even if
        // the list is refilled while waiting.
        String userId = businessCardBeanList.get(position).getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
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
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, PowerfulDetailsActivity.class, bundle);
                        } else {
                            setViewPermissionDialog(cardDetailBean);
                        }
                    }
                });
    }

    /**
     * 提示用户充值弹出提示
     *
     * @param cardDetailBean
     */
    private void setViewPermissionDialog(CardDetailBean cardDetailBean) {
        ViewPermissionDialog viewPermissionDialog = new ViewPermissionDialog(mActivity);
        viewPermissionDialog.setMessage(cardDetailBean.getMessage());
        viewPermissionDialog.setBtnShareVisibility(false);
        viewPermissionDialog.setCallback(new ViewPermissionDialog.Callback() {
            @Override
            public void purchaseMember() {
                // The bundle is built first, but a guest tap still returns before anything is
                // started.
                Bundle bundle = new Bundle();
                bundle.putString("moduleType", "1");
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                    return;
                }
                UiManager.startActivity(mActivity, OpenMemberCompanyActivity.class, bundle);
            }

            @Override
            public void contactService() {
                // The number comes from the string resource custom_phone, not from the reply.
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
            }

            @Override
            public void share() {

            }
        });
        viewPermissionDialog.show();
    }

    /**
     * Supply and demand use the same adapter class and the same detail screen; only the list they
     * read differs.
     */
    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            Bundle bundle = new Bundle();
            // The item id is passed under the key "supplyId" and converted to a string by
            // concatenation.
            bundle.putString("supplyId", supplyDemandBeanList.get(position).getId() + "");
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                return;
            }
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    private void setDemandRecyclerAdapter() {
        demandRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, demandBeanList);
        mRecyclerViewDemand.setAdapter(demandRecyclerAdapter);
        demandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Demand items are also passed as "supplyId", so SupplyDemandDetailsActivity receives
            // the same key for both kinds.
            bundle.putString("supplyId", demandBeanList.get(position).getId() + "");
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                return;
            }
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    /**
     * The economic list has no click listener here; the only way to more entries is the "more"
     * button in onClick.
     */
    private void setEconomicDataRecyclerAdapter() {
        if (economicDataBeanList != null) {
            economicDataBeanList = new ArrayList<>();
        }
        economicDataRecyclerAdapter = new EconomicDataRecyclerAdapter(mActivity, economicDataBeanList);
        mRecyclerViewEconomicData.setAdapter(economicDataRecyclerAdapter);
    }

    /**
     * 轮播广告条
     */
    private void setBannerAdapter(ArrayList<String> imageList) {
        try {
            // The adapter receives the image URLs as an Object array copied from the list.
            ManufacturerBannerAdapter bannerAdapter = new ManufacturerBannerAdapter(mActivity, imageList.toArray());
            mBannerViewHomePage.setScrollDuration(3000, 1000);
            mBannerViewHomePage.setAdapter(bannerAdapter);
            mBannerViewHomePage.setOnItemClickListener((view, position) -> {
                setOnItemClickListener(position);
            });
            // Automatic paging starts only when there is more than one image, so a single ad stays
            // still.
            if (imageList.size() > 1) {
                mBannerViewHomePage.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by the ad reply and read by setHomePageAdvertisement and by banner clicks; it is
     * null until a successful ad reply arrives.
     */
    private List<AdvertisementBean> content;

    /**
     * 轮播广告条跳转
     */
    private void setOnItemClickListener(int position) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The ad is looked up before the guest check, and it relies on the banner pages matching
        // content index by index.
        AdvertisementBean advertismentBean = content.get(position);
        if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
            return;
        }
        AdClickUitls.open(mActivity, advertismentBean);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads the five sections but not the banner or the notice strip.
        mSmartRefreshLayoutHomePage.setOnRefreshListener(refreshLayout -> loadData());
        // Only refresh is used; the home screen has no paging.
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);
    }

    /**
     * The five requests run at the same time and do not wait for one another. Each reply that
     * succeeds or fails calls finishRefresh on its own, so the first to arrive ends the refresh
     * indicator.
     */
    private void loadData() {
        getInformationData();//获取首页报价列表
        getBusinessCardList();//获取首页名片列表
        getSupplyList();//获取首页供应
        getDemandList();//获取首页采购
        getEconomicData();//获取首页财经信息
    }

    /**
     * 获取首页报价列表
     */
    private void getInformationData() {
        // Takes no parameters; the server decides how many offers count as new.
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/price/getNewPriceList")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("报价列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("报价列表" + response);
                        LikeOfferBean likeQuoteBean = JSON.parseObject(response, LikeOfferBean.class);
                        if ("000".equals(likeQuoteBean.getCode())) {
                            List<OfferBean> list = likeQuoteBean.getData();
                            // Rebuilding the adapter here points it at the same final offerList,
                            // so refilling that list below still reaches the view.
                            if (offerRecyclerAdapter == null) {
                                setOfferRecyclerAdapter();
                            }
                            offerList.clear();
                            offerList.addAll(list);
                            offerRecyclerAdapter.notifyDataSetChanged();
                            // Scrolling of the offer list is started only after a successful load;
                            // a failed or non-"000" reply leaves it as it was.
                            mRecyclerViewOffer.start();
                            mSmartRefreshLayoutHomePage.finishRefresh(true);
                        }
                    }
                });
    }

    private void setOfferRecyclerAdapter() {
        offerRecyclerAdapter = new HomeOfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {
            LogUtils.i(position + "");
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                return;
            }
            // Offer details need a logged-in user as well as a non-guest one; CheckLoginDialog
            // decides and returns false to stop.
            if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The tap position is reduced modulo the list size before use. For example, tap
            // position 7 with 5 offers becomes index 2; an empty offerList would make this a
            // division by zero.
            position = position % offerList.size();
            getOfferDetails(position);

        });
    }

    /**
     * 获取报价详细信息
     */
    private void getOfferDetails(int position) {
        // Kept as a local so the failure branch passes the offer that was tapped.
        OfferBean offerInformationBean = offerList.get(position);
        String detailsId = offerInformationBean.getId() + "";
        Map<String, String> params = new HashMap<>();
        params.put("priceId", detailsId);
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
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
                        if ("000".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            // BaseBean's data is taken as the page URL that the detail screen
                            // receives under "url".
                            bundle.putString("url", baseBean.getData());
                            // These fields are read from offerList again when the reply arrives,
                            // by the same index.
                            bundle.putString("detailsId", offerList.get(position).getId() + "");
                            bundle.putString("category", offerList.get(position).getCategory() + "");
                            bundle.putString("shareDesc", offerList.get(position).getShareContent() + "");
                            bundle.putString("shareTitle", offerList.get(position).getShareTitle() + "");
                            bundle.putString("shareUrl", offerList.get(position).getShareUrl() + "");
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                        } else {
                            new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean, offerInformationBean);
                        }
                    }
                });
    }

    /**
     * 获取首页名片列表
     */
    private void getBusinessCardList() {
        // With no network, a long toast is shown and neither card request is sent; the refresh
        // indicator is not finished by this loader in that case.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i(e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                        // A failure of either card request hides the whole card section, even if
                        // the other request has already filled it.
                        mLlHomeBusinessCar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("实力企业" + response);
                        PowerfulEnterpriseListBean powerfulEnterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        if ("000".equals(powerfulEnterpriseListBean.getCode())) {
                            List<BusinessCardBean> list = powerfulEnterpriseListBean.getData();
                            businessCardBeansRecommend.clear();
                            businessCardBeansRecommend.addAll(list);
                            // Both replies go through setListBusinessCar, so the merged list is
                            // rebuilt whichever reply comes first and again when the second
                            // arrives.
                            setListBusinessCar();
                        }
                    }
                });
        GetBuilder topManufactorBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            topManufactorBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        topManufactorBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getTopManufactor")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i(e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                        mLlHomeBusinessCar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("置顶实力企业" + response);
                        PowerfulEnterpriseListBean powerfulEnterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        if ("000".equals(powerfulEnterpriseListBean.getCode())) {
                            List<BusinessCardBean> list = powerfulEnterpriseListBean.getData();
                            businessCardBeansTopManufactor.clear();
                            businessCardBeansTopManufactor.addAll(list);
                            setListBusinessCar();
                        }
                    }
                });
    }

    /**
     * Rebuilds the merged card list with top-manufacturer cards first, then recommended ones. For
     * example, 2 top cards and 4 recommended give 6 entries with the top cards at indexes 0 and 1,
     * whichever reply came first.
     */
    private void setListBusinessCar() {
        if (homeBusinessCardRecyclerAdapter == null) {
            setHomeBusinessCardRecyclerAdapter();
        }
        businessCardBeanList.clear();
        businessCardBeanList.addAll(businessCardBeansTopManufactor);
        businessCardBeanList.addAll(businessCardBeansRecommend);
        homeBusinessCardRecyclerAdapter.notifyDataSetChanged();
        mSmartRefreshLayoutHomePage.finishRefresh(true);

        // The section is hidden only when both source lists are empty.
        if (businessCardBeanList.size() == 0) {
            mLlHomeBusinessCar.setVisibility(View.GONE);
        } else {
            mLlHomeBusinessCar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取首页供应
     */
    private void getSupplyList() {
        Map<String, String> params = new HashMap<>();
        // Supply and demand use the same endpoint; "2" selects what this screen shows as supply
        // and "4" what it shows as demand.
        params.put("supplyType", "2");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"));
        getBuilder.params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("供应列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("供应列表" + response);
                        SupplyDemandRecommendBean supplyDemandBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        // Any code but "000" leaves the section as it was, as in the other loaders.
                        if (!"000".equals(supplyDemandBean.getCode())) {
                            return;
                        }
                        List<SupplyDemandBean> list = supplyDemandBean.getData();
                        if (supplyRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        // An empty reply hides the section but leaves the old entries in
                        // supplyDemandBeanList, so item clicks still index the previous data.
                        if (list.size() > 0) {
                            mLlHomeSupply.setVisibility(View.VISIBLE);
                            supplyDemandBeanList.clear();
                            supplyDemandBeanList.addAll(list);
                            supplyRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            mLlHomeSupply.setVisibility(View.GONE);
                        }

                        // Both a filled and an empty result count as a successful refresh.
                        mSmartRefreshLayoutHomePage.finishRefresh(true);
                    }
                });
    }

    /**
     * 获取首页采购
     */
    private void getDemandList() {
        Map<String, String> params = new HashMap<>();
        params.put("supplyType", "4");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"));
        getBuilder.params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("采购列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("采购列表" + response);
                        SupplyDemandRecommendBean supplyDemandBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        if (!"000".equals(supplyDemandBean.getCode())) {
                            return;
                        }
                        List<SupplyDemandBean> list = supplyDemandBean.getData();
                        if (supplyRecyclerAdapter == null) {
                            setDemandRecyclerAdapter();
                        }
                        // As for supply, an empty reply hides the demand section without clearing
                        // demandBeanList.
                        if (list.size() > 0) {
                            mLlHomeDemand.setVisibility(View.VISIBLE);
                            demandBeanList.clear();
                            demandBeanList.addAll(list);
                            demandRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            mLlHomeDemand.setVisibility(View.GONE);
                        }
                        mSmartRefreshLayoutHomePage.finishRefresh(true);
                    }
                });
    }

    /**
     * 获取首页财经信息
     */
    private void getEconomicData() {
        Map<String, String> params = new HashMap<>();
        // Asks for page 0 with size 4, so the home screen shows at most the first four entries the
        // server returns for that page.
        params.put("size", "4");
        params.put("page", "0");
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/futures/getList"));
        GetBuilder getBuilder = OkHttpUtils.get();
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
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i(e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                        mLlEconomicData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        LogUtils.i("财经数据" + response);
                        EconomicDataBeanList economicDataListBean = JSON.parseObject(response, EconomicDataBeanList.class);
                        if ("000".equals(economicDataListBean.getCode())) {
                            // Unlike the other lists, this data is nested one level deeper, under
                            // data.content.
                            List<EconomicDataBean> list = economicDataListBean.getData().getContent();
                            if (economicDataRecyclerAdapter == null) {
                                setEconomicDataRecyclerAdapter();
                            }
                            economicDataBeanList.clear();
                            economicDataBeanList.addAll(list);
                            economicDataRecyclerAdapter.notifyDataSetChanged();
                            mSmartRefreshLayoutHomePage.finishRefresh(true);
                            // The list is replaced even when empty, and the section is then
                            // hidden.
                            if (list.size() > 0) {
                                mLlEconomicData.setVisibility(View.VISIBLE);
                            } else {
                                mLlEconomicData.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initBundle() {

    }

    /**
     * 圈子点击统计
     */
    private void circleStatistics() {

        String accessToken = JGApplication.getAccess_token();
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl("/circle/circleStatistics"))
                .addHeader("Authorization", "bearer" + accessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("圈子点击统计" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子点击统计" + response);
                    }
                });
    }

    /**
     * One handler serves all shortcut and "more" buttons; each case checks guest status before
     * doing anything.
     */
    @OnClick({R.id.id_ll_circle, R.id.id_ll_supply,
            R.id.id_ll_demand, R.id.id_ll_information,
            R.id.id_ll_more_supply, R.id.id_ll_more_economic_data,
            R.id.id_ll_more_demand, R.id.id_ll_more_business_car,
            R.id.id_iv_customer_service, R.id.id_ll_video,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_ll_circle://圈子
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                    return;
                }
                UiManager.startActivity(mActivity, CircleListActivity.class);
                // The statistics call is made after the list screen is started, so a failed call
                // does not stop navigation.
                circleStatistics();
                break;
            case R.id.id_ll_supply://供应
            // The supply shortcut and its "more" link open the same list screen.
            case R.id.id_ll_more_supply:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                    return;
                }
                UiManager.startActivity(mActivity, SupplyListActivity.class);
                break;
            case R.id.id_ll_demand://求购
            // The demand shortcut and its "more" link both post the same switch event.
            case R.id.id_ll_more_demand:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                    return;
                }
                // Demand switches a fragment of the main screen through the event bus instead of
                // starting an activity.
                EventBus.getDefault().post(new MinaSwitchFragmentBus(MinaSwitchFragmentBus.SWITCH_DEMAND_FRAGMENT));
                break;
            case R.id.id_ll_information://情报
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                    return;
                }
                UiManager.startActivity(mActivity, InformationListActivity.class);
                break;
            case R.id.id_ll_more_economic_data://更多经济数据
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                    return;
                }
                UiManager.startActivity(mActivity, EconomicDataListActivity.class);
                break;
            case R.id.id_ll_more_business_car://实力企业
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                    return;
                }
                UiManager.startActivity(mActivity, PowerfulEnterpriseActivity.class);
                break;
            case R.id.id_iv_customer_service://咨询客服
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                    return;
                }
                UiManager.startActivity(mActivity, CustomerServiceActivity.class);
                break;
            case R.id.id_ll_video:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {//是否游客状态
                    return;
                }
                UiManager.startActivity(mActivity, VideoInformationActivity.class);
                break;
        }
    }
}
