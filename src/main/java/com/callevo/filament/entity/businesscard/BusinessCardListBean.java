/*
 * Holds one page of business-card results: a code plus a DataBean that wraps the page's
 * BusinessCardBean entries and the final-page flag. All members are plain getters and setters with
 * no logic.
 */
package com.callevo.filament.entity.businesscard;

import java.util.List;

/**
 * 企业名片列表（分页）
 */
public class BusinessCardListBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The last flag defaults to false until it is set, so an unset flag reads as more pages
     * remaining.
     */
    public static class DataBean {
        private List<BusinessCardBean> content;
        private boolean last;  //是否最后一页

        public List<BusinessCardBean> getContent() {
            return content;
        }

        public void setContent(List<BusinessCardBean> content) {
            this.content = content;
        }

        public boolean getLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
