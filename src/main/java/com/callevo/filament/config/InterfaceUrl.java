/*
 * Builds each request URL by plain concatenation, so paths must start with a slash, as in
 * "/system/getConfig".
 */
package com.callevo.filament.config;

/**
 * 接口地址：服务器地址取自系统属性 backend.url（默认本机），再拼上接口路径
 */
public class InterfaceUrl {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    public static String getBaseUrl() {
        // The property is read on every call, so a changed value applies to the next request.
        return System.getProperty("backend.url", DEFAULT_BASE_URL);
    }

    public static String getInterfaceUrl(String path) {
        return getBaseUrl() + path;
    }
}
