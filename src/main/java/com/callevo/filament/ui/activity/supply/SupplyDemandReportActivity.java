/*
 * Report form for a supply/demand post. The post id comes from the intent extra supplyId, the user
 * types the report text, and the confirm button posts both to /supply/complain/add. The back image
 * and the confirm button share onClick. A "000" reply toasts the server message and closes the
 * screen; other replies and network errors are only logged.
 */
package com.callevo.filament.ui.activity.supply;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 供求举报：填写举报内容，连同供求id提交
 */
public class SupplyDemandReportActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText mEtReportContent;
    /**
     * Read once from the intent in initView and sent unchanged with the report.
     */
    private String supplyId;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_report;
    }

    @Override
    protected void initView() {
        supplyId = getIntent().getStringExtra("supplyId");
        mEtReportContent = findViewById(R.id.id_et_report_content);
    }

    @Override
    protected void initTitle() {
        // The title's listener is this activity, so the back image is handled in onClick by its
        // id.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("供求举报");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_confirm_submission).setOnClickListener(this);
    }

    /**
     * 提交举报
     */
    private void submit() {
        // The trimmed content must be non-empty: "   " is rejected with a toast, and no request is
        // made.
        String content = mEtReportContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("supplyId", supplyId);
        PostFormBuilder builder = OkHttpUtils.post();
        // The bearer header is added only when a token is stored.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/complain/add"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供求举报" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求举报" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Only "000" gives the user feedback; any other code leaves the screen
                        // open with no message.
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.id_btn_confirm_submission:
                // Ignores quick repeated taps so the same report is not posted twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                submit();
                break;
        }
    }
}
