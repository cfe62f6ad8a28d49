/*
 * Holds one order record: order number, membership descriptions, buyer name and phone, duration
 * text, three price amounts and a confirm time. It is a plain holder with getters and setters and
 * no logic.
 */
package com.callevo.filament.entity.mine;

public class OrderBean {

    private String orderNo;
    private String memberTypeDesc;
    private String memberFuseName;
    private String userName;
    private String userPhone;
    private String durationDesc;
    /**
     * The three prices are doubles, and no field is computed from the others, so paidPrice is
     * stored as given rather than derived from priceDisc and couponPrice. Doubles carry binary
     * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004. Format them for display, for
     * instance with String.format("%.2f", getPaidPrice()).
     */
    private double priceDisc;
    private double couponPrice;
    private double paidPrice;
    /**
     * The confirmTime field is text, not a number, and it is returned exactly as set.
     */
    private String confirmTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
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

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    public double getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(double priceDisc) {
        this.priceDisc = priceDisc;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public double getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(double paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }
}
