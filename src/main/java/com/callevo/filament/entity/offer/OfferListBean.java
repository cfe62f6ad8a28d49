/*
 * Holds one page of quotes: a code plus a DataBean with the OfferBean list and a last flag. It is
 * the paged counterpart of LikeOfferBean.
 */
package com.callevo.filament.entity.offer;

import java.util.List;

/**
 * 报价列表
 */
public class OfferListBean {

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

    public static class DataBean {

        private List<OfferBean> content;
        private boolean last;//是否最后一页

        public List<OfferBean> getContent() {
            return content;
        }

        public void setContent(List<OfferBean> content) {
            this.content = content;
        }

        /**
         * Reads the last flag, which starts as false, so an unset value reads as more pages
         * remaining.
         */
        public boolean getLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
