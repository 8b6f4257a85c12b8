/*
 * Holds one expert column's fields as a Serializable bean with plain getters and setters, so a
 * whole instance can travel in an Intent extra or a Bundle.
 */
package com.tj.tjbase.rainbow.bean;

import java.io.Serializable;

/**
 * An expert's column: its id, name, sub-title, avatar and introduction.
 */
public class ExpertBean implements Serializable {
    /**
     * A primitive int, so a bean never given an id reports 0, not null.
     */
    private int id;
    private String title;
    private String subName;
    private String imgUrl;
    private String intro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
