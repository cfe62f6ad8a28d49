/*
 * Screen that shares a link to WeChat friends, WeChat Moments, QQ friends or Qzone, and shows the
 * link as a QR code when the user is logged in. Intent extras supply the type, URL, title and
 * description. initData fills any empty value from the app's config, then from string resources,
 * and builds a default URL from the stored name. onResume decides between drawing the QR image and
 * showing a login prompt, depending on whether an access token exists. QQ and Qzone results come
 * back through onActivityResult to ShareListener, while WeChat shares are recorded as soon as they
 * are sent and the screen then closes.
 */
package com.callevo.filament.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.RefreshBus;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.ConfigSystem;
import com.callevo.filament.ui.activity.user.LoginActivity;
import com.callevo.filament.utlis.share.SaveShareResultUtil;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.wxapi.WXCallBack;
import com.callevo.filament.wxapi.WxShareUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.share_wx_tv)
    TextView mWxTv;
    @BindView(R.id.share_wxcircle_tv)
    TextView mWxCircleTv;
    @BindView(R.id.share_qq_tv)
    TextView mQQTv;
    @BindView(R.id.share_qzone_tv)
    TextView mQZoneTv;
    @BindView(R.id.share_zxing_ll)
    LinearLayout mZXingLl;//二维码
    @BindView(R.id.share_zxing_iv)
    ImageView mZXingIv;//二维码
    @BindView(R.id.share_hint_tv)
    TextView mHintTv;

    private String shareUrl;
    /**
     * Image URL sent as the picture for both the QQ and the Qzone share.
     */
    public static final String SHARE_IOCN = "https://manager.share-demo.example/icon/app/logo.png";

    /**
     * Holds the most recent QR image; it is replaced each time createQRImage gets through
     * encoding.
     */
    private Bitmap bitmap;//二维码图片
    /**
     * Size of the QR bitmap in pixels, which also fixes the pixel buffer at 200 * 200 = 40000
     * entries.
     */
    private final int QR_WIDTH = 200, QR_HEIGHT = 200;
    /**
     * "0" shows the QR section and "1" hides it; any other value leaves the section's visibility
     * as the layout defines it.
     */
    private String mShareType;
    private String memberID;
    private String shareTitle = "";
    private String shareDesc = "";

    /**
     * A new instance is created on every QQ or Qzone share.
     */
    private Tencent mTencent;


    @Override
    protected void initTitle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        // An absent extra leaves null here, and initData replaces null or empty values.
        mShareType = getIntent().getStringExtra("shareType");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("分享").setLeftTextOrImageListener(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // Title and description are resolved in this order: the intent extra, then the config
        // values, then string resources. The second check in each pair also catches a config value
        // that is empty.
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        if (configSystem != null && TextUtils.isEmpty(shareTitle)) {
            shareTitle = configSystem.getData().getShareTitle();
        }
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = getResources().getString(R.string.txt_shareTitle);
        }
        if (configSystem != null && TextUtils.isEmpty(shareDesc)) {
            shareDesc = configSystem.getData().getShareDesc();
        }
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = getResources().getString(R.string.txt_shareDesc);
        }
        if (TextUtils.isEmpty(shareUrl)) {
            // When no URL was passed, the default share page gets the stored "name" preference as
            // its query value, or an empty value if none is stored.
            String name = (String) SPUtils.get(JGApplication.context, "name", "");
            if (StringUtils.isNotEmpty(name)) {
                shareUrl = "https://api.share-demo.example/app///appShare.html?name=" + name;
            } else {
                shareUrl = "https://api.share-demo.example/app///appShare.html?name=";
            }
        }
        // A missing type becomes "0", so the QR section shows by default, and the switch never
        // gets null, which would throw.
        if (TextUtils.isEmpty(mShareType)) mShareType = "0";
        switch (mShareType) {
            case "0":
                mZXingLl.setVisibility(View.VISIBLE);
                break;
            case "1":
                mZXingLl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000002 posts RefreshBus(0) and closes the screen. Every other result goes
        // to the Tencent SDK so that ShareListener receives the QQ or Qzone outcome.
        if (requestCode == 1000002) {
            EventBus.getDefault().post(new RefreshBus(0));
            finish();
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        }
    }

    @OnClick({R.id.share_wx_tv, R.id.share_wxcircle_tv, R.id.share_qq_tv, R.id.share_qzone_tv, R.id.share_hint_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_wx_tv://微信好友
                // Static field set before every share, so it always holds the label of the most
                // recently chosen target.
                WXCallBack.shareTarget = "微信好友";
                wechatShare(0);
                break;
            case R.id.share_wxcircle_tv://微信朋友圈
                WXCallBack.shareTarget = "微信朋友圈";
                wechatShare(1);
                break;
            case R.id.share_qq_tv://QQ
                WXCallBack.shareTarget = "QQ好友";
                qqShare();
                break;
            case R.id.share_qzone_tv://QQ空间
                WXCallBack.shareTarget = "QQ空间";
                qzoneShare();
                break;
            case R.id.share_hint_tv:
                // Opens login only while the hint shows the logged-out prompt that onResume sets;
                // in the "扫一扫" state a click does nothing.
                if (("登录生成专属二维码").equals(mHintTv.getText().toString())) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the title bar's back image reaches this method, because initView registers the
        // activity as its listener; the share buttons go through onViewClicked.
        if (id == R.id.title_left_imageview) {
            finish();
        }
    }

    /**
     * 微信分享网页（0：好友，1：朋友圈）
     */
    private void wechatShare(int flag) {
        // Flag 0 shares to a chat and 1 to Moments; any other flag sends nothing but still records
        // the share and closes the screen.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo);

        switch (flag) {
            case 0:
                WxShareUtils.shareWXSceneSessionWeb(mActivity, "YOUR_WX_APP_ID", shareUrl, shareTitle, shareDesc,
                        thumb);
                break;
            case 1:
                WxShareUtils.shareWXSceneTimelineWeb(mActivity, "YOUR_WX_APP_ID", shareUrl, shareTitle, shareDesc,
                        thumb);
                break;

            default:
                break;
        }
        // The share is recorded and the screen closed right after the request, without waiting for
        // any WeChat result.
        SaveShareResultUtil.share(this);
        finish();
    }


    /**
     * QQ分享（图片，文字，连接）
     */
    private void qqShare() {
        // Sends title, summary, target URL and the fixed icon; the outcome reaches ShareListener
        // through onActivityResult.
        Bundle params = new Bundle();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", ShareActivity.SHARE_IOCN);
        mTencent.shareToQQ(this, params, new ShareListener());
    }

    /**
     * Same fields as qqShare plus the cflag entry, sent through the same shareToQQ call and
     * listener.
     */
    private void qzoneShare() {
        Bundle params = new Bundle();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // 分享到QQ空间
        params.putInt("cflag", 1);
        // 标题
        params.putString("title", shareTitle);
        // 摘要
        params.putString("summary", shareDesc);
        // 内容地址
        params.putString("targetUrl", shareUrl);
        // 分享的图片
        params.putString("imageUrl", ShareActivity.SHARE_IOCN);
        mTencent.shareToQQ(this, params, new ShareListener());
    }

    /**
     * Returns without change on a null or empty url. An encoding error is printed and the previous
     * image stays in place.
     */
    public void createQRImage(String url) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 lets characters outside ASCII in the URL encode correctly.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 要转换成图像的对象
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // 在内存中创建图像
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 黑色为码点，白色为背景
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: the module at x=3, y=2 lands at 2 * 200 + 3 = 403. Set
                        // modules become opaque black and all others opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // A stride of QR_WIDTH matches the row-major layout used to fill pixels.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            mZXingIv.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives Tencent SDK callbacks for QQ and Qzone shares. Only onComplete records the share;
     * the others just show a toast.
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onCancel() {
            //分享取消
            ToastUtil.showShort(ShareActivity.this, "分享被取消");
        }

        @Override
        public void onComplete(Object response) {
            //分享成功
            ToastUtil.showShort(ShareActivity.this, "分享成功");
            SaveShareResultUtil.share(ShareActivity.this);
        }

        @Override
        public void onError(UiError e) {
            //分享出错
            ToastUtil.showShort(ShareActivity.this, "分享出错");
        }

        @Override
        public void onWarning(int i) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from LoginActivity with a token switches the screen
        // to the QR code without recreating the activity.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            mHintTv.setText("扫一扫");
            mZXingIv.setVisibility(View.VISIBLE);
            createQRImage(StringUtil.appand(shareUrl));
        } else {
            mZXingIv.setVisibility(View.GONE);
            mHintTv.setText("登录生成专属二维码");
        }
    }

}
