/*
 * Lets the signed-in user edit their own business card. On start it fetches the current card and
 * the identity list, fills the text fields, the province/city/district choice and six picture
 * groups, and keeps each group as a list of strings that mixes server URLs with local paths picked
 * in the album. Saving checks name, identity and company, then uploadPictures walks the six groups
 * one at a time, uploading local files and swapping their paths for the returned URLs in place,
 * and only after the last group calls submit to post the whole form. The group index 0 to 5 ties
 * together picLists, the request codes, the pics array in setInformationView and the keys in
 * submit.
 */
package com.callevo.filament.ui.activity.businesscard;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.adapter.ImagePickerAdapter;
import com.callevo.filament.adapter.user.IdentityListAdapter;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.businesscard.CardDetailBean;
import com.callevo.filament.entity.user.PerfectInfoModel;
import com.callevo.filament.ui.activity.other.PlusImageActivity;
import com.callevo.filament.utlis.SavePhotoUtils;
import com.callevo.filament.utlis.configuration.GifSizeFilter;
import com.callevo.filament.utlis.configuration.Glide4Engine;
import com.callevo.filament.view.ClearWriteEditText;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 编辑企业信息：显示自己的名片信息，改后上传新图片再保存
 */
public class EditEnterpriseInformationActivity extends MyBaseActivity implements View.OnClickListener, AreaUntil.OnAreaClickListener {

    /**
     * 六组图片各自的选图请求码（预览请求码为其加 10）：头像、公司地图、顶部海报、主宣传图、产品图、原材料图
     */
    private static final int REQUEST_CODE_CHOOSE = 300;
    /**
     * Preview codes are 310 plus a grid group 3 to 5, so 313 to 315, while choose codes are 300 to
     * 305, so the ranges never collide; e.g. 304 picks product pictures and 314 previews them.
     */
    private static final int REQUEST_CODE_PREVIEW = 310;
    /**
     * Position the grid adapters report when the add tile, not a picture, is tapped.
     */
    private static final int IMAGE_ITEM_ADD = -1;
    private static final int MAX_IMG_COUNT = 6;

    ImageView mIvHeadPortrait;
    LinearLayout mLlHeadPortrait;
    ClearWriteEditText mEtMemberName;
    TextView mTvIdentity;
    LinearLayout mLlIdentity;
    ClearWriteEditText mEtCorporateName;
    TextView mTvProvince;
    TextView mTvCity;
    TextView mTvDistrict;
    ClearWriteEditText mEtDemandInformation;
    ClearWriteEditText mEtSupplyInformation;
    ClearWriteEditText mEtRawMaterial;
    ClearWriteEditText mEtEnterpriseIntroduction;
    ClearWriteEditText mEtMainBusiness;
    ClearWriteEditText mEtProductPicIntroduce;
    ImageView mIvCompanyMap;
    ImageView mIvTopPoster;
    RecyclerView mRecyclerViewMainPublicityMap;
    RecyclerView mRecyclerViewCompanyProductDiagram;
    RecyclerView mRecyclerViewRawMaterial;

    private AreaUntil areaUntil;
    /**
     * Current area choice; each level is reset to empty when a higher level changes, so a
     * non-empty county means all three levels are set.
     */
    private String mProviceName;
    private String mCityName;
    private String mCountyName;
    /**
     * Identity picked in the dialog or loaded with the card; saving is refused while it is empty.
     */
    private String mIdentity;
    /**
     * Filled by loadIdentity; the identity dialog lists whatever it holds at click time, so before
     * that response arrives the dialog has no entries.
     */
    private final List<PerfectInfoModel.DataBean> identityList = new ArrayList<>();
    /**
     * 图片：网络地址或本地新选的路径，保存时先把本地的上传换成地址
     */
    private final List<ArrayList<String>> picLists = new ArrayList<>();
    /**
     * Grid adapters for groups 3, 4 and 5, stored at positions 0 to 2, hence the index - 3 in
     * showPictures.
     */
    private final List<ImagePickerAdapter> pickerAdapters = new ArrayList<>();
    private final ImageView[] singleImageViews = new ImageView[3];
    /**
     * Kept from the last album launch so onDestroy can release it; each selectPic call replaces
     * it.
     */
    private GlobalSetting mGlobalSetting;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_enterprise_information;
    }

    @Override
    protected void initView() {
        areaUntil = new AreaUntil(mActivity);
        // Filled in group order so showPictures can address the single images by group index.
        singleImageViews[0] = mIvHeadPortrait;
        singleImageViews[1] = mIvCompanyMap;
        singleImageViews[2] = mIvTopPoster;
        RecyclerView[] recyclerViews = {mRecyclerViewMainPublicityMap, mRecyclerViewCompanyProductDiagram, mRecyclerViewRawMaterial};
        // All six lists must exist before the adapters below are built, since each adapter is
        // given its group's list.
        for (int i = 0; i < 6; i++) {
            picLists.add(new ArrayList<>());
        }
        for (int i = 0; i < recyclerViews.length; i++) {
            // Grid i serves group i + 3; the local copy is effectively final so the click lambda
            // can capture it.
            int index = i + 3;
            ImagePickerAdapter adapter = new ImagePickerAdapter(this, picLists.get(index), MAX_IMG_COUNT);
            adapter.setOnItemClickListener((view, position) -> {
                if (position == IMAGE_ITEM_ADD) {
                    // Opens the album with the grid's limit and the number of pictures already in
                    // the group.
                    selectPic(index, MAX_IMG_COUNT, picLists.get(index).size());
                } else {
                    Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
                    intentPreview.putStringArrayListExtra("img_list", picLists.get(index));
                    intentPreview.putExtra("position", position);
                    // The preview gets the current list and the tapped position; its result comes
                    // back on 310 plus the group.
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW + index);
                }
            });
            pickerAdapters.add(adapter);
            recyclerViews[i].setLayoutManager(new GridLayoutManager(this, 3));
            recyclerViews[i].setAdapter(adapter);
        }
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("企业信息")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // Both requests start at once; their callbacks touch separate state, so the order they
        // return in does not matter.
        loadData();
        loadIdentity();
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    /**
     * 自己当前的企业信息
     */
    private void loadData() {
        GetBuilder builder = OkHttpUtils.get();
        // The Authorization header is added only when an access token is stored; otherwise the
        // request goes out without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/card/getInfo"))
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
                        // Only code "000" fills the form; any other code, like a network error,
                        // leaves it empty.
                        if ("000".equals(cardDetailBean.getCode())) {
                            setInformationView(cardDetailBean.getData());
                        }
                    }
                });
    }

    private void setInformationView(CardDetailBean.DataBean data) {
        mEtMemberName.setText(data.getUserName());
        // Keeping the loaded identity lets saving pass even if the user never opens the identity
        // dialog.
        mIdentity = data.getUserType();
        mTvIdentity.setText(mIdentity);
        mEtCorporateName.setText(data.getCompanyName());
        String district = data.getDistrict();
        if (StringUtils.isNotEmpty(district)) {
            // 地区存为“省/市/区”
            String[] split = district.split("/");
            // Only a value with exactly three parts is restored, e.g. "P/C/D"; anything else
            // leaves the area pickers empty.
            if (split.length == 3) {
                // Called in province, city, county order because each listener clears the levels
                // below it; any other order would wipe the earlier choice. The code argument is
                // not used by these listeners.
                OnProvinceClickListener(split[0], "");
                OnCityClickListener(split[1], "");
                OnCountyClickListener(split[2], "");
            }
        }
        mEtDemandInformation.setText(data.getDemandInformation());
        mEtSupplyInformation.setText(data.getSupplyInformation());
        mEtRawMaterial.setText(data.getRawMaterial());
        mEtEnterpriseIntroduction.setText(data.getEnterpriseIntroduction());
        mEtMainBusiness.setText(data.getMainBusiness());
        mEtProductPicIntroduce.setText(data.getProductPicIntroduce());
        // Order must match the picLists groups and the keys in submit.
        String[] pics = {data.getHeadPortrait(), data.getCompanyMap(), data.getTopPoster(),
                data.getMainPublicityPic(), data.getProductPic(), data.getRawMaterialPic()};
        for (int i = 0; i < pics.length; i++) {
            // Cleared first so a reload replaces, rather than appends to, what was shown.
            picLists.get(i).clear();
            if (StringUtils.isNotEmpty(pics[i])) {
                // Each field is a comma-separated list; empty parts are dropped, e.g. "a,,b" gives
                // [a, b].
                for (String s : pics[i].split(",")) {
                    if (StringUtils.isNotEmpty(s)) {
                        picLists.get(i).add(s);
                    }
                }
            }
            showPictures(i);
        }
    }

    /**
     * 前三组是单张图，显示在各自的图上；后三组是图片列表
     */
    private void showPictures(int index) {
        // Grids get the whole list again because its contents may have been replaced; for single
        // groups only the first entry is drawn, and an empty list leaves the view as it was.
        if (index >= 3) {
            pickerAdapters.get(index - 3).setImages(picLists.get(index));
        } else if (!picLists.get(index).isEmpty()) {
            ImageLoaderManager.loadImage(mActivity, picLists.get(index).get(0), singleImageViews[index]);
        }
    }

    /**
     * 身份列表
     */
    private void loadIdentity() {
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/identity/getList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PerfectInfoModel perfectInfoModel = JSON.parseObject(response, PerfectInfoModel.class);
                        if ("000".equals(perfectInfoModel.getCode())) {
                            // The list is replaced only on code "000"; on error or another code
                            // the previous entries stay.
                            identityList.clear();
                            identityList.addAll(perfectInfoModel.getData());
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
            case R.id.id_ll_head_portrait:
                // Single-image groups allow one pick with none counted as already chosen;
                // onActivityResult then replaces the old image.
                selectPic(0, 1, 0);
                break;
            case R.id.id_iv_company_map:
                selectPic(1, 1, 0);
                break;
            case R.id.id_iv_top_poster:
                selectPic(2, 1, 0);
                break;
            case R.id.id_tv_identity:
            case R.id.id_ll_identity:
                List<String> names = new ArrayList<>();
                for (PerfectInfoModel.DataBean bean : identityList) {
                    names.add(bean.getIdentityName());
                }
                IdentityListAdapter identityAdapter = new IdentityListAdapter(mActivity, names);
                AlertDialog identityDialog = new AlertDialog.Builder(mActivity)
                        .setTitle("身份")
                        .setAdapter(identityAdapter, null)
                        .show();
                identityAdapter.setOnMyItemClickListener(value -> {
                    mIdentity = value;
                    mTvIdentity.setText(mIdentity);
                    identityDialog.dismiss();
                });
                break;
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // City needs a province first, since the city list is looked up by province name.
                if (TextUtils.isEmpty(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                // District needs a city and is looked up by both province and city name.
                if (TextUtils.isEmpty(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_btn_preservation:
                // Rapid repeat taps are dropped so one save does not start two upload chains.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Checks run in the order name, identity, company, and only the first missing one
                // is reported.
                if (TextUtils.isEmpty(mEtMemberName.getText().toString().trim())) {
                    ToastUtil.showShort(mActivity, "请输入姓名！");
                } else if (TextUtils.isEmpty(mIdentity)) {
                    ToastUtil.showShort(mActivity, "请选择身份！");
                } else if (TextUtils.isEmpty(mEtCorporateName.getText().toString().trim())) {
                    ToastUtil.showShort(mActivity, "请输入公司名称！");
                } else {
                    // Starts the upload chain at group 0; submit runs only when the chain gets
                    // past the last group.
                    uploadPictures(0);
                }
                break;
            default:
                break;
        }
    }

    //调用相册
    private void selectPic(int index, int maxCount, int size) {
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofAll())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .originalEnable(true)
                .maxOriginalSize(10);
        mGlobalSetting = MultiMediaSetting.from(mActivity)
                .choose(MimeType.ofAll());
        mGlobalSetting.albumSetting(albumSetting);
        // The result arrives in onActivityResult on 300 plus the group index.
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.callevo.filament.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, maxCount, 0, 0, size, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE + index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tried first as a preview result: only codes 313 to 315 with result code 11 take this
        // branch, and choose codes give a negative index here and fall through.
        int index = requestCode - REQUEST_CODE_PREVIEW;
        // 预览页删图后返回 11 和新的列表
        if (index >= 3 && index < 6 && resultCode == 11) {
            picLists.get(index).clear();
            // The preview's list replaces the group outright, dropping any pictures removed there.
            picLists.get(index).addAll(data.getStringArrayListExtra("img_list"));
            showPictures(index);
            return;
        }
        index = requestCode - REQUEST_CODE_CHOOSE;
        // Out-of-range codes, a missing intent or a true extra_result_apply flag end here without
        // changing any group.
        if (index < 0 || index >= 6 || data == null || data.getBooleanExtra("extra_result_apply", false)) {
            return;
        }
        List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
        if (localFiles == null || localFiles.isEmpty()) {
            return;
        }
        // 单张图换成新选的，列表追加在后
        if (index < 3) {
            picLists.get(index).clear();
        }
        // Local paths are stored as they are; uploadPictures later treats any entry not starting
        // with "http" as a file to upload.
        for (LocalFile localFile : localFiles) {
            picLists.get(index).add(localFile.getPath());
        }
        showPictures(index);
    }

    /**
     * 依次上传六组图片中本地的那些，换成返回的地址，全部完成后保存
     */
    private void uploadPictures(int index) {
        // Base case: past group 5 every local path has been replaced, so the form can be posted.
        if (index >= picLists.size()) {
            submit();
            return;
        }
        ArrayList<String> pics = picLists.get(index);
        List<File> fileList = new ArrayList<>();
        for (String src : pics) {
            // Anything not starting with "http", a prefix that also covers "https" URLs, is taken
            // as a local file path.
            if (!src.startsWith("http")) {
                fileList.add(new File(src));
            }
        }
        // Groups with nothing new skip the upload and move straight to the next one.
        if (fileList.isEmpty()) {
            uploadPictures(index + 1);
            return;
        }
        SavePhotoUtils.savePhotoMore(mActivity, "/card", fileList, bean -> {
            // Only code 1 counts as success; on failure the chain stops without saving, but groups
            // already done keep their URLs, so a later save uploads only what is still local.
            if (bean == null || 1 != bean.getCode()) {
                ToastUtil.showShort(mActivity, "图片上传失败");
                return;
            }
            List<String> https = bean.getUrl().getHttps();
            int next = 0;
            // Returned URLs are matched to local entries by order, e.g. [a URL, /x.jpg, /y.jpg]
            // with URLs [u1, u2] becomes [a URL, u1, u2]; this needs one URL per file, in the
            // order sent.
            for (int i = 0; i < pics.size(); i++) {
                if (!pics.get(i).startsWith("http")) {
                    pics.set(i, https.get(next++));
                }
            }
            // The next group starts only inside this callback, so groups upload strictly one after
            // another.
            uploadPictures(index + 1);
        });
    }

    private void submit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userName", mEtMemberName.getText().toString().trim());
        map.put("userType", mIdentity);
        map.put("companyName", mEtCorporateName.getText().toString().trim());
        // District is sent only when a county is set, as province/city/county in the form
        // setInformationView splits; otherwise an empty string is sent.
        map.put("district", TextUtils.isEmpty(mCountyName) ? "" : StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName));
        map.put("demandInformation", mEtDemandInformation.getText().toString());
        map.put("supplyInformation", mEtSupplyInformation.getText().toString());
        map.put("rawMaterial", mEtRawMaterial.getText().toString());
        map.put("enterpriseIntroduction", mEtEnterpriseIntroduction.getText().toString());
        map.put("mainBusiness", mEtMainBusiness.getText().toString());
        map.put("productPicIntroduce", mEtProductPicIntroduce.getText().toString());
        String[] keys = {"headPortrait", "companyMap", "topPoster", "mainPublicityPic", "productPic", "rawMaterialPic"};
        for (int i = 0; i < keys.length; i++) {
            // Each group goes as a comma-joined list, all URLs by now; an empty group goes as an
            // empty string.
            map.put(keys[i], TextUtils.join(",", picLists.get(i)));
        }
        LogUtils.i(map.toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl("/card/update"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure keeps the screen open with all edits and uploaded URLs in place.
                        ToastUtil.showShort(mActivity, "保存失败");
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        ToastUtil.showShort(mActivity, cardDetailBean.getMessage());
                        // Only code "000" leads to closing; on any other code the user stays on
                        // the form and can save again.
                        if ("000".equals(cardDetailBean.getCode())) {
                            // 重新读取用户信息（资料是否完善以它为准）后关闭
                            MainActivity.loadUserDetails(() -> finish());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mGlobalSetting) {
            mGlobalSetting.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void OnProvinceClickListener(String name, String code) {
        // A new province invalidates city and district, so both are cleared in text and state.
        mTvCity.setText("");
        mCityName = "";
        mTvDistrict.setText("");
        mCountyName = "";
        mTvProvince.setText(name);
        // The stored name is trimmed for lookups and the district string; the view shows it as
        // given.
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
