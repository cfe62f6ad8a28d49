/*
 * Notice entry mapped from a reply that carries only a title.
 */
package com.callevo.filament.entity.advertisement;

/**
 * 公告
 */
public class NoticeBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
