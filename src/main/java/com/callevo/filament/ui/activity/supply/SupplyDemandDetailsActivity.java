/*
 * Shows one supply or purchase listing, looked up by the id passed in the intent, with a media
 * banner, detail rows, a blurred contact block and an optional list of recommendations. loadData
 * fetches the detail and stores it in entity and supplyDemandDetailsBean; collecting, sharing,
 * calling, releasing, closing and editing all read that stored data. The collect, release, reveal,
 * share and call handlers return early while entity is still null, before a load has succeeded.
 * The phone number is shown only after a separate request in getShelterContact. A
 * SupplyDemandRefreshBus event reloads the detail, and a successful close posts that event after
 * finishing this screen.
 */
package com.callevo.filament.ui.activity.supply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.supply.HomeSupplyDemandRecyclerAdapter;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.SupplyDemandRefreshBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.entity.supply.SupplyDemandBean;
import com.callevo.filament.entity.supply.SupplyDemandDetailsBean;
import com.callevo.filament.entity.supply.SupplyDemandRecommendBean;
import com.callevo.filament.ui.activity.mine.CustomerServiceActivity;
import com.callevo.filament.ui.activity.mine.ShareActivity;
import com.callevo.filament.ui.activity.other.ImagePreActivity;
import com.callevo.filament.utlis.CallPhoneUtils;
import com.callevo.filament.utlis.CheckLoginDialog;
import com.callevo.filament.utlis.DateUtils;
import com.callevo.filament.utlis.SetViewPermissionDialogUtils;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.wxapi.WXCallBack;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyDemandDetailsActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupplyDemand;
    @BindView(R.id.id_tv_contact_information)/*联系电话*/
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_contacts)/*联系人*/
    TextView mTvContacts;
    @BindView(R.id.id_recycler_view_supply)/*推荐*/
    RecyclerView mRecyclerViewSupply;
    @BindView(R.id.id_tv_color_lustre)/*色泽*/
    TextView mTvColorLustre;
    @BindView(R.id.id_tv_colour)/*颜色*/
    TextView mTvColour;
    @BindView(R.id.id_tv_detail_num)/*数量*/
    TextView mTvDetailNum;
    @BindView(R.id.id_tv_time)/*时间*/
    TextView mTvTime;
    @BindView(R.id.id_tv_address)/*地址*/
    TextView mTvAddress;
    @BindView(R.id.id_tv_corporate_name)/*公司名称*/
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_phone)/*去拨号*//*拨打电话*/
    TextView mTvPhone;
    @BindView(R.id.id_tv_classification)/*分类*/
    TextView mTvClassification;
    @BindView(R.id.id_tv_description)/*描述*/
    TextView mTvDescription;
    @BindView(R.id.id_tv_specs)/*规格*/
    TextView mTvSpecs;
    @BindView(R.id.id_ll_supply_demand_recommendation)/*推荐布局*/
    LinearLayout mLlSupplyDemandRecommendation;
    @BindView(R.id.id_ll_contact)/*联系方式布局*/
    LinearLayout mLlContact;
    @BindView(R.id.id_iv_detail_collect)
    ImageView mIvDetailCollect;
    @BindView(R.id.id_iv_shelter_contact)/*虚化*/
    ImageView mIvShelterContact;
    @BindView(R.id.id_tv_grade)
    TextView mTvGrade;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;/*标题*/
    @BindView(R.id.id_tv_supply_demand_release)
    TextView mTvSupplyDemandRelease;/*发布采购/供应*/
    @BindView(R.id.id_ll_supply_demand_edit_button)
    LinearLayout mLlSupplyDemandEditButton;/*供需自己编辑布局*/
    @BindView(R.id.id_tv_detail_content)
    TextView mDtailContent;/*描述*/
    /**
     * Kept as a field so setSupplySeekDetails can replace the middle title once the listing's type
     * is known.
     */
    TitleBuilderView titleBuilderView;
    /**
     * Read from the intent in initView and reused by loadData, collection and the report screen;
     * loadData depends on it being set first.
     */
    String supplyId = "";
    /**
     * Created in initData and recreated in getRecommendList if it is still null when
     * recommendations arrive.
     */
    HomeSupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Null until the first detail load succeeds; collection flips its collect flag and
     * getShelterContact overwrites its phone, so it holds state newer than the server response.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * Banner URLs in display order, with the video first when there is one; onBannerItemClick
     * copies this same array for the preview screen.
     */
    private Object[] split;
    /**
     * The whole parsed response is kept because the edit screen receives it as one serializable
     * bean.
     */
    SupplyDemandDetailsBean supplyDemandDetailsBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Recommendations are laid out as a vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupply.setLayoutManager(linearLayoutManager);
        // getStringExtra gives null when the extra is absent, and that null is what every later
        // request sends as the id.
        supplyId = getIntent().getStringExtra("supplyId");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        // The middle title defaults to the supply wording and is swapped for the purchase wording
        // after the detail loads; both the back image and the report text route to onClick, which
        // tells them apart by view id.
        titleBuilderView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供应详情")
                .setRightText("举报")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the adapter below is attached to the empty list before
        // any recommendation data can arrive.
        loadData();
        setRecommendRecyclerAdapter();
    }

    /**
     * Fetches the listing by supplyId; the Authorization header is added only when a token exists,
     * so the details also load for users who are not logged in.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i(response);
                        supplyDemandDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        // Only a response code of "000" is acted on; any other code leaves the
                        // screen as it was.
                        if ("000".equals(supplyDemandDetailsBean.getCode())) {
                            entity = supplyDemandDetailsBean.getData();
                            String pic = entity.getPic();
                            String videoUrl = entity.getVideoUrl();
                            // Hidden first so a listing with no media keeps no banner;
                            // setBannerAdapter makes it visible only when there is at least one
                            // URL.
                            mBannerViewSupplyDemand.setVisibility(View.GONE);
                            if (StringUtils.isNotEmpty(videoUrl)) {
                                /*视频放在轮播首位*/
                                pic = StringUtils.isNotEmpty(pic) ? videoUrl + "," + pic : videoUrl;
                                JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                            }
                            if (StringUtils.isNotEmpty(pic)) {
                                split = pic.split(",");
                                setBannerAdapter();
                            }
                            // Every load puts the blur back over the contact block, so after a
                            // refresh event the phone has to be revealed again through
                            // getShelterContact.
                            mIvShelterContact.setVisibility(View.VISIBLE);
                            mLlContact.setVisibility(View.GONE);
                            setSupplySeekDetails();
                        }
                    }
                });
    }

    /**
     * Fills the detail rows from entity and must run only after entity is set. Each optional row
     * is hidden when its value is empty and shown with a label otherwise; both branches set
     * visibility because a reload reuses the same views.
     */
    private void setSupplySeekDetails() {
        // A supplyType of "2" gets the supply heading and offers releasing a purchase; every other
        // value is treated as a purchase and offers releasing a supply.
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            mTvAddress.setText("地址：" + entity.getDistrict());
            titleBuilderView.setMiddleTitleText("供应详情");
            mTvSupplyDemandRelease.setText("发布采购");
        } else {
            mTvSupplyDemandRelease.setText("发布供应");
            titleBuilderView.setMiddleTitleText("采购详情");
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("地址：" + entity.getDistrict());
        }
        // The update time is formatted as a day only, in year-month-day order.
        String updateTime = DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd");
        mTvTime.setText("发布时间：" + updateTime);
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());
        if (entity.isCollect()) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvDetailCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvDetailCollect);
        }
        if (StringUtils.isEmpty(entity.getRemark())) {
            mDtailContent.setVisibility(View.GONE);
        } else {
            mDtailContent.setVisibility(View.VISIBLE);
            mDtailContent.setText("" + entity.getRemark());
        }
        // An empty count hides the row; otherwise the count and unit are joined with no space, so
        // count "20" and unit "kg" show as "数量：20kg".
        if (StringUtils.isEmpty(entity.getCount())) {
            mTvDetailNum.setVisibility(View.GONE);
            mTvDetailNum.setText("数量：电议");
        } else {
            mTvDetailNum.setVisibility(View.VISIBLE);
            mTvDetailNum.setText("数量：" + entity.getCount() + entity.getUnit());
        }
        if (StringUtils.isEmpty(entity.getCategoryDesc())) {
            mTvClassification.setVisibility(View.GONE);
        } else {
            mTvClassification.setVisibility(View.VISIBLE);
            mTvClassification.setText("分类:" + entity.getCategoryDesc());
        }
        if (StringUtils.isEmpty(entity.getSpecs())) {
            mTvSpecs.setVisibility(View.GONE);
        } else {
            mTvSpecs.setVisibility(View.VISIBLE);
            mTvSpecs.setText("规格:" + entity.getSpecs());
        }
        if (StringUtils.isEmpty(entity.getGrade())) {
            mTvGrade.setVisibility(View.GONE);
        } else {
            mTvGrade.setVisibility(View.VISIBLE);
            mTvGrade.setText("等级:" + entity.getGrade());
        }
        if (StringUtils.isEmpty(entity.getColour())) {
            mTvColour.setVisibility(View.GONE);
        } else {
            mTvColour.setVisibility(View.VISIBLE);
            mTvColour.setText("颜色:" + entity.getColour());
        }
        if (StringUtils.isEmpty(entity.getColorLustre())) {
            mTvColorLustre.setVisibility(View.GONE);
        } else {
            mTvColorLustre.setVisibility(View.VISIBLE);
            mTvColorLustre.setText("色泽:" + entity.getColorLustre());
        }
        /*自己发布的信息才显示编辑布局*/
        if (SPUtils.get(JGApplication.context, "userId", "").equals(entity.getUserId())) {
            mLlSupplyDemandEditButton.setVisibility(View.VISIBLE);
        } else {
            mLlSupplyDemandEditButton.setVisibility(View.GONE);
        }
        // Recommendations are requested only when the stored preference is true; the cast needs
        // the stored value to be a Boolean.
        if ((boolean) SPUtils.get(mActivity, "personalizedRecommendationStatus", false)) {
            getRecommendList();
            mLlSupplyDemandRecommendation.setVisibility(View.VISIBLE);
        } else {
            mLlSupplyDemandRecommendation.setVisibility(View.GONE);
        }
    }

    /**
     * 获取供需推荐列表
     */
    private void getRecommendList() {
        // Asks for four listings of the same type as the one being viewed.
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyType", "" + entity.getSupplyType());
        params.put("number", "4");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getRecommendList"))
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The screen may be gone by now, its views unbound.
                if (isDestroyed()) {
                    return;
                }
                LogUtils.i("供应推荐列表" + response);
                SupplyDemandRecommendBean supplyDemandRecommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                List<SupplyDemandBean> data = supplyDemandRecommendBean.getData();
                // Guards the case where recommendations arrive before an adapter exists.
                if (null == supplyRecyclerAdapter) {
                    setRecommendRecyclerAdapter();
                }
                // Refilling the shared list keeps the adapter's reference valid before notifying
                // it of the change.
                supplyDemandBeanList.clear();
                supplyDemandBeanList.addAll(data);
                supplyRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 轮播图
     */
    private void setBannerAdapter() {
        try {
            // A pic string that is non-empty can still split to nothing: "," gives an empty array
            // because trailing empty strings are dropped, so this branch hides the banner.
            if (split.length > 0) {
                // Each entry of split is one banner item, cropped to fill the view.
                BannerAdapter bannerAdapter = new BannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                mBannerViewSupplyDemand.setScrollDuration(3000, 1000);
                mBannerViewSupplyDemand.setAdapter(bannerAdapter);
                /*条目点击监听*/
                mBannerViewSupplyDemand.setOnItemClickListener((view, position) -> {
                    onBannerItemClick(position);
                });
                mBannerViewSupplyDemand.start();
                mBannerViewSupplyDemand.setVisibility(View.VISIBLE);
            } else {
                mBannerViewSupplyDemand.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击图片，查看大图*/
    private void onBannerItemClick(int position) {
        // Opens the full-screen preview with every banner URL, including the video URL at index 0
        // when there is one, starting at the tapped position.
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        ArrayList<String> imageList = new ArrayList<>();
        // split is typed as Object[], so each element is cast back to String for the bundle's
        // string list.
        for (Object imageUrl : split) {
            imageList.add((String) imageUrl);
        }
        bundle.putStringArrayList("imageList", imageList);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }

    /**
     * 分享
     */
    private void share() {
        // Builds the share screen's arguments from the share fields of the loaded listing,
        // prefixing the title with the same supply or purchase tag used in the heading.
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【采购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        // These static fields on WXCallBack are set before the share screen starts, carrying this
        // listing's id and the module value "6".
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * 取消收藏提示框*/
    private void cancelCollection() {
        // Asks for confirmation before removing a collection; only the confirm button calls
        // collection(true), and the close button just dismisses.
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            collection(true);
            dialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.show();
    }

    /**
     * 收藏
     */
    private void collection(boolean iscollect) {
        // true means the listing is already collected and the cancel endpoint is used; false uses
        // the add endpoint.
        String interfaceUrl = null;
        if (iscollect) {
            interfaceUrl = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            interfaceUrl = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(interfaceUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // On success the flag is flipped locally instead of reloading the
                            // detail: a listing not collected becomes collected after an add
                            // succeeds and shows the filled icon, and the reverse after a cancel.
                            entity.setCollect(!entity.isCollect());
                            if (entity.isCollect()) {
                                ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvDetailCollect);
                            } else {
                                ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvDetailCollect);
                            }
                        }
                    }
                });
    }

    /**
     * 推荐列表
     */
    private void setRecommendRecyclerAdapter() {
        // Tapping a recommendation finishes this screen and starts a fresh one for the tapped id,
        // so the back stack holds one detail screen rather than a chain of them.
        supplyRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // The position indexes the shared list, which holds whatever getRecommendList last
            // loaded.
            String supplyDemandId = supplyDemandBeanList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyDemandId);
            /*刷新页面*/
            finish();
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    @OnClick({R.id.id_iv_shelter_contact, R.id.id_ll_detail_collect, R.id.id_ll_detail_service, R.id.id_ll_detail_share, R.id.id_tv_phone, R.id.id_tv_supply_demand_release, R.id.id_ll_supply_demand_close, R.id.id_ll_supply_demand_edit})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.id_iv_shelter_contact:/*点击虚化按钮*/
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                /*判断是否登陆*/
                if (!CheckLoginDialog.againJudgeLogin(mActivity,"请先登录/注册了再查看信息。")) {
                    return;
                }
                // The reveal request needs the listing id from entity, so nothing happens before
                // the detail has loaded.
                if (null != entity) {
                    getShelterContact();
                }
                break;
            case R.id.id_ll_detail_collect:/*收藏/取消收藏*/
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                /*判断是否登陆*/
                if (!CheckLoginDialog.againJudgeLogin(mActivity,"请先登录/注册了再修改信息。")) {
                    return;
                }
                // Nothing can be collected until a detail load has succeeded.
                if (null == entity) {
                    return;
                }
                // A collected listing goes through the confirm dialog, which cancels; an
                // uncollected one is added straight away.
                if (entity.isCollect()) {
                    cancelCollection();
                    return;
                }
                collection(false);
                break;
            case R.id.id_ll_detail_service:/*跳转客服*/
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                /*联系客服*/
                Intent serviceIntent = new Intent(mActivity, CustomerServiceActivity.class);
                startActivity(serviceIntent);
                break;
            case R.id.id_ll_detail_share:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (null != entity) {
                    share();
                }
                break;
            case R.id.id_tv_phone:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                /*判断是否登陆*/
                if (!CheckLoginDialog.againJudgeLogin(mActivity,"请先登录/注册了再拨打电话。")) {
                    return;
                }
                if (null != entity) {
                    // Dials whatever phone entity holds, which is the number from the detail or
                    // the one getShelterContact stored after a successful reveal.
                    CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());
                }
                break;
            case R.id.id_tv_supply_demand_release:/*发布供应*/
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity,"请先登录/注册了再发布信息。")) {
                    return;
                }
                // A second check on the user's profile data must also pass before a release screen
                // opens.
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                // The button has no kind until a detail load has succeeded.
                if (null == entity) {
                    return;
                }
                // Offers the opposite kind of release: viewing a supply ("2") opens the purchase
                // release screen, anything else opens the supply release screen.
                if ("2".equals(entity.getSupplyType())) {
                    Intent demandReleaseIntent = new Intent(mActivity, DemandReleaseActivity.class);
                    startActivity(demandReleaseIntent);
                } else {
                    Intent supplyReleaseIntent = new Intent(mActivity, SupplyReleaseActivity.class);
                    startActivity(supplyReleaseIntent);
                }

                break;
            case R.id.id_ll_supply_demand_close:/*关闭信息*/
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                // The dialog is dismissed before the request is sent; the removal itself happens
                // only in supplyDemandClose.
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    /*提交服务器*/
                    supplyDemandClose();
                });
                generalDialog.setOnCureButtonClickListener(dialog -> {
                    dialog.dismiss();
                });
                generalDialog.show();
                break;
            case R.id.id_ll_supply_demand_edit:/*供求编辑*/
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Passes the whole stored response to the edit screen, which is null if no detail
                // has loaded yet.
                supplyDemandEdit();
                break;
        }
    }

    /**
     * 供求关闭
     */
    private void supplyDemandClose() {
        // Sends the listing id as "ids" to the remove endpoint; on a "000" response it shows the
        // server message, finishes this screen and posts a refresh event so subscribers reload
        // their data.
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", "" + entity.getId());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .params(map).build()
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
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });
    }

    /**
     * 供求编辑
     */
    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplyDetailsBean", supplyDemandDetailsBean);
        UiManager.startActivity(mActivity, SupplyDemandModificationActivity.class, bundle);
    }

    /**
     * 获取联系电话
     */
    private void getShelterContact() {
        // Requests the listing owner's phone for the current user, sending the stored user id or
        // "" when none is stored.
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", entity.getId());
        params.put("userId", SPUtils.get(JGApplication.context, "userId", "")+"");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On success the number is shown and saved into entity so the dial button
                        // uses it, and the blurred image is swapped for the real contact block.
                        if ("000".equals(baseBean.getCode())) {
                            mTvContactInformation.setText("联系电话：" + baseBean.getData());
                            entity.setUserPhone(baseBean.getData());
                            mLlContact.setVisibility(View.VISIBLE);
                            mIvShelterContact.setVisibility(View.GONE);
                        } else {
                            // Any other response code is handed, together with the listing, to
                            // SetViewPermissionDialogUtils to decide what to show the user.
                            SetViewPermissionDialogUtils setViewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            setViewPermissionDialogUtils.setSupplyDemandDetailsContactInformation(entity, baseBean);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Handles only the title bar: the back image finishes this screen and the report text
        // opens the report screen for the current supplyId.
        int id = v.getId();
        if (id == R.id.title_left_imageview) {
            finish();
        } else if (id == R.id.title_right_textview) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyId);
            UiManager.startActivity(this, SupplyDemandReportActivity.class, bundle);
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Runs on the main thread and reloads the detail, which rebuilds the banner and blurs the
     * contact block again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        loadData();
    }

}
