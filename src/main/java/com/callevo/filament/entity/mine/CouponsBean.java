/*
 * Holds one coupon as received, with its use status, validity term and amount, plus a client-side
 * selection flag.
 */
package com.callevo.filament.entity.mine;

public class CouponsBean {

    private int useStatus;
    /**
     * The termOfValidity field is a long and amountOfMoney is a String. Neither is converted or
     * checked here.
     */
    private long termOfValidity;
    private String amountOfMoney;

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public long getTermOfValidity() {
        return termOfValidity;
    }

    public void setTermOfValidity(long termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public String getAmountOfMoney() {
        return amountOfMoney;
    }

    public void setAmountOfMoney(String amountOfMoney) {
        this.amountOfMoney = amountOfMoney;
    }

    /** 选中状态，只在本地使用 */
    private boolean selection;

    /**
     * The selection flag starts as false, so every coupon begins unselected until
     * setSelection(true) is called.
     */
    public boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
