/*
 * Reply for random ads where data is the ad list itself, unlike AdvertisementListBean, which nests
 * the list under data.content.
 */
package com.callevo.filament.entity.advertisement;

import java.util.List;

/**
 * 随机广告
 */
public class RandomAdvertisementListBean {

    private String code;
    private List<AdvertisementBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AdvertisementBean> getData() {
        return data;
    }

    public void setData(List<AdvertisementBean> data) {
        this.data = data;
    }
}
