package com.callevo.filament.entity.supply;

import java.util.List;

/**
 * 供求推荐列表
 */
public class SupplyDemandRecommendBean {

    private List<SupplyDemandBean> data;

    public List<SupplyDemandBean> getData() {
        return data;
    }

    public void setData(List<SupplyDemandBean> data) {
        this.data = data;
    }
}
