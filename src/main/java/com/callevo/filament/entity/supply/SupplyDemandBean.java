/*
 * Holds one supply or demand listing for a list row: id, type, title, media, location, quantity
 * and unit, update time, pinned flag, category text and status. It is a plain holder, and no field
 * is derived from another.
 */
package com.callevo.filament.entity.supply;

/**
 * 供求列表条目
 */
public class SupplyDemandBean {

    private String id;
    /**
     * The supplyType field is a String, so test it with "2".equals(getSupplyType()) rather than
     * comparing numbers. Any other value is kept unchanged.
     */
    private String supplyType;  //2供应 4采购
    private String title;
    /**
     * Split pic on commas to list the images; for example, "a.jpg,b.jpg" gives two. Check for null
     * first.
     */
    private String pic;  //图片，逗号分隔
    private String videoUrl;
    private String district;
    /**
     * The count field is a String, so a quantity is shown as given and needs parsing before any
     * arithmetic.
     */
    private String count;
    private String unit;
    private long updateTime;
    private boolean top;  //置顶
    private String categoryDesc;
    /**
     * The status field defaults to 0 before it is set, which differs from the 1 named beside it.
     */
    private int status;  //1上架

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
