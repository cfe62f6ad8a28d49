/*
 * Pairs an action code from 1 to 6 (share, collect, phone, remove, update, release) with an
 * optional VideoInformationBean. Both values are mutable through setters.
 */
package com.callevo.filament.bus;

import com.callevo.filament.video.entity.VideoInformationBean;

public class VideoBus {


    public static final int VIDEO_SHARE =1;//分享
    public static final int VIDEO_COLLECT = 2;//收藏
    public static final int VIDEO_PHONE = 3;//我的电话
    public static final int VIDEO_REMOVE=4;//删除
    public static final int VIDEO_UPDATE=5;//编辑
    public static final int VIDEO_RELEASE=6;//发布

    /**
     * Package-private, and left null by the single-argument constructor.
     */
    VideoInformationBean videoInformationBean;
    private int type;

    /**
     * For actions that need no video. Receivers reading getVideoInformationBean must handle null.
     */
    public VideoBus(int type) {
        this.type = type;
    }

    public VideoBus(VideoInformationBean videoInformationBean, int type) {
        this.videoInformationBean = videoInformationBean;
        this.type = type;
    }

    public VideoInformationBean getVideoInformationBean() {
        return videoInformationBean;
    }

    public void setVideoInformationBean(VideoInformationBean videoInformationBean) {
        this.videoInformationBean = videoInformationBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
