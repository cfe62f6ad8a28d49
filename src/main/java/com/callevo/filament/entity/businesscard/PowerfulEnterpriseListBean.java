/*
 * Holds a code and an unpaged list of BusinessCardBean entries. Unlike BusinessCardListBean, it
 * has no DataBean wrapper and no last-page flag.
 */
package com.callevo.filament.entity.businesscard;

import java.util.List;

/**
 * 实力厂家 / 推荐名片列表
 */
public class PowerfulEnterpriseListBean {

    private String code;
    private List<BusinessCardBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BusinessCardBean> getData() {
        return data;
    }

    public void setData(List<BusinessCardBean> data) {
        this.data = data;
    }
}
