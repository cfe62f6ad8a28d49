/*
 * Response envelope for the video list. It carries a code string, which the activity checks
 * against "000", and data whose content list holds the entries. Both are filled through setters
 * when fastjson parses the response.
 */
package com.callevo.filament.video.entity;

import java.util.List;

/**
 * 视频列表
 */
public class VideoInformationListBean {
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
        /**
         * Stays null when the response has no content field, since nothing else here sets it.
         */
        private List<VideoInformationBean> content;

        public List<VideoInformationBean> getContent() {
            return content;
        }

        public void setContent(List<VideoInformationBean> content) {
            this.content = content;
        }
    }
}
