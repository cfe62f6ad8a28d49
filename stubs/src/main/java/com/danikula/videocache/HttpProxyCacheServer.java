// Stand-in for AndroidVideoCache's HttpProxyCacheServer: no cache, the proxy url is the url.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
