/*
 * One ad entry. pic is the image to show, and type picks what a tap opens, using url for a web
 * page or linkId for a supply-demand or news item.
 */
package com.callevo.filament.entity.advertisement;

/**
 * 广告
 */
public class AdvertisementBean {

    private String title;
    private String pic;//图片
    /**
     * A string, not a number, so the type values arrive as the text "1" to "3".
     */
    private String type;//跳转类型 1网页 2供求详情 3资讯详情
    private String url;//网页地址
    private String linkId;//供求或资讯的id

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
