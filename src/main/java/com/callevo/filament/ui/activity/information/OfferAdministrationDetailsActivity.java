/*
 * Shows one quote's detail page in a web view and lets the user switch it between enabled and
 * blocked. Every input comes from intent extras read in initView. initData sets up and loads the
 * page, then sets the title icon from status. The second right image opens a confirmation dialog:
 * status 1 sends a POST to /price/disable, and any other value sends one to /price/enable. A "000"
 * reply flips status locally, redraws the icon and posts an OfferRefreshBus event, while failures
 * are only logged and leave status unchanged.
 */
package com.callevo.filament.ui.activity.information;

import android.app.Dialog;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.OfferRefreshBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的报价-详情展示
 */
public class OfferAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Filled by OfferAdministrationDetailsActivity_ViewBinding from id_web_view_offer_detail.
     */
    @BindView(R.id.id_web_view_offer_detail)
    WebView mShowDetailWv;

    //标题栏
    private TitleBuilderView mTitleView;

    //行情中分类
    private String category;
    //分享描述
    private String shareDesc;
    //分享标题
    private String shareTitle;
    //分享链接地址
    private String shareUrl;
    //详情页面地址
    private String url;
    //行情Id
    private String priceId;

    //状态  1=已启动 其他=已屏蔽
    private int status;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_administration_details;
    }

    @Override
    protected void initView() {
        category = getIntent().getStringExtra("category");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        url = getIntent().getStringExtra("url");
        priceId = getIntent().getStringExtra("priceId");
        // A missing "status" extra gives 0, so the quote starts in the blocked state with the
        // blocked icon.
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    protected void initTitle() {
        // The icon set here is replaced by setStatus() once the page is loaded.
        mTitleView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        setWebViewConfig();
    }

    /**
     * 设置WebView
     */
    private void setWebViewConfig() {

        mShowDetailWv.getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //让缩放更加自由化，默认全屏显示
        mShowDetailWv.setInitialScale(30);
        //设置是否显示缩放按钮默认为false
        mShowDetailWv.getSettings().setDisplayZoomControls(true);
        //自动加载图片
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true);
        //设置WebView加载的页面进行缩放以适应屏幕(默认为false)
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);
        //支持viewport
        mShowDetailWv.getSettings().setUseWideViewPort(true);
        //设置页面自适应屏幕大小
        mShowDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //隐藏水平滚动条
        mShowDetailWv.setHorizontalScrollBarEnabled(false);
        //支持javascript脚本
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        mShowDetailWv.getSettings().setSupportZoom(true);
        //显示内置缩放图标
        mShowDetailWv.getSettings().setBuiltInZoomControls(true);
        //设置应用缓存方式
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置页面放大缩小
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Only two exact densities get their own zoom. For example, 240 dpi gives FAR and 160 dpi
        // gives MEDIUM, while 320 or 480 dpi falls through to CLOSE.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            //放大
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            //默认
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            //缩小
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        //设置字符编码
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");

        // The page address is the "url" intent extra as given; it is null if that extra was not
        // passed.
        mShowDetailWv.loadUrl(url);

        // The first icon comes from the intent's status. Later icons come from toggleStatus()'s local
        // flip.
        setStatus();
    }

    private void setStatus() {
        //状态  1=已启动 其他=已屏蔽
        if (status == 1) {
            // Status 1 shows the started icon.
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
        } else {
            // Any value other than 1, including the default 0, shows the blocked icon.
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_imageview2:
                // The action chosen later depends on status as it stands when the user confirms in
                // the dialog.
                showDialog();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        //标题
        generalDialog.setTitleTxt("警告");
        // Both the wording and the confirm label say the opposite of the current state. For
        // example, status 1 offers to block, and status 0 offers to start.
        if (status == 1) {
            //提示内容
            generalDialog.setContentTxt("您将要屏蔽该条报价，是否继续");
            //是按钮
            generalDialog.setYesTxt("屏蔽");
        } else {
            //提示内容
            generalDialog.setContentTxt("您将要启动该条报价，是否继续");
            //是按钮
            generalDialog.setYesTxt("启动");
        }
        //否按钮
        generalDialog.setCureTxt("取消");
        // The dialog closes first, then status is read again. Because status flips only after a
        // "000" reply, confirming twice before a reply sends the same request twice.
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            if (status == 1) {
                shield();
            } else {
                startUp();
            }
        });
        // Cancel only closes the dialog; no request is sent.
        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
        generalDialog.show();
    }

    private void startUp() {
        HashMap<String, String> params = new HashMap<>();
        // The single priceId is sent as the "ids" form field.
        params.put("ids", priceId);
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/price/enable"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed enable request is only logged; status and the icon keep their
                        // old value.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //response是服务器生成的原生的json数据
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only the "000" code flips the local state; any other reply leaves the
                        // screen unchanged.
                        if ("000".equals(baseBean.getCode())) {
                            toggleStatus();
                        }
                    }
                });
    }

    private void shield() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", priceId);
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/price/disable"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed disable request is only logged, so the icon still shows the
                        // started state.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //response是服务器生成的原生的json数据
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // As with enabling, only "000" counts as success and leads to
                        // toggleStatus().
                        if ("000".equals(baseBean.getCode())) {
                            toggleStatus();
                        }
                    }
                });
    }

    /**
     * Flips status on the client side without asking the server again: 1 becomes 0, and any other
     * value becomes 1, so an unexpected 2 also ends as 1.
     */
    private void toggleStatus() {
        //状态更改
        if (status == 1) {
            status = 0;
        } else {
            status = 1;
        }
        setStatus();
        // Posted on the default EventBus after the icon changes, so any registered subscriber can
        // reload its quote data.
        EventBus.getDefault().post(new OfferRefreshBus());
    }
}
