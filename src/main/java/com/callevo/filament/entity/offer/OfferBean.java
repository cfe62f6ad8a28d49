/*
 * Holds one price quote: id, title, category id, price, update time and three share fields. All
 * values are stored as given. The price stays a String, so any arithmetic needs parsing, and
 * updateTime is a raw long with no formatting applied.
 */
package com.callevo.filament.entity.offer;

/**
 * 报价
 */
public class OfferBean {

    private String id;
    private String title;//标题
    /**
     * The category field is a String, so matching it against a category id needs equals rather
     * than ==.
     */
    private String category;//分类Id
    private String price;//价格
    private long updateTime;//更新时间
    /**
     * The share fields are independent Strings, each null until it is set. Nothing here builds
     * shareUrl or shareTitle from id or title.
     */
    private String shareTitle;//分享标题
    private String shareContent;//分享描述
    private String shareUrl;//分享链接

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
