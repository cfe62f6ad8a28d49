/*
 * Plain holder for one video entry: a title, a playable URL and a cover image URL. It is filled
 * through its setters by JSON parsing and read by the list adapter.
 */
package com.callevo.filament.video.entity;

/**
 * 视频信息
 */
public class VideoInformationBean {
    private String title;
    private String videoUrl;
    private String pic;//封面

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
