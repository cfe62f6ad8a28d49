/*
 * Holds one page of futures quotes: a code plus a DataBean with the EconomicDataBean rows and a
 * last flag. It has the same shape as the other paged list beans.
 */
package com.callevo.filament.entity.economic;

import java.util.List;

/**
 * 期货行情列表
 */
public class EconomicDataBeanList {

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
     * The content list is null until it is set, and last starts as false. Check content before
     * use, and treat an unset flag as more pages remaining.
     */
    public static class DataBean {

        private List<EconomicDataBean> content;
        private boolean last;//是否最后一页

        public List<EconomicDataBean> getContent() {
            return content;
        }

        public void setContent(List<EconomicDataBean> content) {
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
