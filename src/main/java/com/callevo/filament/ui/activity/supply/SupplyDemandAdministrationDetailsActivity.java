/*
 * Shows one supply or demand listing, picked by the "supplyId" intent extra, and lets the viewer
 * switch it between listed and shielded. initView reads the id and calls loadData, which GETs the
 * details, sets the title's right icon from status, and builds a banner from the video URL and the
 * comma-separated picture list. setSupplySeekDetails then fills the text rows. The phone number
 * stays behind an image until a tap sends a second request. The right title icon opens a dialog
 * that posts enable or disable, a success reloads, and a SupplyDemandRefreshBus event also
 * reloads; entity, status and split are set by loadData and read by the click handlers.
 */
package com.callevo.filament.ui.activity.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.SupplyDemandRefreshBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.entity.supply.SupplyDemandDetailsBean;
import com.callevo.filament.ui.activity.other.ImagePreActivity;
import com.callevo.filament.utlis.DateUtils;
import com.callevo.filament.utlis.SetViewPermissionDialogUtils;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供求信息管理描述页面
 */
public class SupplyDemandAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupplyDemand;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.id_tv_detail_num)
    TextView mTvDetailNum;
    @BindView(R.id.id_tv_detail_content)
    TextView mDtailContent;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_tv_specs)
    TextView mTvSpecs;
    @BindView(R.id.id_tv_grade)
    TextView mTvGrade;
    @BindView(R.id.id_tv_colour)
    TextView mTvColour;
    @BindView(R.id.id_tv_color_lustre)
    TextView mTvColorLustre;
    @BindView(R.id.id_tv_description)
    TextView mTvDescription;
    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;
    private TitleBuilderView mTitleView;
    /**
     * Replaced by the intent extra in initView; used as the query parameter for the details and as
     * "ids" for enable and disable.
     */
    String supplyId = "";
    private SupplyDemandDetailsBean supplyDemandDetailsBean;
    /**
     * Banner URLs, the video first when there is one; typed Object[] but holds only Strings, which
     * onBannerItemClick casts back. Null until a response with media arrives.
     */
    private Object[] split;

    /**
     * Null until the first successful load, which is why the contact click checks it before
     * requesting the phone.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * 1 means listed (已上架); any other value, including the default 0 before a load, is treated as
     * delisted.
     */
    private int status;

    public static final int REQUEST_CODE_PREVIEW = 101;

    @Override
    protected void initView() {
        // The id is read before loadData, since the details request and the later enable and
        // disable posts all send it.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);

        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token exists; without one the request goes
        // out with no such header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        getBuilder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // On a network failure the screen keeps whatever it showed before, and only a
                // toast is shown.
                ToastUtil.showLong(mActivity, "网络不可用，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                // The screen may be gone by now, its views unbound.
                if (isDestroyed()) {
                    return;
                }
                LogUtils.i(response);
                supplyDemandDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                // Any code other than "000" leaves the screen and the fields unchanged.
                if ("000".equals(supplyDemandDetailsBean.getCode())) {
                    entity = supplyDemandDetailsBean.getData();
                    status = entity.getStatus();
                    if (status == 1) {//已上架
                        // The icon shows the current state, and showDialog picks the opposite
                        // action from the same status.
                        mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
                    } else {//已下架
                        mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
                    }

                    String pic = entity.getPic();
                    String videoUrl = entity.getVideoUrl();
                    // The banner is hidden first and shown again only by setBannerAdapter when
                    // there is at least one URL, so a listing with no video and no pictures keeps
                    // it hidden.
                    mBannerViewSupplyDemand.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(videoUrl)) {
                        // The video URL goes first, so banner position 0 is the video. For
                        // example, videoUrl "v.mp4" and pic "a.jpg,b.jpg" give split ["v.mp4",
                        // "a.jpg", "b.jpg"]; with no pictures, just ["v.mp4"].
                        pic = StringUtils.isNotEmpty(pic) ? videoUrl + "," + pic : videoUrl;
                        JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                    }
                    if (StringUtils.isNotEmpty(pic)) {
                        // String.split keeps empty middle parts and drops trailing ones:
                        // "a.jpg,,b.jpg" gives three items with an empty one in the middle, while
                        // "," gives an empty array.
                        split = pic.split(",");
                        setBannerAdapter();
                    }

                    // Each reload shows the cover image and hides the contact row again, so the
                    // phone has to be fetched again after a refresh.
                    mIvShelterContact.setVisibility(View.VISIBLE);
                    mLlContact.setVisibility(View.GONE);
                    setSupplySeekDetails();
                }
            }
        });
    }

    private void setSupplySeekDetails() {

        // supplyType "2" labels the listing as supply; any other value, null included, labels it
        // as purchase.
        if ("2".equals(entity.getSupplyType())) {//供应
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            mTvAddress.setText("地址：" + entity.getDistrict());
        } else {//求购
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("地址：" + entity.getDistrict());
        }
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mDtailContent.setText("详情：" + entity.getRemark());
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());

        // Each optional row is hidden when its value is empty and shown otherwise, so a reload
        // that loses a value also hides a row that was visible.
        if (StringUtils.isEmpty(entity.getRemark())) {
            mDtailContent.setVisibility(View.GONE);
        } else {
            mDtailContent.setVisibility(View.VISIBLE);
            mDtailContent.setText("详情：" + entity.getRemark());
        }

        if (StringUtils.isEmpty(entity.getCount())) {
            mTvDetailNum.setVisibility(View.GONE);
        } else {
            mTvDetailNum.setVisibility(View.VISIBLE);
            // Count and unit are joined with no space: count "5" and unit "kg" give "数量：5kg".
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
    }

    private void setBannerAdapter() {
        try {
            // The else branch is reached when pic held only commas, because then split is empty.
            if (split.length > 0) {
                BannerAdapter adapter = new BannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                mBannerViewSupplyDemand.setScrollDuration(3000, 1000);
                mBannerViewSupplyDemand.setAdapter(adapter);
                // The tapped position is passed on so that the preview opens at the same item.
                mBannerViewSupplyDemand.setOnItemClickListener((view, i) -> onBannerItemClick(i));
                mBannerViewSupplyDemand.start();
                mBannerViewSupplyDemand.setVisibility(View.VISIBLE);
            } else {
                mBannerViewSupplyDemand.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBannerItemClick(int i) {
        LogUtils.i("position=" + i);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", i);
        // Copies split into an ArrayList because the Bundle takes ArrayList<String>; indexes
        // match, so with a video, position 0 passes the video URL to the preview.
        ArrayList<String> list = new ArrayList<>();
        for (int j = 0; j < split.length; j++) {
            list.add((String) split[j]);
        }
        bundle.putStringArrayList("imageList", list);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        // The starting right icon is replaced once loadData succeeds; both title icons report to
        // onClick.
        mTitleView = new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @OnClick({R.id.id_iv_shelter_contact})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.id_iv_shelter_contact://显示联系方式
                // Ignores a quick second tap so that the phone request is not sent twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (entity != null) {
                    getShelterContact();
                }
                break;
        }
    }

    /**
     * 获取联系方式
     */
    private void getShelterContact() {
        Map map = new HashMap();
        // Sends the entity's id rather than supplyId, plus the stored userId, which falls back to
        // "" when none is saved.
        map.put("supplyId", entity.getId());
        map.put("userId", "" + SPUtils.get(JGApplication.context, "userId", ""));
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"));
        getBuilder.params(map).build().execute(new StringCallback() {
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
                LogUtils.i("供求-详情获取手机号" + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // On success the phone is shown, saved into entity, and the contact row replaces
                // the cover image; any other code is passed with the entity to
                // SetViewPermissionDialogUtils.
                if ("000".equals(baseBean.getCode())) {
                    mTvContactInformation.setText("联系电话：" + baseBean.getData());
                    entity.setUserPhone(baseBean.getData());
                    mLlContact.setVisibility(View.VISIBLE);
                    mIvShelterContact.setVisibility(View.GONE);
                } else {
                    new SetViewPermissionDialogUtils(mActivity).setSupplyDemandDetailsContactInformation(entity, baseBean);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The back icon has a double-tap guard; the right icon opens the dialog on every tap.
        switch (view.getId()) {
            case R.id.title_left_imageview:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                finish();
                break;
            case R.id.title_right_imageview2:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setTitleTxt("警告");
        LogUtils.i("status=" + status);
        // The dialog text comes from status at the moment it is shown.
        if (status == 1) {
            generalDialog.setContentTxt("您将要屏蔽该条报价，是否继续");
            generalDialog.setYesTxt("屏蔽");
        } else {
            generalDialog.setContentTxt("您将要启动该条报价，是否继续");
            generalDialog.setYesTxt("启动");
        }
        generalDialog.setCureTxt("取消");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            LogUtils.i("status=" + status);
            // status is read again when the yes button is pressed, so the action follows the value
            // at that moment.
            if (status == 1) {
                shield();
            } else {
                startUp();
            }

        });
        generalDialog.setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();
        });
        generalDialog.show();
    }


    /**
     * 启动
     */
    private void startUp() {
        Map<String, String> params = new HashMap<>();
        // Posts supplyId as "ids"; on "000" loadData runs again, so the icon and status update to
        // the new state.
        params.put("ids", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/enable"));
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    loadData();//成功后刷新数据
                }
            }
        });
    }

    private void shield() {
        Map<String, String> params = new HashMap<>();
        // Mirrors startUp but posts to the disable endpoint; a success also reloads.
        params.put("ids", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/disable"));
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    loadData();//成功后刷新数据
                }
            }
        });
    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        // Layout that supplies every id bound above.
        return R.layout.activity_supply_demand_administration_details;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    //接收刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        // Any refresh event fetches the details again; the annotation delivers it on the main
        // thread.
        loadData();
    }
}
