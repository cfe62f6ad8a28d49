/*
 * Holds one selectable option made of an id, a name and the show flag.
 */
package com.callevo.filament.entity.classification;

/**
 * 分类选择项，show 为当前选中
 */
public class ManyClass {

    private String id;
    private String name;
    private boolean show;

    /**
     * The no-argument constructor leaves id and name null and show false.
     */
    public ManyClass() {
    }

    /**
     * This constructor leaves show at its default of false, so a newly built option starts
     * unselected.
     */
    public ManyClass(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
