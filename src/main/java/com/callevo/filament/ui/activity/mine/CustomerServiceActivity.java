/*
 * Customer service screen: the call button passes the number from the custom_phone string resource
 * to CallPhoneUtils.DIALPhone. Every other click handled here, which is the title back image,
 * closes the activity.
 */
package com.callevo.filament.ui.activity.mine;

import android.view.View;

import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.utlis.CallPhoneUtils;
import com.callevo.filament.view.TitleBuilderView;

/**
 * 联系客服：客服电话和拨号按钮
 */
public class CustomerServiceActivity extends MyBaseActivity implements View.OnClickListener {

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("联系客服")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_btn_call) {
            CallPhoneUtils.DIALPhone(mActivity, getString(R.string.custom_phone));
        } else {
            finish();
        }
    }
}
