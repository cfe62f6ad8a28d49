// Stand-in for okhttputils' GetBuilder: a GET request whose parameters go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed != null) {
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(urlBuilder.build());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        // A null or unparseable url gives a call with no request here, where okhttputils throws
        // IllegalArgumentException while building.
        return new RequestCall(parsed == null ? null : builder.get().build(), url);
    }
}
