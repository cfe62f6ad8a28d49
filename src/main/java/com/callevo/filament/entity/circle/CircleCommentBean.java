/*
 * Holds one comment on a circle post: the commenter's name and avatar, the text, and the creation
 * time. The createTime field is text in the noted pattern, unlike the long updateTime in
 * CircleBean. Showing or sorting comments by time therefore needs parsing with that pattern.
 */
package com.callevo.filament.entity.circle;

/**
 * 圈子评论
 */
public class CircleCommentBean {
    private String userName;
    private String userAvatar;
    private String content;
    private String createTime;//yyyy-MM-dd HH:mm:ss

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
