/*
 * Holds one news item: id, title, source and update time. The updateTime field is a raw long with
 * no formatting applied, so display code must convert it.
 */
package com.callevo.filament.entity.news;

/**
 * 资讯
 */
public class NewsBean {

    private String id;
    private String title;//标题
    private String source;//来源
    private long updateTime;//发布时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
