/*
 * Plain reply holder with a getter and setter for each field, so fastjson can fill it from a reply
 * by field name.
 */
package com.callevo.filament.entity;

/**
 * 通用返回：code 为 "000" 表示成功，data 为文本（如详情页地址、电话）
 */
public class BaseBean {
    private String code;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
