/*
 * Full-width dropdown for picking a user identity. The constructor requests /identity/getList, and
 * a "000" response fills identityList with a synthetic "全部" entry followed by the server entries,
 * then pushes them to the adapter. show() opens the popup under an anchor and turns the arrow view
 * upside down, and the dismiss listener turns it back. An item tap reports that entry's
 * identityName. The popup itself does not close on an item tap.
 */
package com.callevo.filament.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.user.PopIdentityAdapter;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.user.PerfectInfoModel;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 身份选择弹窗：第一项为“全部”，其后为服务端的身份列表
 */
public class IdentityPopupWindow extends PopupWindow {

    private final View mArrowIcon;
    private final List<PerfectInfoModel.DataBean> identityList = new ArrayList<>();
    private final PopIdentityAdapter popIdentityAdapter;
    private OnIdentityPopClickListener onIdentityPopClickListener;

    public IdentityPopupWindow(Activity activity, View arrowIcon) {
        // The last argument makes the popup focusable, so it takes key input such as back while
        // shown.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_identity, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mArrowIcon = arrowIcon;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // 收起时箭头转回向下
        setOnDismissListener(() -> mArrowIcon.setRotation(0));
        // The ListView comes from the inflated content view passed to the superclass constructor.
        ListView listView = getContentView().findViewById(R.id.id_list_view_identity);
        popIdentityAdapter = new PopIdentityAdapter(activity, identityList);
        listView.setAdapter(popIdentityAdapter);
        // The position indexes identityList, so 0 is the "全部" entry, whose name is reported the
        // same way as the others.
        popIdentityAdapter.setOnMyItemClickListener(position -> {
            if (onIdentityPopClickListener != null) {
                onIdentityPopClickListener.OnIdentityPopClickListener(identityList.get(position).getIdentityName());
            }
        });
        // Runs from the constructor, so the list is empty until the response arrives, and each new
        // instance requests again.
        loadData();
    }

    private void loadData() {
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/identity/getList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        PerfectInfoModel perfectInfoModel = JSON.parseObject(response, PerfectInfoModel.class);
                        // Only "000" counts as success. Otherwise the list keeps its previous
                        // contents, and errors are only logged.
                        if ("000".equals(perfectInfoModel.getCode())) {
                            // The synthetic entry has only its name set, and its other fields keep
                            // their defaults.
                            PerfectInfoModel.DataBean all = new PerfectInfoModel.DataBean();
                            all.setIdentityName("全部");
                            // Clearing before refilling keeps exactly one "全部" entry at the top
                            // across repeated loads.
                            identityList.clear();
                            identityList.add(all);
                            identityList.addAll(perfectInfoModel.getData());
                            popIdentityAdapter.notifyAdapter(identityList);
                        }
                    }
                });
    }

    /**
     * 在 anchor 下方弹出，箭头转为向上
     */
    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        // Rotated after showing. The dismiss listener resets the rotation to 0, so every close
        // undoes this.
        mArrowIcon.setRotation(180);
    }

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener onIdentityPopClickListener) {
        this.onIdentityPopClickListener = onIdentityPopClickListener;
    }

    public interface OnIdentityPopClickListener {
        void OnIdentityPopClickListener(String typeStr);
    }
}
