/*
 * Sets up a report for one circle. The circle id comes from the launching intent. The report text
 * is typed into an EditText, and the choice of reason comes from a list filled by
 * CircleReportAdapter. Submitting trims the text and refuses an empty one with a toast; otherwise
 * it posts content, circleId and reportType as form parameters. A reply with code "000" shows its
 * message and closes the screen, and a failed request shows a toast and logs the exception.
 */
package com.callevo.filament.ui.activity.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.circle.CircleReportAdapter;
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
 * Report screen for one circle: the user types a report text and picks a row from the list, and
 * submitting posts the text and the picked row's type with the circle id.
 */
public class CircleReportActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.circle_release_content_et)
    EditText mEtReleaseContent;
    @BindView(R.id.id_list_view_report)
    ListView mReportLv;
    /**
     * Holds the trimmed text of the latest submit attempt; it is written before the empty check,
     * so it may hold a refused value.
     */
    private String content;
    /**
     * Read from the intent's "circleId" extra in initView and sent unchanged with every
     * submission.
     */
    String circleId;
    private CircleReportAdapter reportAdapter;
    /**
     * Starts as "1" to match the preselected first row, and is then replaced by the tag of each
     * tapped row view.
     */
    private String reportType;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_report_circle;
    }

    @Override
    protected void initView() {

        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    protected void initTitle() {
        // Passing this as the left listener routes taps on the back image to onClick below.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("圈子举报");
    }

    @Override
    protected void initData() {

        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        
        // The first row shows as selected before any tap, and its type is the one sent.
        reportAdapter.setSelectedPosition(0);
        reportType = "1";
    }

    @Override
    protected void initListener() {

        mReportLv.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter is told the new position and redrawn, so the highlight moves to the
            // tapped row.
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
            // toString is called on the row view's tag, so the adapter must set a tag on every row
            // it builds.
            reportType = view.getTag().toString();
        });
    }

    @OnClick(R.id.id_btn_confirm_submission)
    public void onViewClicked() {
        // A second tap inside the double-click window is dropped, so one press sends one report.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        content = mEtReleaseContent.getText().toString().trim();

        // Because the text was trimmed first, input made only of spaces counts as empty and is
        // refused.
        if (TextUtils.isEmpty(content) || "".equals(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        }

        HashMap<String, String > map = new HashMap<>();
        map.put("content" , content);
        map.put("circleId", circleId);
        map.put("reportType", reportType);
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // Without a token the report is still posted, just with no Authorization header.
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/circle/complain/add"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity,"供应发布失败");
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Any other code leaves the screen open with no message, so the user can
                        // try again.
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity,bean.getMessage());
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back image is handled; tapping it closes the screen without sending
            // anything.
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }
}
