/*
 * Lets the user publish a price offer: the title, category, price and details are entered, checked
 * and sent as a form POST to /price/add. Categories are fetched once in initData from
 * /category/getList/root/all with module 1 and kept in classificationList, which the category
 * dialog reads. Picking a category stores its id in mClassifyId. On success an OfferRefreshBus
 * event is posted and the activity closes.
 */
package com.callevo.filament.ui.activity.information;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.OfferRefreshBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.entity.classification.AllClassificationBean;
import com.callevo.filament.entity.classification.AllClassificationContentBean;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布报价
 */
public class ReleaseOfferActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText mEtTitle, mEtPrice, mEtContent;
    private TextView mTvClassification;

    //报价分类
    private final List<AllClassificationContentBean> classificationList = new ArrayList<>();
    /**
     * Empty until a category is picked; release() will not send while it is empty.
     */
    private String mClassifyId = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_release_offer;
    }

    @Override
    protected void initView() {
        mEtTitle = findViewById(R.id.id_et_title);
        mTvClassification = findViewById(R.id.id_tv_classification);
        mEtPrice = findViewById(R.id.id_et_price);
        mEtContent = findViewById(R.id.id_et_content);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布报价")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        getClassificationModule();
    }

    @Override
    protected void initListener() {
        mTvClassification.setOnClickListener(this);
        findViewById(R.id.id_btn_release).setOnClickListener(this);
    }

    /**
     * 获取报价分类
     */
    private void getClassificationModule() {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "1");
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        if ("000".equals(bean.getCode())) {
                            // The list is replaced only on code "000"; after an error or any other
                            // code it keeps its old contents, which is empty if nothing loaded
                            // before.
                            classificationList.clear();
                            classificationList.addAll(bean.getData().getContent());
                        }
                    }
                });
    }

    /**
     * 选择分类
     */
    private void showClassificationDialog() {
        // The dialog shows whatever categories have loaded so far. If the request has not finished
        // or has failed, the list is empty, nothing can be picked and the category stays unset.
        String[] names = new String[classificationList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = classificationList.get(i).getCategoryName();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分类")
                .setItems(names, (dialog, which) -> {
                    // which indexes classificationList, the list the names were copied from when
                    // the dialog opened.
                    mClassifyId = classificationList.get(which).getId();
                    mTvClassification.setText(names[which]);
                })
                .show();
    }

    private void release() {
        // Inputs are trimmed, so a field holding only spaces counts as empty.
        String title = mEtTitle.getText().toString().trim();
        String price = mEtPrice.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        // Checks run in the order title, category, price, details; the first empty one shows a
        // toast and stops the send.
        if (StringUtils.isEmpty(title)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return;
        }
        if (StringUtils.isEmpty(mClassifyId)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return;
        }
        if (StringUtils.isEmpty(price)) {
            ToastUtil.showShort(mActivity, "请输入价格！");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "请输入报价详情！");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("category", mClassifyId);
        params.put("price", price);
        params.put("content", content);
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/price/add"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A network failure only shows a failure toast; the screen stays open, so
                        // the user can try again.
                        ToastUtil.showShort(mActivity, "报价发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // The server message is shown for every parsed response, whether it
                        // succeeded or not.
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            // Posted before finish, so OfferRefreshBus subscribers are told before
                            // this screen closes.
                            EventBus.getDefault().post(new OfferRefreshBus());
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
            case R.id.id_tv_classification:
                showClassificationDialog();
                break;
            case R.id.id_btn_release:
                // Ignores quick repeated taps, so the offer is not sent twice from one press.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                release();
                break;
            default:
                break;
        }
    }
}
