/*
 * Application class that holds process-wide static state: its own context, set in onCreate, the
 * fetched system config, and a video cache proxy made on first use. The token getter reads SPUtils
 * through that context, so it needs onCreate to have run first.
 */
package com.callevo.filament.config;

import android.content.Context;

import com.callevo.filament.entity.ConfigSystem;
import com.danikula.videocache.HttpProxyCacheServer;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.SPUtils;

/**
 * 应用：登录令牌、系统配置（MainActivity 启动时取回）和视频缓存代理
 */
public class JGApplication extends BaseApplication {

    public static Context context;
    private static ConfigSystem configSystem;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * 登录令牌，未登录时为空
     */
    public static String getAccess_token() {
        return (String) SPUtils.get(context, "access_token", "");
    }

    public static ConfigSystem getConfigSystem() {
        return configSystem;
    }

    public static void setConfigSystem(ConfigSystem configSystem) {
        JGApplication.configSystem = configSystem;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Created on the first request from the application context and reused after that.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
