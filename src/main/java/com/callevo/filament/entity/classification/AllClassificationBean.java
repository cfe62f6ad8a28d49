/*
 * Wraps the full category list in a code plus a DataBean whose content holds
 * AllClassificationContentBean items.
 */
package com.callevo.filament.entity.classification;

import java.util.List;

/**
 * 全部分类
 */
public class AllClassificationBean {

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
     * Unlike the paged list beans elsewhere, this DataBean has no last flag. The content list is
     * the whole category list and is null until it is set.
     */
    public static class DataBean {
        private List<AllClassificationContentBean> content;

        public List<AllClassificationContentBean> getContent() {
            return content;
        }

        public void setContent(List<AllClassificationContentBean> content) {
            this.content = content;
        }
    }
}
