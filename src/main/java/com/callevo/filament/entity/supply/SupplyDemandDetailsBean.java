/*
 * Holds one supply or demand listing in full: a code plus a DataBean with the listing, its media,
 * user fields, category and product attributes, status and share text. Both classes implement
 * Serializable, so Java serialization can write the whole object. This works because every
 * DataBean field is a String, long, boolean or int. DataBean repeats the fields of
 * SupplyDemandBean and adds more, but the two classes are separate, so a change to one is not
 * reflected in the other.
 */
package com.callevo.filament.entity.supply;

import java.io.Serializable;

/**
 * 供求详情（整个对象传给修改页面，需可序列化）
 */
public class SupplyDemandDetailsBean implements Serializable {

    private String code;
    /**
     * DataBean must also be Serializable, because serializing the outer object writes the
     * referenced DataBean too. A non-serializable value there would fail with
     * NotSerializableException.
     */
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

    /**
     * Each String field is null, each number is 0 and each boolean is false until it is set. No
     * field is checked or derived from another.
     */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * Compare supplyType as text, for example "4".equals(getSupplyType()), since the type is a
         * String and not an int.
         */
        private String supplyType;  //2供应 4采购
        private String title;
        private String district;  //省/市/区
        private long updateTime;
        /**
         * Split pic on commas to list the images; for example, "a.jpg,b.jpg" gives two. The
         * videoUrl and videoPic fields are separate, and neither is derived from pic.
         */
        private String pic;  //图片，逗号分隔
        private String videoUrl;
        private String videoPic;
        /**
         * The userId, userName, userPhone and userCompany fields are independent Strings, and
         * nothing here links them together.
         */
        private String userId;
        private String userName;
        private String userPhone;
        private String userCompany;
        /**
         * The collect field is a plain flag, and flipping it with setCollect changes nothing else
         * in this object.
         */
        private boolean collect;  //是否已收藏
        private String remark;
        /**
         * The count field is a String, so a quantity needs parsing before arithmetic; unit is kept
         * in a separate field.
         */
        private String count;
        private String unit;
        /**
         * The category and categoryDesc fields are stored side by side but not kept in step, so
         * setting one leaves the other unchanged.
         */
        private String category;
        private String categoryDesc;
        private String specs;
        private String grade;
        private String colour;
        private String colorLustre;
        /**
         * The status field defaults to 0 until it is set, which differs from the 1 named beside
         * it.
         */
        private int status;  //1上架
        /**
         * The share fields are independent Strings, null until they are set. Nothing here builds
         * them from title or id.
         */
        private String shareContent;
        private String shareUrl;
        private String shareTitle;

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

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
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

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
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

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getSpecs() {
            return specs;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getColorLustre() {
            return colorLustre;
        }

        public void setColorLustre(String colorLustre) {
            this.colorLustre = colorLustre;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }
    }
}
