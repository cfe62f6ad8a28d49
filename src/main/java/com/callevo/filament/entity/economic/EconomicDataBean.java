/*
 * Holds one futures quote row: the name, latest price and change, all stored as Strings. Any
 * arithmetic needs parsing, and Double.parseDouble throws NumberFormatException on non-numeric
 * text.
 */
package com.callevo.filament.entity.economic;

/**
 * 期货行情
 */
public class EconomicDataBean {

    private String name;//品种
    private String price;//最新价
    private String change;//涨跌

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}
