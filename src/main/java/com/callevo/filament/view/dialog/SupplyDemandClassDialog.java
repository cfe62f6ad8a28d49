/*
 * Dialog for choosing a supply-and-demand category. The constructor builds the list and
 * immediately requests the categories. On a "000" response, each entry is turned into a ManyClass
 * (id and categoryName) in classList, which the adapter shows. Tapping a row dismisses the dialog
 * and passes that entry's id and name to the listener. Because loading is asynchronous, the dialog
 * can open empty, and the listener can be set any time before a tap.
 */
package com.callevo.filament.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.R;
import com.callevo.filament.adapter.mine.ManyClassDialogAdapter;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.classification.AllClassificationBean;
import com.callevo.filament.entity.classification.AllClassificationContentBean;
import com.callevo.filament.entity.classification.ManyClass;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 供求分类选择框：列出供求模块的分类，点一项回调其 id 和名称后关闭
 */
public class SupplyDemandClassDialog extends Dialog {

    /**
     * Handed to the adapter and refilled in place, so adapter and dialog keep sharing one
     * instance.
     */
    private final List<ManyClass> classList = new ArrayList<>();
    private final ManyClassDialogAdapter adapter;
    private OfferClassDialogClickListener listener;

    public SupplyDemandClassDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_supply_demand_class, null);
        ListView listView = view.findViewById(R.id.id_list_view);
        adapter = new ManyClassDialogAdapter(activity, classList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // The tapped position indexes classList directly. The entry is read before dismissing
            // and before the listener is called.
            ManyClass bean = classList.get(position);
            dismiss();
            if (listener != null) {
                listener.onClassClick(bean.getId(), bean.getName());
            }
        });
        // The no-title feature has to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // Runs from the constructor, so every new instance fetches the categories again.
        loadData();
    }

    /**
     * 获取供求分类
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "6");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The token header is added only when a token exists, as "bearer" joined directly to
            // it.
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供求分类" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        // Only "000" counts as success. Errors and other codes leave the list as
                        // it was, so it stays empty on a failed first load, and the outcome is
                        // only logged.
                        if ("000".equals(bean.getCode())) {
                            // Clearing first keeps a repeated load from appending duplicates.
                            classList.clear();
                            for (AllClassificationContentBean content : bean.getData().getContent()) {
                                classList.add(new ManyClass(content.getId(), content.getCategoryName()));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setOfferClassDialogClickListener(OfferClassDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OfferClassDialogClickListener {
        void onClassClick(String id, String name);
    }
}
