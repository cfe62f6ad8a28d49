/*
 * Holds a code and an unpaged OfferBean list. Unlike OfferListBean, it has no DataBean wrapper and
 * no last flag.
 */
package com.callevo.filament.entity.offer;

import java.util.List;

/**
 * 首页最新报价
 */
public class LikeOfferBean {

    private String code;
    private List<OfferBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<OfferBean> getData() {
        return data;
    }

    public void setData(List<OfferBean> data) {
        this.data = data;
    }
}
