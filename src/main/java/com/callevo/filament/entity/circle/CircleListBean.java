/*
 * Holds one page of circle posts: a code plus a DataBean with the CircleBean list and a last flag.
 */
package com.callevo.filament.entity.circle;

import java.util.List;

/**
 * 圈子列表
 */
public class CircleListBean {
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
     * The last flag defaults to false, so a DataBean that was never filled in reads as having more
     * pages. The content list stays null until it is set.
     */
    public static class DataBean {
        private List<CircleBean> content;
        private boolean last;

        public List<CircleBean> getContent() {
            return content;
        }

        public void setContent(List<CircleBean> content) {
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
