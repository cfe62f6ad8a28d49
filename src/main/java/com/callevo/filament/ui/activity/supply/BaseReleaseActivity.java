/*
 * Shared publish form for supply and purchase posts. Each subclass passes a supplyType code, a
 * screen title and a quantity hint; this class loads the unit list, collects a category, a
 * province/city/county chain, pictures and at most one video, then validates the form and posts it
 * to /supply/add. Clicks arrive through onViewClicked, while pickers report back through
 * onActivityResult and the AreaUntil callbacks; these write the shared fields that mJudgeData and
 * submit read. Publishing is a chain of callbacks (uploadVideo, then uploadPictures, then submit),
 * and each step calls the next only on success. The wait dialog is shown before the chain starts
 * and is dismissed on any failure or on the final reply; a "000" reply closes the screen and posts
 * a refresh event chosen by supplyType.
 */
package com.callevo.filament.ui.activity.supply;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.ImagePickerAdapter;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.DemandRefreshBus;
import com.callevo.filament.bus.SupplyRefreshBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.ui.activity.other.PlusImageActivity;
import com.callevo.filament.utlis.SavePhotoUtils;
import com.callevo.filament.utlis.configuration.GifSizeFilter;
import com.callevo.filament.utlis.configuration.Glide4Engine;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.view.dialog.BaseShowDialog;
import com.callevo.filament.view.dialog.ListBottomDialog;
import com.callevo.filament.view.dialog.PermissionDialog;
import com.callevo.filament.view.dialog.SupplyDemandClassDialog;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.CheckFormatUtil;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.NeedPermission;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;
import com.wu.media.utils.AndroidQUtil;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.until.AreaUntil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 发布供应/采购共用的表单：与修改页同样的字段和选择器，空白开始，提交到 /supply/add
 */
abstract class BaseReleaseActivity extends MyBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {

    /**
     * Request code for the album picker; onActivityResult matches it to append the picked files to
     * mPicList.
     */
    private static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * Picture cap, passed both to the image adapter and to the album picker's per-type limit.
     */
    private static final int maxImgCount = 6;

    /**
     * None of these views is assigned in this class. They are package-visible so they can be set
     * from outside, and the methods below use them without null checks.
     */
    EditText mEtTitle;
    TextView mTvClassification;
    TextView mSelectProvinceTv;
    TextView mSelectCityTv;
    TextView mSelectCountyTv;
    RecyclerView recyclerView;
    EditText mEtContacts;
    EditText mEtContactNumber;
    EditText mEtNumber;
    TextView mTvReleaseNumberUnit;
    EditText mEtSpecifications; // 规格
    EditText mEtGrade;   // 等级
    EditText mEtColour; // 颜色
    EditText mEtColorLustre; // 颜色光泽度
    EditText mEtSupplyDemandDetails;
    ImageView mIvVideoUrl;

    /**
     * Sent as-is in the form, and it also picks the event posted after a successful publish: "2"
     * posts SupplyRefreshBus, any other value DemandRefreshBus.
     */
    private final String supplyType;
    private final String title;
    private final String numberHint;
    private ImagePickerAdapter adapter;
    /**
     * Local paths of the chosen pictures, shared with the adapter. Album picks are appended to it,
     * and the list is replaced in full when the preview screen returns an edited list.
     */
    private final ArrayList<String> mPicList = new ArrayList<>();
    private AreaUntil areaUntil;
    /**
     * Area chain filled by the AreaUntil callbacks. Choosing a province clears city and county,
     * and choosing a city clears county, so an empty lower level always means it must be chosen
     * again.
     */
    private String mProviceName;
    private String mCityName;
    private String mCountyName;
    /**
     * Set together by the category dialog; mJudgeData requires both to be non-empty.
     */
    private String mClassifyId;
    private String mClassifyStr;
    /**
     * Unit shown next to the quantity and sent with it. It starts as 吨 (ton) and is replaced by
     * the first server unit when getUnit succeeds, so the label and the submitted value always
     * match.
     */
    private String mNumUnit = "吨";
    /**
     * Choices for the unit dialog: a one-item fallback until getUnit replaces it with the server
     * list.
     */
    private String[] numUnit = new String[]{"吨"};
    /**
     * Holds the picked video and is handed back to the picker as its default selection. videoFile
     * is the path of its first entry, and null means no video is attached.
     */
    private final ArrayList<Media> videoList = new ArrayList<>();
    private File videoFile;
    /**
     * Remote URL of the uploaded video, set only when that upload succeeds; otherwise the empty
     * value is sent.
     */
    private String videoUrl = "";
    /**
     * Wait dialog created when publishing starts; uploadFailed and both submit callbacks dismiss
     * it.
     */
    private RadishDialog radishDialog;
    private GlobalSetting mGlobalSetting;

    /**
     * These three values are the only differences between subclasses: supplyType goes into the
     * request, title heads the screen and the wait dialog, and numberHint labels the quantity
     * field.
     */
    BaseReleaseActivity(String supplyType, String title, String numberHint) {
        this.supplyType = supplyType;
        this.title = title;
        this.numberHint = numberHint;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_modification;
    }

    @Override
    protected void initView() {
        // Creates the area helper that initListener and the area clicks rely on, shows the
        // fallback unit, then requests the server units, which arrive later and overwrite the
        // label.
        areaUntil = new AreaUntil(mActivity);
        mEtNumber.setHint(numberHint);
        mTvReleaseNumberUnit.setText(mNumUnit);
        getUnit();
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(title)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The adapter shares mPicList, so appending paths and calling setImages is enough to show
        // new pictures; the grid has three columns.
        adapter = new ImagePickerAdapter(this, mPicList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    /**
     * 获取单位，显示的即提交的
     */
    private void getUnit() {
        // Requests /supply/getUnit with module 6, adding the bearer header only when a token is
        // stored. On code "000" with non-empty data, "吨,kg" becomes ["吨","kg"] and "吨" becomes the
        // shown and submitted unit. On an error or any other reply the fallback stays.
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "6");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getUnit")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode()) && StringUtils.isNotEmpty(baseBean.getData())) {
                            numUnit = baseBean.getData().split(",");
                            mNumUnit = numUnit[0];
                            mTvReleaseNumberUnit.setText(mNumUnit);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the album with the current picture count. Any other position opens the
        // preview with the whole list and that index, under request code 10, so an edited list can
        // come back.
        if (position == -1) {
            selectPic(mPicList.size());
        } else {
            Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
            intentPreview.putStringArrayListExtra("img_list", mPicList);
            intentPreview.putExtra("position", position);
            startActivityForResult(intentPreview, 10);
        }
    }

    //调用相册
    private void selectPic(int size) {
        // Accepts all media types and numbers the picks. GifSizeFilter(320, 320, 5 MB) screens
        // GIFs, and originals are allowed with maxOriginalSize(10). The number of pictures already
        // held is passed into the per-type limit along with maxImgCount.
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofAll())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .originalEnable(true)
                .maxOriginalSize(10);
        // Kept in a field so onDestroy can release it.
        mGlobalSetting = MultiMediaSetting.from(mActivity).choose(MimeType.ofAll());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.callevo.filament.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, maxImgCount, 0, 0, size, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the album was never opened, hence the check.
        if (null != mGlobalSetting) {
            mGlobalSetting.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview result: resultCode 11 carries the edited list, which replaces mPicList in full.
        if (requestCode == 10 && resultCode == 11) {
            mPicList.clear();
            mPicList.addAll(data.getStringArrayListExtra("img_list"));
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE && data != null && !data.getBooleanExtra("extra_result_apply", false)) {
            List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
            for (LocalFile localFile : localFiles) {
                mPicList.add(localFile.getPath());
            }
            adapter.setImages(mPicList);
        } else if (resultCode == 10086) {
            videoList.clear();
            videoList.addAll(data.getParcelableArrayListExtra("select_result"));
            videoFile = new File(videoList.get(0).path);
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
        }
    }

    private void getVideo() {
        // Allows one item, with no GIFs and no camera; images may be up to 25 MB and videos up to
        // 100 MB. URIs are returned on Android Q, and the current videoList is preselected.
        new ImagePicker.Builder()
                .maxNum(1)
                .setSelectGif(false)
                .maxImageSize(25 * 1024 * 1024)
                .maxVideoSize(100 * 1024 * 1024)
                .isReturnUri(AndroidQUtil.isAndroidQ())
                .selectMode(102)
                .defaultSelectList(videoList)
                .needCamera(false)
                .builder()
                .start(this, 102, 10086);
    }

    /**
     * 已选视频可删除或重选
     */
    private void modifyVideo() {
        // With no video, this goes straight to the picker. With one, a bottom list offers index 0
        // to delete it (file and list cleared, add image restored) or index 1 to pick again.
        if (videoFile == null) {
            getVideo();
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add("删除视频");
        list.add("上传视频");
        ListBottomDialog dialog = new ListBottomDialog(mActivity);
        dialog.setList(list);
        dialog.setCallback(index -> {
            if (index == 0) {
                videoFile = null;
                videoList.clear();
                mIvVideoUrl.setImageResource(R.drawable.selector_image_add);
            } else {
                getVideo();
            }
        });
        dialog.show();
    }

    void onViewClicked(View view) {
        // Dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // City and district lists depend on the level above, so each is blocked with a
                // toast until its parent name is set.
                if (TextUtils.isEmpty(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog dialog = new SupplyDemandClassDialog(mActivity);
                dialog.setOfferClassDialogClickListener((id, name) -> {
                    mClassifyId = id;
                    mClassifyStr = name;
                    mTvClassification.setText(name);
                });
                dialog.show();
                break;
            case R.id.id_tv_release_number_unit:
                // Single-choice dialog over numUnit with nothing preselected (-1). Picking index i
                // stores and shows numUnit[i], then closes the dialog.
                new AlertDialog.Builder(mActivity)
                        .setTitle("单位")
                        .setSingleChoiceItems(numUnit, -1, (dialogInterface, i) -> {
                            mNumUnit = numUnit[i];
                            mTvReleaseNumberUnit.setText(mNumUnit);
                            dialogInterface.dismiss();
                        })
                        .show();
                break;
            case R.id.id_iv_video_url:
                // Video picking needs the NeedPermission set. If any permission is missing, an
                // explanation dialog comes first. modifyVideo runs only when all are granted, and
                // a permanent denial opens the system settings.
                if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() ->
                            Permissions.with(mActivity)
                                    .permission(NeedPermission.getNeedPermissions(mActivity))
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean all) {
                                            if (all) {
                                                modifyVideo();
                                            } else {
                                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                                            }
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean never) {
                                            if (never) {
                                                Permissions.gotoPermissionSettings(mActivity);
                                            } else {
                                                ToastUtil.showShort(mActivity, "获取权限失败");
                                            }
                                        }
                                    })).show();
                }
                break;
            case R.id.id_btn_release:
                // Ignores a repeated tap inside NoDoubleClickUtils' window, so the upload chain is
                // not started twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (mJudgeData()) {
                    // The dialog must exist before uploadVideo, because every later failure or
                    // reply dismisses it.
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, title);
                    uploadVideo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断数据是否符合
     */
    private boolean mJudgeData() {
        // Checks in order and toasts only the first failure: title, category id and name, contact,
        // phone present, phone format, then all three area levels. For example, with a title and
        // category but no contact, only the contact toast shows and false is returned. Quantity,
        // specs, grade, colour, lustre, details and media are optional.
        String phone = mEtContactNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            ToastUtil.showShort(mActivity, "请输入标题！");
        } else if (TextUtils.isEmpty(mClassifyId) || TextUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
        } else if (TextUtils.isEmpty(mEtContacts.getText().toString().trim())) {
            ToastUtil.showShort(mActivity, "请输入联系人！");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mActivity, "请输入联系方式！");
        } else if (!CheckFormatUtil.isPhoneNumberValid(phone)) {
            ToastUtil.showShort(mActivity, "手机号格式不正确!");
        } else if (TextUtils.isEmpty(mProviceName) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mCountyName)) {
            ToastUtil.showShort(mActivity, "请选择所在地区！");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 先传视频，再传图片，最后发布
     */
    private void uploadVideo() {
        // With no video, pictures are uploaded next and videoUrl stays unchanged. Otherwise the
        // file goes to /video/supply. Code 1 takes the first https URL and continues; a null
        // result or any other code ends the chain through uploadFailed.
        if (null == videoFile) {
            uploadPictures();
            return;
        }
        SavePhotoUtils.saveFile(videoFile, "/video/supply", bean -> {
            if (bean != null && 1 == bean.getCode()) {
                videoUrl = bean.getUrl().getHttps().get(0);
                uploadPictures();
            } else {
                uploadFailed();
            }
        });
    }

    private void uploadPictures() {
        // Each path becomes a File. With none, submit gets an empty string and no pic field is
        // sent. Otherwise all files go to /supply in one call, and on code 1 the returned https
        // URLs are joined with commas, e.g. [u1, u2] becomes "u1,u2".
        List<File> fileList = new ArrayList<>();
        for (String src : mPicList) {
            fileList.add(new File(src));
        }
        if (fileList.isEmpty()) {
            submit("");
            return;
        }
        SavePhotoUtils.savePhotoMore(mActivity, "/supply", fileList, bean -> {
            if (bean != null && 1 == bean.getCode()) {
                submit(TextUtils.join(",", bean.getUrl().getHttps()));
            } else {
                uploadFailed();
            }
        });
    }

    private void uploadFailed() {
        // Ends the chain: hides the wait dialog and toasts the upload failure, and nothing is
        // posted to /supply/add.
        radishDialog.dismiss();
        ToastUtil.showShort(mActivity, "上传失败");
    }

    private void submit(String pic) {
        // The form sends the title as both title and shareTitle, and the details text as both
        // remark and shareContent. Title, contact, phone and count are trimmed; specs, grade,
        // colour, lustre and details are sent as typed.
        HashMap<String, String> map = new HashMap<>();
        String remark = mEtSupplyDemandDetails.getText().toString();
        map.put("categoryId", mClassifyId);
        map.put("memberType", "616");
        map.put("supplyType", supplyType);
        // Joins the three area names with slashes, e.g. province A, city B, county C gives
        // "A/B/C".
        map.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName));
        if (StringUtils.isNotEmpty(pic)) {
            map.put("pic", pic);
        }
        map.put("shareTitle", mEtTitle.getText().toString().trim());
        map.put("title", mEtTitle.getText().toString().trim());
        map.put("userName", mEtContacts.getText().toString().trim());
        map.put("userPhone", mEtContactNumber.getText().toString().trim());
        map.put("shareContent", remark);
        map.put("remark", remark);
        map.put("specs", mEtSpecifications.getText().toString());
        map.put("count", mEtNumber.getText().toString().trim());
        map.put("unit", mNumUnit);
        map.put("grade", mEtGrade.getText().toString());
        map.put("colour", mEtColour.getText().toString());
        map.put("colorLustre", mEtColorLustre.getText().toString());
        map.put("videoUrl", videoUrl);
        map.put("videoPic", "");
        LogUtils.i(map.toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // The Authorization header is added only when a token is stored.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed and the server message toasted whatever the
                        // code. Only "000" closes the screen and posts the refresh event that
                        // matches supplyType.
                        radishDialog.dismiss();
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        if ("000".equals(baseBean.getCode())) {
                            finish();
                            //通知刷新
                            EventBus.getDefault().post("2".equals(supplyType) ? new SupplyRefreshBus() : new DemandRefreshBus());
                        }
                    }
                });
    }

    @Override
    public void OnProvinceClickListener(String name, String code) {
        // A new province invalidates the lower levels, so city and county are cleared in both the
        // text and the fields. The name is trimmed for storage but shown as given.
        mSelectCityTv.setText("");
        mCityName = "";
        mSelectCountyTv.setText("");
        mCountyName = "";
        mSelectProvinceTv.setText(name);
        mProviceName = name.trim();
    }

    @Override
    public void OnCityClickListener(String name, String code) {
        // A new city invalidates only the county.
        mSelectCountyTv.setText("");
        mCountyName = "";
        mCityName = name.trim();
        mSelectCityTv.setText(name);
    }

    @Override
    public void OnCountyClickListener(String name, String code) {
        // Lowest level, so nothing below it needs clearing.
        mCountyName = name.trim();
        mSelectCountyTv.setText(name);
    }
}
