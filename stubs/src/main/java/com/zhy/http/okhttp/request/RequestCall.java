// Stand-in for okhttputils' RequestCall: runs the built okhttp3 request on okhttp's dispatcher
// and delivers the parsed answer, or the failure, to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final String url;
    private final int id;
    private Call call;

    public RequestCall(Request request, String url, int id) {
        this.request = request;
        this.url = url;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public Call getCall() {
        return call;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback callback) {
        final Callback cb = callback != null ? callback : Callback.CALLBACK_DEFAULT;
        final Object token = OkHttpUtils.callStarted();
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        if (request == null) {
            OkHttpUtils.deliver(token, () -> {
                cb.onError(null, new IllegalArgumentException("bad url: " + url), id);
                cb.onAfter(id);
            }, true);
            return;
        }
        cb.onBefore(request, id);
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                OkHttpUtils.deliver(token, () -> {
                    cb.onError(c, e, id);
                    cb.onAfter(id);
                }, true);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        OkHttpUtils.deliver(token, () -> {
                            cb.onError(c, new IOException("Canceled!"), id);
                            cb.onAfter(id);
                        }, true);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        final Exception e = new IOException("request failed, response's code is : " + response.code());
                        OkHttpUtils.deliver(token, () -> {
                            cb.onError(c, e, id);
                            cb.onAfter(id);
                        }, true);
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    OkHttpUtils.deliver(token, () -> {
                        cb.onResponse(result, id);
                        cb.onAfter(id);
                    }, true);
                } catch (Exception e) {
                    OkHttpUtils.deliver(token, () -> {
                        cb.onError(c, e, id);
                        cb.onAfter(id);
                    }, true);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }
}
