/*
 * Holds one page of supply-demand results: a code string plus a payload whose content list carries
 * that page's items and whose last flag tells whether more pages follow.
 */
package com.callevo.filament.entity.supply;

import java.util.List;

/**
 * 供求列表（分页）
 */
public class SupplyDemandListBean {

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
     * Payload for one page; content holds that page's SupplyDemandBean items in the order
     * received.
     */
    public static class DataBean {
        private List<SupplyDemandBean> content;
        private boolean last;  //是否最后一页

        public List<SupplyDemandBean> getContent() {
            return content;
        }

        public void setContent(List<SupplyDemandBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
