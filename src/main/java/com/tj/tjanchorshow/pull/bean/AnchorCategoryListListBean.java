package com.tj.tjanchorshow.pull.bean;

/**
 * A category of anchors (a tab of the anchor list).
 */
public class AnchorCategoryListListBean {
    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
