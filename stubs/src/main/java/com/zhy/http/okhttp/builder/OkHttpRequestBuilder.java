// Stand-in for okhttputils' OkHttpRequestBuilder (com.zhy.http.okhttp.builder): url, headers
// (a later header with the same name replaces the earlier one) and parameters of one request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addHeader(String key, String value) {
        if (key != null) {
            headers.put(key, value == null ? "" : value);
        }
        return self();
    }

    public T params(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                addParams(e.getKey(), e.getValue());
            }
        }
        return self();
    }

    /**
     * A null key is dropped and a null value becomes an empty string, unlike okhttputils, which
     * stores both as given.
     */
    public T addParams(String key, String value) {
        if (key != null) {
            params.put(key, value == null ? "" : value);
        }
        return self();
    }

    public abstract RequestCall build();
}
