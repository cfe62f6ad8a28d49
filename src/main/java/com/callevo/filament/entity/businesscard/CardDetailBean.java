/*
 * Carries one business card's full detail: a code and message, plus a DataBean with the contact,
 * company, text sections and image fields. Both the outer class and DataBean implement
 * Serializable, so Java serialization can write the whole object graph. Every DataBean field is a
 * String, which serializes with no extra work. There is no logic, only getters and setters, so
 * values come back exactly as they were set.
 */
package com.callevo.filament.entity.businesscard;

import java.io.Serializable;

/**
 * 名片详情（放进 Bundle 传给详情页，故可序列化）
 */
public class CardDetailBean implements Serializable {

    /**
     * The code and message fields stay null until they are set, and no default or check is applied
     * to them here.
     */
    private String code;
    private String message;
    /**
     * The data field holds the card itself, and DataBean must be Serializable as well. Serializing
     * this object also writes the referenced DataBean, and a non-serializable value there would
     * fail with NotSerializableException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String and stays null until it is set. A view reading a section that was
     * never filled in therefore gets null, not an empty string.
     */
    public static class DataBean implements Serializable {

        private String userName;  //联系人
        private String headPortrait;  //头像
        private String userType;  //身份
        private String companyName;  //公司名称
        private String district;  //省/市/区
        private String phone;  //联系电话
        private String enterpriseIntroduction;  //企业介绍
        private String mainBusiness;  //主营
        private String supplyInformation;  //供应信息
        private String demandInformation;  //采购信息
        private String rawMaterial;  //原材料
        private String productPicIntroduce;  //产品图介绍
        private String companyMap;  //公司地图
        private String topPoster;  //顶部海报
        /**
         * Each of these three picture fields packs several image addresses into one String, so a
         * reader splits the value on commas. For example, "a.jpg,b.jpg" yields two images; check
         * for null before splitting.
         */
        private String mainPublicityPic;  //主宣传图，逗号分隔
        private String productPic;  //产品图，逗号分隔
        private String rawMaterialPic;  //原材料图，逗号分隔

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEnterpriseIntroduction() {
            return enterpriseIntroduction;
        }

        public void setEnterpriseIntroduction(String enterpriseIntroduction) {
            this.enterpriseIntroduction = enterpriseIntroduction;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getSupplyInformation() {
            return supplyInformation;
        }

        public void setSupplyInformation(String supplyInformation) {
            this.supplyInformation = supplyInformation;
        }

        public String getDemandInformation() {
            return demandInformation;
        }

        public void setDemandInformation(String demandInformation) {
            this.demandInformation = demandInformation;
        }

        public String getRawMaterial() {
            return rawMaterial;
        }

        public void setRawMaterial(String rawMaterial) {
            this.rawMaterial = rawMaterial;
        }

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public void setProductPicIntroduce(String productPicIntroduce) {
            this.productPicIntroduce = productPicIntroduce;
        }

        public String getCompanyMap() {
            return companyMap;
        }

        public void setCompanyMap(String companyMap) {
            this.companyMap = companyMap;
        }

        public String getTopPoster() {
            return topPoster;
        }

        public void setTopPoster(String topPoster) {
            this.topPoster = topPoster;
        }

        public String getMainPublicityPic() {
            return mainPublicityPic;
        }

        /**
         * The value is stored as given, and no splitting or trimming happens here. If the value is
         * "a.jpg, b.jpg", splitting on "," gives " b.jpg" with a leading space.
         */
        public void setMainPublicityPic(String mainPublicityPic) {
            this.mainPublicityPic = mainPublicityPic;
        }

        public String getProductPic() {
            return productPic;
        }

        /**
         * Like mainPublicityPic, the product picture list is kept as one raw String. Any split,
         * trim or empty check belongs to the code that reads it.
         */
        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getRawMaterialPic() {
            return rawMaterialPic;
        }

        /**
         * The raw-material picture list is likewise stored unchanged as one String, so the same
         * comma splitting applies.
         */
        public void setRawMaterialPic(String rawMaterialPic) {
            this.rawMaterialPic = rawMaterialPic;
        }
    }
}
