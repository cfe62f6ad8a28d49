/*
 * Starts a membership purchase: tapping buy calls PayService with a product name built from the
 * moduleType extra, and the payment result message is shown in mTvPayResult. Any other click, such
 * as the title back image, closes the screen.
 */
package com.callevo.filament.ui.activity.member;

import android.view.View;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.utils.NoDoubleClickUtils;

import billing.PayService;

/**
 * 开通会员：经支付服务购买，显示支付结果
 */
public class OpenMemberCompanyActivity extends MyBaseActivity implements View.OnClickListener {
    private String moduleType;
    private TextView mTvPayResult;

    @Override
    protected void initBundle() {
        moduleType = getIntent().getStringExtra("moduleType");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member_company;
    }

    @Override
    protected void initView() {
        mTvPayResult = findViewById(R.id.id_tv_pay_result);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("开通会员")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_buy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_btn_buy) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The product key is "member" followed by moduleType; if the extra is missing, Java
            // string concatenation makes it "membernull". The paid flag is ignored and only the
            // message is shown.
            PayService.pay(mActivity, "member" + moduleType, (paid, message) -> mTvPayResult.setText(message));
        } else {
            finish();
        }
    }
}
