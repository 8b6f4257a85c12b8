/*
 * One class serves two roles. An entry of the mine tab's grid is made with the three-argument
 * constructor. The grid row itself is made empty and given its entries through
 * setMuneSelectBeanList. UserMinMuneGridBinder reads only the list from the row bean, and only
 * name, icon id and drawable from each entry.
 */
package com.tj.tjuser.bean;

import java.util.List;

/**
 * An entry of the mine tab's grid; the grid row itself is a bean holding the entries.
 */
public class UserMuneSelectBean {
    private String name;
    private int iconId;
    private int drawableId;
    /**
     * Null until set; only a row bean uses it, and the grid binder iterates it without a null
     * check.
     */
    private List<UserMuneSelectBean> muneSelectBeanList;

    public UserMuneSelectBean() {
    }

    public UserMuneSelectBean(String name, int iconId, int drawableId) {
        this.name = name;
        this.iconId = iconId;
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public List<UserMuneSelectBean> getMuneSelectBeanList() {
        return muneSelectBeanList;
    }

    public void setMuneSelectBeanList(List<UserMuneSelectBean> muneSelectBeanList) {
        this.muneSelectBeanList = muneSelectBeanList;
    }
}
