/*
 * One business card entry in the card list. The list adapters read the avatar, company name,
 * contact name, role, district and main business from it, and the home grid uses only the avatar
 * and company name.
 */
package com.callevo.filament.entity.businesscard;

/**
 * 企业名片列表条目
 */
public class BusinessCardBean {

    /**
     * Neither id nor userId is displayed by the list adapters.
     */
    private String id;
    private String userId;
    private String userName;  //联系人
    private String headPortrait;  //头像
    /**
     * Shown after the contact name, two spaces apart, in the full list row.
     */
    private String userType;  //身份
    private String companyName;  //公司名称
    /**
     * Shown as one string in the list row's address field.
     */
    private String district;  //省/市/区
    private String mainBusiness;  //主营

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

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }
}
