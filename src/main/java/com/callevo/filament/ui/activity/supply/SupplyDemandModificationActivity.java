/*
 * Lets the user edit an existing supply or purchase post and save it to the server. initView reads
 * the details bean passed as the intent extra "supplyDetailsBean", fills the form and the send
 * fields from it, and asks the server for the list of units. Area, category, unit, picture and
 * video choices each update fields held on this screen. Pictures live in mPicList, which the grid
 * adapter shows and which the preview and album results replace or extend. The release button
 * reads the inputs, validates them and opens a wait dialog, then runs uploadVideo,
 * uploadVideoImage, uploadPictures and submit in that order, each started from the previous step's
 * callback.
 */
package com.callevo.filament.ui.activity.supply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.ImagePickerAdapter;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.SupplyDemandRefreshBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.entity.mine.SavePhotoBean;
import com.callevo.filament.entity.supply.SupplyDemandDetailsBean;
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
import com.radish.framelibrary.utils.SPUtils;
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
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MediaExtraInfo;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhongjh.common.utils.MediaUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.until.AreaUntil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the title bar's back listener, the picture grid's item listener and the area picker's
 * listener, so all three feed their callbacks into this screen's fields.
 */
public class SupplyDemandModificationActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position the adapter reports for the add tile; onItemClick takes it as a request to open the
     * album rather than as a picture index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code the album picker is started with in selectPic, and the one onActivityResult
     * matches to read the picked media.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;

    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_et_contact_number)
    EditText mEtContactNumber;
    @BindView(R.id.id_et_contacts)
    EditText mEtContacts;
    @BindView(R.id.id_et_number)
    EditText mEtNumber;
    @BindView(R.id.id_tv_release_number_unit)
    TextView mTvReleaseNumberUnit;
    @BindView(R.id.id_et_supply_demand_details)
    EditText mEtSupplyDemandDetails;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ImagePickerAdapter adapter;

    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;

    /**
     * Passed both to the grid adapter and to the album's selection limits, so the two share one
     * cap.
     */
    private final int maxImgCount = 6;
    /**
     * This collects the final comma-separated picture URLs across the upload chain and is read by
     * submit.
     */
    private final StringBuffer thumbImgUrlS = new StringBuffer();
    /**
     * Local picture files to upload in one save; uploadPictures clears and rebuilds it on every
     * save.
     */
    private List<File> fileList;
    /**
     * Every picture of the post, mixing remote URLs from the loaded post with local paths picked
     * from the album; uploadPictures tells the two apart by whether the string contains "http".
     */
    private final ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Area picker whose province, city and county callbacks come back to the three
     * On...ClickListener methods at the end of the class.
     */
    private AreaUntil areaUntil;
    /**
     * Province, city and county names; validation needs all three, and choosing a higher level
     * clears the lower ones.
     */
    private String mProviceName;
    private String mCityName;
    private String mCountyName;
    /**
     * Category id and name, set together from the loaded post or the category dialog; validation
     * checks them as a pair.
     */
    private String mClassifyId;
    private String mClassifyStr;
    @BindView(R.id.id_et_specifications)
    EditText mEtSpecifications; // 规格
    @BindView(R.id.id_et_grade)
    EditText mEtGrade;   // 等级
    @BindView(R.id.id_et_colour)
    EditText mEtColour; // 颜色
    @BindView(R.id.id_et_color_lustre)
    EditText mEtColorLustre; // 颜色光泽度
    private RadishDialog radishDialog;
    /**
     * Loaded post, kept so submit can send its id as supplyId.
     */
    private SupplyDemandDetailsBean supplyDemandDetailsBean;
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;
    private String mStrTitle;
    private String mStrContactNumber;
    private String mStrContacts;
    private String mStrNumber;
    private String mStrSupplyDemandDetails;
    private String mStrSpecifications; // 规格
    private String mStrGrade;   // 等级
    private String mStrColour; // 颜色
    private String mStrColorLustre; // 颜色光泽度
    /**
     * Set from the loaded post; only supply types "2" and "4" give memberType a value and the
     * screen a title, and both fields are sent with the update.
     */
    String memberType;
    String supplyType;

    /**
     * Cover image to upload; uploadVideoImage sends it only when it is non-null, and deleting the
     * video resets it to null.
     */
    File videoImageFile;

    /**
     * Remote video URL and cover URL sent with the update. They start from the loaded post, are
     * replaced by upload results, and become empty when the video is deleted.
     */
    String videoUrl = "";
    String videoPic = "";

    ArrayList<String> originalPicture = new ArrayList<>();
    /**
     * Remote URLs passed to SavePhotoUtils.delectPhoto, one by one, after a successful update.
     */
    ArrayList<String> deletePicture = new ArrayList<>();
    /**
     * Chosen unit and the choices the unit dialog offers; the single built-in entry is used until
     * getUnit's reply replaces the array.
     */
    private String mNumUnit = "";
    private String[] numUnit = new String[]{"吨"};
    /**
     * Last video picker result; it is also handed back as the preselection when the picker opens
     * again, and onActivityResult uses only its first entry.
     */
    private ArrayList<Media> videoList = new ArrayList<>();

    /**
     * Album settings from the last selectPic call, kept so onDestroy can release them.
     */
    GlobalSetting mGlobalSetting;

    /**
     * Local video picked in this session. Non-null means uploadVideo must upload it and that
     * tapping the video tile offers delete or replace.
     */
    private File videoFile;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_modification;
    }

    /**
     * The details bean must be read before setSupplyDetailsView uses it, and areaUntil must exist
     * before initListener attaches to it. getUnit is called first, but its reply comes through a
     * callback and keeps any unit the post already set.
     */
    @Override
    protected void initView() {
        fileList = new ArrayList<>();
        supplyDemandDetailsBean = (SupplyDemandDetailsBean) getIntent().getSerializableExtra("supplyDetailsBean");
        areaUntil = new AreaUntil(mActivity);
        this.getUnit();
        this.setSupplyDetailsView();

    }

    /**
     * 获取单位
     */
    private void getUnit() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("module", "6");

        // The bearer header is added only when the application holds a token; its value is
        // "bearer" joined directly to the token.
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(map)
                .build()
                .execute(new StringCallback() {

                    // Errors are ignored, which leaves the built-in unit list and whatever unit
                    // the post set.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may be gone by now, its views unbound.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" is handled; any other reply leaves both the choices and
                        // the shown unit as they were.
                        if ("000".equals(baseBean.getCode())) {
                            String unit = baseBean.getData();
                            // A data string of "吨,千克" yields two choices. The post's own unit
                            // stays; the first one is shown and sent only when the post has none.
                            numUnit = unit.split(",");
                            if (StringUtils.isEmpty(mNumUnit)) {
                                mNumUnit = numUnit[0];
                            }
                            mTvReleaseNumberUnit.setText(mNumUnit);
                        }
                    }
                });
    }

    /**
     * Copies the loaded post into the form and into the fields submit sends, so a save without
     * edits resends the post's own category, area, pictures, unit and video.
     */
    private void setSupplyDetailsView() {
        supplyDetailsBeanData = supplyDemandDetailsBean.getData();
        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();
        if (StringUtils.isNotEmpty(videoUrl)) {
            // The preview is loaded from the video URL itself, not from videoPic.
            ImageLoaderManager.loadImage(mActivity, supplyDetailsBeanData.getVideoUrl(), mIvVideoUrl);
        }

        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        // The numeric category becomes a string id for the form.
        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());

        String district = supplyDetailsBeanData.getDistrict();
        if (StringUtils.isNotEmpty(district)) {
            // The district is stored as "province/city/district", so "A/B/C" gives three parts.
            // All three text views are set before any name field, so a value with fewer parts can
            // leave some text shown while every name stays unset, and validation will then ask for
            // the area.
            String[] split = district.split("/");
            try {
                mTvProvince.setText(split[0]);
                mTvCity.setText(split[1]);
                mTvDistrict.setText(split[2]);

                mProviceName = split[0];
                mCityName = split[1];
                mCountyName = split[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String pic = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            // Empty entries from a doubled or trailing comma are skipped, so "u1,,u2," yields two
            // pictures.
            String[] pics = pic.split(",");
            try {
                for (String s : pics) {
                    if (StringUtils.isNotEmpty(s)) {
                        mPicList.add(s);
                    }
                }
            } catch (Exception ignored) {

            }
        }
        // The numeric type is compared as text; a type other than 2 or 4 leaves memberType null
        // and the count hint unchanged.
        supplyType = String.valueOf(supplyDetailsBeanData.getSupplyType());
        if ("2".equals(supplyType)) {
            memberType = "616";
            supplyType = "2";
            mEtNumber.setHint("请输入供应量");
        } else if ("4".equals(supplyType)) {
            memberType = "616";
            supplyType = "4";
            mEtNumber.setHint("请输入采购量");
        }

        mEtContacts.setText(supplyDetailsBeanData.getUserName());
        mEtContactNumber.setText(supplyDetailsBeanData.getUserPhone());

        // The post's unit replaces the built-in default; when it is empty, getUnit's reply fills
        // in the first unit from the server.
        mNumUnit = supplyDetailsBeanData.getUnit();
        mTvReleaseNumberUnit.setText(mNumUnit);
        mStrSupplyDemandDetails = supplyDetailsBeanData.getRemark();
        mEtSupplyDemandDetails.setText(mStrSupplyDemandDetails);
        mStrColorLustre = supplyDetailsBeanData.getColorLustre();
        mEtColorLustre.setText(mStrColorLustre);
        mStrColour = supplyDetailsBeanData.getColour();
        mEtColour.setText(mStrColour);
        mStrGrade = supplyDetailsBeanData.getGrade();
        mEtGrade.setText(mStrGrade);
        mStrSpecifications = supplyDetailsBeanData.getSpecs();
        mEtSpecifications.setText(mStrSpecifications);
        mStrNumber = supplyDetailsBeanData.getCount();
        mEtNumber.setText(mStrNumber);

    }


    /**
     * Reads supplyType, which setSupplyDetailsView sets; for a type other than 2 or 4 no title bar
     * is built.
     */
    @Override
    protected void initTitle() {
        if ("2".equals(supplyType)) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("修改供应")
                    .setLeftTextOrImageListener(this);
        } else if ("4".equals(supplyType)) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("修改采购")
                    .setLeftTextOrImageListener(this);
        }
    }

    @Override
    protected void initData() {

        // The grid shows mPicList in three columns, with maxImgCount given to the adapter as its
        // limit.
        adapter = new ImagePickerAdapter(this, mPicList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The current picture count is handed to selectPic, which forwards it into the album's
        // selection limits.
        if (position == IMAGE_ITEM_ADD) {
            selectPic(mPicList.size());
        } else {
            viewPluImg(position);
        }
    }

    /**
     * 图片预览
     */
    private void viewPluImg(int position) {

        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGlobalSetting exists only once the album was opened, hence the null check.
        if (null!=mGlobalSetting){
            mGlobalSetting.onDestroy();
        }
    }

    //调用相册
    private void selectPic(int size) {
        LogUtils.i("maxTotal=" + size);


        // Camera and album accept every media type; GIFs go through GifSizeFilter with 320 by 320
        // and 5 * 1024 * 1024 = 5242880 bytes, and originals are capped by maxOriginalSize(10).
        CameraSetting cameraSetting = new CameraSetting()
                .mimeTypeSet(MimeType.ofAll());

        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofAll())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .originalEnable(true)
                .maxOriginalSize(10);
        mGlobalSetting = MultiMediaSetting.from(mActivity)
                .choose(MimeType.ofAll());
        //添加相册全局配置

        mGlobalSetting
                .albumSetting(albumSetting);
        // Captured files are saved through the app's file provider authority, and the picked media
        // return under REQUEST_CODE_CHOOSE.
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.callevo.filament.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())

                .maxSelectablePerMediaType(null, maxImgCount, 0, 0, size, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Handles three returns: the preview (request 10, result 11), the album (REQUEST_CODE_CHOOSE)
     * and the video picker (result 10086, the value getVideo passes). The video branch is checked
     * only when the request code is not the album's.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> lists = data.getStringArrayListExtra("img_list");
            // The returned list replaces the current one entirely rather than being merged into
            // it.
            mPicList.clear();
            mPicList.addAll(lists);
            adapter.setImages(mPicList);
        }

        if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                // 判断是否点了应用按钮
                if (!data.getBooleanExtra("extra_result_apply", false)) {
                    // 拿到所有媒体的数据
                    List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                    for (LocalFile localFile : localFiles
                    ) {
                        // Videos reported with width 0 get their width, height and duration
                        // measured from the file.
                        if (localFile.getWidth() == 0 && localFile.isVideo()) {
                            MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                            localFile.setWidth(mediaExtraInfo.getWidth());
                            localFile.setHeight(mediaExtraInfo.getHeight());
                            localFile.setDuration(mediaExtraInfo.getDuration());
                        }
                    }
                    // Picked paths are appended after the existing entries; as local paths they
                    // will be uploaded by uploadPictures.
                    for (LocalFile localFile : localFiles
                    ) {
                        mPicList.add(localFile.getPath());
                    }
                    adapter.setImages(mPicList);
                }
            } catch (Exception e) {
                // A failure while reading the result is only printed; entries added before the
                // failing step stay in the list.
                e.printStackTrace();
            }
        } else if (resultCode == 10086) {
            videoList.clear();
            videoList.addAll(data.getParcelableArrayListExtra("select_result"));
            // Only the first selected video is used, matching maxNum(1) in getVideo.
            Media media = videoList.get(0);
            videoFile = new File(media.path);
            // A new video has no cover yet, so the old cover is not sent with it.
            videoPic = "";
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
        }
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Opens the picker for at most one video of up to 100 * 1024 * 1024 = 104857600 bytes, without
     * GIFs or a camera option, preselecting the last pick; the result arrives in onActivityResult
     * with result code 10086.
     */
    private void getVideo() {
        new ImagePicker.Builder()
                //设置最多选择数
                .maxNum(1)
                .setSelectGif(false)
                //图片大小限制
                .maxImageSize(25 * 1024 * 1024)
                //视频大小限制
                .maxVideoSize(100 * 1024 * 1024)
                .isReturnUri(AndroidQUtil.isAndroidQ())
                .selectMode(102)
                //传入已经选择的视频
                .defaultSelectList(videoList)
                //不显示相机选项
                .needCamera(false)
                .builder()
                .start(this, 102, 10086);
    }

    /**
     * Only a video picked in this session offers delete or replace; a video loaded from the post
     * leaves videoFile null, so tapping the tile opens the picker directly.
     */
    private void modifyVideo() {
        if (videoFile != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(index -> {
                switch (index) {
                    case 0:
                        // Clearing videoUrl and videoPic to empty strings makes submit send
                        // empty values for both fields.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        // The tile falls back to the add image, so the next tap on it opens the
                        // picker.
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }

    @OnClick({R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_tv_classification, R.id.id_btn_release, R.id.id_tv_release_number_unit, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Province, city and district each open the area picker for their level, and its
            // choice returns through the listener methods below.
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // City and district need the level above chosen first; "请选择" and an empty name
                // both count as not chosen.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog dialog = new SupplyDemandClassDialog(mActivity);
                // The chosen category replaces both id and name at once, keeping the pair
                // consistent for validation.
                dialog.setOfferClassDialogClickListener((id, name) -> {
                    mClassifyId = id;
                    mClassifyStr = name;
                    mTvClassification.setText(name);
                });
                dialog.show();
                break;
            case R.id.id_btn_release:
                // Quick repeat taps are dropped so the save chain does not start twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                getInputContent();
                // Nothing is sent when validation fails. The wait dialog opened here is dismissed
                // by whichever step ends the chain, whether an upload fails or submit gets its
                // reply.
                if (mJudgeData()) {
                    if ("2".equals(supplyType)) {
                        // 弹出等待框
                        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改供应");
                    } else {
                        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改采购");
                    }
                    uploadVideo();
                }
                break;
            case R.id.id_tv_release_number_unit:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                // No item is preselected (-1); picking one sets mNumUnit, which submit sends as
                // the unit.
                builder.setSingleChoiceItems(numUnit, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mNumUnit = numUnit[i];
                        mTvReleaseNumberUnit.setText(mNumUnit);
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.id_iv_video_url:
                // The video tile needs the permissions NeedPermission lists; when they are all
                // held it goes straight to modifyVideo, otherwise a permission dialog asks first.
                if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() -> {
                        Permissions.with(mActivity)
                                .permission(NeedPermission.getNeedPermissions(mActivity))
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        // Only a full grant opens the video choice; a partial
                                        // grant shows a toast and stops.
                                        if (all) {
                                            modifyVideo();
                                        } else {
                                            ToastUtil.showShort(mActivity, "部分权限获取失败");
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean never) {
                                        // When the user chose never to be asked again, the system
                                        // permission settings open instead of a toast.
                                        if (never) {
                                            Permissions.gotoPermissionSettings(mActivity);
                                        } else {
                                            ToastUtil.showShort(mActivity, "获取权限失败");
                                        }
                                    }
                                });
                    }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Title, contacts, count and phone are trimmed; specs, grade, colour, lustre and details are
     * kept as typed, spaces included.
     */
    private void getInputContent() {
        mStrTitle = mEtTitle.getText().toString().trim();
        mStrContacts = mEtContacts.getText().toString().trim();
        mStrNumber = mEtNumber.getText().toString().trim();
        mStrContactNumber = mEtContactNumber.getText().toString().trim();
        mStrSpecifications = mEtSpecifications.getText().toString();
        mStrGrade = mEtGrade.getText().toString();
        mStrColour = mEtColour.getText().toString();
        mStrColorLustre = mEtColorLustre.getText().toString();
        mStrSupplyDemandDetails = mEtSupplyDemandDetails.getText().toString();
    }

    /**
     * 判断数据是否符合
     */
    private boolean mJudgeData() {

        // Checks run in order and stop at the first failure with a toast: title, category,
        // contacts, phone presence, phone format, then all three area parts. Specs, grade, colour,
        // lustre, details and count are not checked.
        if (TextUtils.isEmpty(mStrTitle) || "".equals(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        // The category "全部" passes with an empty id, which submit then sends as categoryId.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        }
        if (TextUtils.isEmpty(mStrContacts) || "".equals(mStrContacts)) {
            ToastUtil.showShort(mActivity, "请输入联系人！");
            return false;
        } else if (TextUtils.isEmpty(mStrContactNumber) || "".equals(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "请输入联系方式！");
            return false;
        } else if (!CheckFormatUtil.isPhoneNumberValid(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "手机号格式不正确!");
            return false;
        } else if (TextUtils.isEmpty(mProviceName) || "".equals(mProviceName) || TextUtils.isEmpty(mCityName) || "".equals(mCityName) || TextUtils.isEmpty(mCountyName) || "".equals(mCountyName)) {
            ToastUtil.showShort(mActivity, "请选择所在地区！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The save runs as a chain: video file, then video cover, then pictures, then the update
     * request. Each upload step continues only when its callback returns a non-null bean with code
     * 1; otherwise the wait dialog is dismissed and the failure is shown.
     */
    private void uploadVideo() {

        if (null != videoFile) {
            SavePhotoUtils.saveFile(videoFile, "/video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    // Only the first returned https URL is kept as the video URL.
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "上传失败");
                }
            });
        } else {
            // Without a new video, videoUrl keeps the loaded or cleared value.
            uploadVideoImage();
        }

    }

    /**
     * Same pattern as uploadVideo for the cover, saved under "/video/supply" like the video;
     * without a new cover, videoPic keeps its value, which is empty after a new video was picked.
     */
    private void uploadVideoImage() {
        if (null != videoImageFile) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "上传失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    private void uploadPictures() {
        // Each submit starts from empty lists.
        thumbImgUrlS.setLength(0);
        fileList.clear();
        if (null != mPicList && mPicList.size() > 0) {
            fileList = new ArrayList<>();
            for (String src : mPicList) {
                // Entries containing "http" are already remote and are kept as URLs followed by a
                // comma; every other entry is a local path to upload. For [remote a, local b.jpg]
                // the buffer becomes "a," and one file is uploaded.
                if (src.indexOf("http") == -1) {
                    fileList.add(new File(src));
                } else {
                    thumbImgUrlS.append(src).append(",");
                }
            }
        }

        //先上传文件然后拿到上传文件链接，然后进行入参
        if (null != fileList && fileList.size() > 0) {
            // All local files go in one request; the returned URLs are appended in order with
            // commas between them and none after the last, so with "a," already present and two
            // uploads the buffer becomes "a,u1,u2".
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", fileList, bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = bean.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if ((urlBean.getHttps().size() - 1) != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i)).append(",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                        }
                    }
                    submit();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "上传失败");
                }
            });
        } else {
            // With nothing local to upload, the buffer holds only the remote URLs, ending in a
            // comma that submit removes.
            submit();
        }
    }


    /**
     * Builds the whole form from fields filled by the earlier steps and posts it as an update of
     * the post with the loaded id.
     */
    private void submit() {

        HashMap<String, String> map = new HashMap<>();

        // The district is rejoined in the "province/city/district" form that setSupplyDetailsView
        // splits.
        String district = StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName);
        map.put("categoryId", mClassifyId);
        map.put("memberType", memberType);
        map.put("supplyId", supplyDemandDetailsBean.getData().getId() + "");
        map.put("supplyType", supplyType);
        map.put("district", district);
        // With no pictures the pic key is left out entirely rather than sent empty.
        if (thumbImgUrlS.length() > 0) {
            // 只去掉末尾多余的逗号
            String pic = thumbImgUrlS.toString();
            map.put("pic", pic.endsWith(",") ? pic.substring(0, pic.length() - 1) : pic);
        }
        map.put("shareTitle", mStrTitle);
        map.put("title", mStrTitle);
        // The user id comes from shared preferences, with an empty string as the default.
        map.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        map.put("categoryId", mClassifyId);
        map.put("userName", mStrContacts);
        map.put("userPhone", mStrContactNumber);
        // The details text is sent both as shareContent and as remark, as the title is sent as
        // shareTitle and title.
        map.put("shareContent", mStrSupplyDemandDetails);
        map.put("remark", mStrSupplyDemandDetails);
        map.put("specs", mStrSpecifications);
        map.put("count", mStrNumber);
        map.put("unit", mNumUnit);
        map.put("grade", mStrGrade);
        map.put("colour", mStrColour);
        map.put("colorLustre", mStrColorLustre);
        map.put("videoUrl", videoUrl);
        map.put("videoPic", videoPic);

        LogUtils.i(map.toString());
        String access_token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + access_token)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the wait dialog closes and the screen stays open, so
                        // the user can tap release again; files uploaded earlier in the chain are
                        // kept.
                        ToastUtil.showLong(mActivity, "修改失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        // The reply is parsed as a BaseBean and read for its message and code.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        // The server's message is shown either way. Only code "000" counts as
                        // success. The screen closes, listeners are told to refresh, and the URLs
                        // in deletePicture are then deleted.
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        if ("000".equals(baseBean.getCode())) {
                            finish();
                            //通知刷新
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                            if (deletePicture.size() > 0) {
                                for (String url : deletePicture) {
                                    SavePhotoUtils.delectPhoto(url);
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void OnProvinceClickListener(String name, String code) {
        mTvCity.setText("");
        mCityName = "";
        mTvDistrict.setText("");
        mCountyName = "";
        mTvProvince.setText(name);
        mProviceName = name.trim();
    }

    @Override
    public void OnCityClickListener(String name, String code) {
        mTvDistrict.setText("");
        mCountyName = "";
        mCityName = name.trim();
        mTvCity.setText(name);
    }

    @Override
    public void OnCountyClickListener(String name, String code) {
        mCountyName = name.trim();
        mTvDistrict.setText(name);
    }


}
