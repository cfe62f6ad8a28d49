/*
 * Pairs one picture address, pic, with its caption, text. Both are plain String fields with
 * getters and setters and no checks.
 */
package com.callevo.filament.entity.businesscard;

/**
 * 厂家图片：图片地址和说明
 */
public class ManufacturerPictureBean {

    private String pic;
    private String text;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
