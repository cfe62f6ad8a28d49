/*
 * Holds a recommended supply-demand list as a code string plus a flat list of SupplyDemandBean
 * items, with no paging fields.
 */
package com.callevo.filament.entity.supply;

import java.util.List;

/**
 * 供求推荐列表
 */
public class SupplyDemandRecommendBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private List<SupplyDemandBean> data;

    public List<SupplyDemandBean> getData() {
        return data;
    }

    public void setData(List<SupplyDemandBean> data) {
        this.data = data;
    }
}
