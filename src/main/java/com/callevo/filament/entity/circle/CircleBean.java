/*
 * Describes one circle post: author fields, text, location, media, flags, counters, update time
 * and an embedded list of CircleCommentBean replies. It is a plain holder, and no field is derived
 * from another, so each setter changes only its own value.
 */
package com.callevo.filament.entity.circle;

import java.util.List;

/**
 * 圈子信息
 */
public class CircleBean {
    private String id;
    private String userId;
    private String userName;
    private String avatar;
    private String userType;//身份
    private String title;//内容
    private String district;
    /**
     * Split this value on commas to get the images; for example, "a.jpg,b.jpg" gives two. A null
     * value cannot be split and must be checked first.
     */
    private String pic;//图片,逗号分隔
    private String videoUrl;
    /**
     * This int defaults to 0 before a value is set, which differs from the 1 named beside it.
     */
    private int status;//1 启用
    private boolean top;
    /**
     * The collect and countCollect fields are independent: setCollect(true) does not raise
     * countCollect. Code that toggles one must adjust the other itself, for example from 5 to 6.
     */
    private boolean collect;
    private int countCollect;
    /**
     * Nothing here ties countComment to comments.size(), so the two values can differ.
     */
    private int countComment;
    private long updateTime;
    /**
     * The comments list is null until it is set, so check it for null before iterating.
     */
    private List<CircleCommentBean> comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCountCollect() {
        return countCollect;
    }

    public void setCountCollect(int countCollect) {
        this.countCollect = countCollect;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<CircleCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CircleCommentBean> comments) {
        this.comments = comments;
    }
}
