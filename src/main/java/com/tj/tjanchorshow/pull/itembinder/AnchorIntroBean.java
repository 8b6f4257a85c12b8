/*
 * Holds an anchor's introduction text for its row; unlike the server beans it is filled in code
 * through the setter.
 */
package com.tj.tjanchorshow.pull.itembinder;

/**
 * The anchor's introduction row.
 */
public class AnchorIntroBean {
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
