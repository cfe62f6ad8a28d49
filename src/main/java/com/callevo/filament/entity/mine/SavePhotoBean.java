/*
 * Holds an upload result as an int code and a UrlBean whose https list carries the returned
 * addresses.
 */
package com.callevo.filament.entity.mine;

import java.util.List;

/**
 * 文件上传结果：code 为 1 时成功，url.https 为上传后的地址
 */
public class SavePhotoBean {

    private int code;
    private UrlBean url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    /**
     * The https field is a list, so one uploaded file reads as getUrl().getHttps().get(0). Both
     * url and https stay null until they are set.
     */
    public static class UrlBean {
        private List<String> https;

        public List<String> getHttps() {
            return https;
        }

        public void setHttps(List<String> https) {
            this.https = https;
        }
    }
}
