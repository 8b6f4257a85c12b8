package com.tj.baoliao.bean;

/**
 * A disclosure tag (channel) of the server; check marks the one selected.
 */
public class TagsBean {
    private int id;
    private String name;
    private transient boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
