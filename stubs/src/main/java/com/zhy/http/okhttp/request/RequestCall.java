// Stand-in for okhttputils' RequestCall: runs the built okhttp3 request on okhttp's dispatcher
// and delivers the parsed answer, or the failure, to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every callback here gets id 0, while okhttputils passes the id set on the request builder.
 * Callback.onBefore and onAfter are never called, though okhttputils calls them around the
 * request.
 */
public class RequestCall {

    private final Request request;
    private final String url;

    public RequestCall(Request request, String url) {
        this.request = request;
        this.url = url;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback cb) {
        final Object token = OkHttpUtils.callStarted();
        if (request == null) {
            OkHttpUtils.deliver(token, () -> cb.onError(null, new IllegalArgumentException("bad url: " + url), 0));
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                OkHttpUtils.deliver(token, () -> cb.onError(c, e, 0));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final Exception e = new IOException("request failed, response's code is : " + response.code());
                        OkHttpUtils.deliver(token, () -> cb.onError(c, e, 0));
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, 0);
                    OkHttpUtils.deliver(token, () -> cb.onResponse(result, 0));
                } catch (Exception e) {
                    OkHttpUtils.deliver(token, () -> cb.onError(c, e, 0));
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }
}
