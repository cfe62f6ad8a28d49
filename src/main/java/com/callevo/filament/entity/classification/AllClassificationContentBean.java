/*
 * Holds one category as an id and a display name. Both are Strings, so comparing ids needs equals
 * rather than ==.
 */
package com.callevo.filament.entity.classification;

/**
 * 分类
 */
public class AllClassificationContentBean {

    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
