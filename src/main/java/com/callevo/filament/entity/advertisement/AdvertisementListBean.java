/*
 * Reply for an ad list where the ads sit one level down, in data.content, rather than directly in
 * data.
 */
package com.callevo.filament.entity.advertisement;

import java.util.List;

/**
 * 广告列表
 */
public class AdvertisementListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper for the data object. Only its content list is mapped.
     */
    public static class DataBean {
        private List<AdvertisementBean> content;

        public List<AdvertisementBean> getContent() {
            return content;
        }

        public void setContent(List<AdvertisementBean> content) {
            this.content = content;
        }
    }
}
