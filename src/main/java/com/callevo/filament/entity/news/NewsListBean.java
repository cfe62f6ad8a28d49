/*
 * Holds one page of news: a code plus a DataBean with NewsBean items and a last flag.
 */
package com.callevo.filament.entity.news;

import java.util.List;

/**
 * 资讯列表
 */
public class NewsListBean {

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
     * The content list stays null and last stays false until they are set. Callers should check
     * content for null and read an unset last as more pages remaining.
     */
    public static class DataBean {

        private List<NewsBean> content;
        private boolean last;//是否最后一页

        public List<NewsBean> getContent() {
            return content;
        }

        public void setContent(List<NewsBean> content) {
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
