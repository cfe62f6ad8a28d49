/*
 * Shows an offer's detail page in a WebView and offers a share action from the title bar. Every
 * value arrives as an intent extra read in initView. initData loads the page url with JavaScript
 * enabled, and tapping the right title text passes the share fields to ShareActivity.
 */
package com.callevo.filament.ui.activity.information;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.ui.activity.mine.ShareActivity;
import com.callevo.filament.view.TitleBuilderView;
import com.callevo.filament.wxapi.WXCallBack;
import com.radish.framelibrary.utils.UiManager;

/**
 * 报价详情展示
 */
public class OfferDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    private WebView mShowDetailWv;

    //详情页面地址
    private String url;
    //报价Id
    private String detailsId;
    //分享描述
    private String shareDesc;
    //分享标题
    private String shareTitle;
    //分享链接地址
    private String shareUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initView() {
        // A missing extra stays null and is passed on unchanged to loadUrl or the share Bundle.
        url = getIntent().getStringExtra("url");
        detailsId = getIntent().getStringExtra("detailsId");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        mShowDetailWv = findViewById(R.id.id_web_view_offer_detail);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setRightText("分享")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    @Override
    protected void initData() {
        //支持javascript脚本
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        mShowDetailWv.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                Bundle b = new Bundle();
                b.putString("shareUrl", shareUrl);
                b.putString("shareTitle", shareTitle);
                b.putString("shareDesc", shareDesc);
                // 微信分享传递id
                WXCallBack.detailsId = detailsId;
                //分享来源模块
                WXCallBack.moduleType = "1";
                UiManager.startActivity(this, ShareActivity.class, b);
                break;
            default:
                break;
        }
    }
}
