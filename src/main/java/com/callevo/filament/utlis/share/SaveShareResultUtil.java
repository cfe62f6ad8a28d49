/*
 * Records a completed share on the server with a form POST to /share/add. The detail id, module
 * type and share target are read from static fields of WXCallBack at call time. The request is
 * asynchronous and its result is only logged.
 */
package com.callevo.filament.utlis.share;

import android.content.Context;

import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 保存分享记录
 */
public class SaveShareResultUtil {

    public static void share(Context context) {
        HashMap<String, String> params = new HashMap<>();
        // These static values are read when share() runs. They must already hold the current
        // share's data, or a stale record is sent.
        params.put("detailsId", WXCallBack.detailsId);
        params.put("moduleType", WXCallBack.moduleType);
        params.put("shareTarget", WXCallBack.shareTarget);
        PostFormBuilder builder = OkHttpUtils.post();
        // The auth header is added only when a token exists. Its value is "bearer" followed
        // directly by the token.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // Fire-and-forget: errors and responses are logged only, nothing is returned to the
        // caller, and a failed request is not retried.
        builder.url(InterfaceUrl.getInterfaceUrl("/share/add"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("分享记录" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("分享记录" + response);
                    }
                });
    }
}
