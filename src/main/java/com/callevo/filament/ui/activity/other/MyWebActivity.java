/*
 * Generic web page screen: the title comes from the name extra, and a WebView with JavaScript
 * enabled loads the url extra.
 */
package com.callevo.filament.ui.activity.other;

import android.view.View;
import android.webkit.WebView;

import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.view.TitleBuilderView;

/**
 * 网页：标题取 name，加载 url
 */
public class MyWebActivity extends MyBaseActivity implements View.OnClickListener {

    @Override
    protected int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(getIntent().getStringExtra("name"))
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.id_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // Every click this activity receives closes it; only the title back image is wired to it.
        finish();
    }
}
