/*
 * Lists strong enterprises by loading two card lists, top manufacturers and recommended cards,
 * each into its own list, and merging them into the one list the adapter shows. Tapping a card
 * fetches that manufacturer's detail; on success it opens PowerfulDetailsActivity with the user id
 * and the fetched detail, and on any other code it shows a view-permission dialog instead. Network
 * failures are only logged.
 */
package com.callevo.filament.ui.activity.businesscard;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.businesscard.BusinessCardRecyclerAdapter;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.businesscard.BusinessCardBean;
import com.callevo.filament.entity.businesscard.CardDetailBean;
import com.callevo.filament.entity.businesscard.PowerfulEnterpriseListBean;
import com.callevo.filament.utlis.SetViewPermissionDialogUtils;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 实力企业：实力厂家在前，推荐名片在后；点击与首页一样先取厂家详情
 */
public class PowerfulEnterpriseActivity extends MyBaseActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;
    BusinessCardRecyclerAdapter businessCardRecyclerAdapter;
    /**
     * The list the adapter was built with; it is only changed in place and is rebuilt from topList
     * then recommendList.
     */
    List<BusinessCardBean> businessCardBeanList = new ArrayList<>();
    /**
     * Latest top-manufacturer and recommended results, kept apart so either response can rebuild
     * the merged list in the right order.
     */
    List<BusinessCardBean> topList = new ArrayList<>();
    List<BusinessCardBean> recommendList = new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_powerful_enterprise;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.id_recycler_view_business_card);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("实力企业")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        businessCardRecyclerAdapter = new BusinessCardRecyclerAdapter(mActivity, businessCardBeanList);
        mRecyclerView.setAdapter(businessCardRecyclerAdapter);
        // Positions index businessCardBeanList, the list the adapter shows, so they match the row
        // tapped.
        businessCardRecyclerAdapter.setOnItemClickListener((v, position) -> {
            // A quick second tap is dropped so one card does not send two detail requests.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getFabricantDetail(businessCardBeanList.get(position));
        });
        // Both requests start together and may finish in either order.
        loadData("/card/getTopManufactor", topList);
        loadData("/card/getRecommendList", recommendList);
    }

    @Override
    protected void initListener() {

    }

    private void loadData(String path, List<BusinessCardBean> list) {
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl(path))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        PowerfulEnterpriseListBean bean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        // Any code other than "000" leaves all lists and the view unchanged.
                        if ("000".equals(bean.getCode())) {
                            // Only this response's own list is replaced; the other keeps its last
                            // value.
                            list.clear();
                            list.addAll(bean.getData());
                            // 合并：实力厂家在前，推荐在后
                            businessCardBeanList.clear();
                            businessCardBeanList.addAll(topList);
                            businessCardBeanList.addAll(recommendList);
                            businessCardRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 厂家详情：成功进详情页，否则弹出查看权限提示
     */
    private void getFabricantDetail(BusinessCardBean businessCardBean) {
        // Captured for the request and again for the bundle, since the callback runs later.
        String userId = businessCardBean.getUserId();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // userId is added as a request parameter of this GET.
        builder.url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(map)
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
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            // These keys are the ones BusinessCardDetailsActivity reads in
                            // initBundle; the whole bean is passed, and that screen takes its data
                            // from getData.
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, PowerfulDetailsActivity.class, bundle);
                        } else {
                            // Any other code shows the permission dialog with both the tapped card
                            // and the response.
                            new SetViewPermissionDialogUtils(mActivity).setBusinessCardViewPermissionDialog(businessCardBean, cardDetailBean);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image is registered, so any click closes the screen.
        finish();
    }
}
