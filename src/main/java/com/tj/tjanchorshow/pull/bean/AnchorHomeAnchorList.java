/*
 * An anchor filled by Gson from a server answer, read-only with no setters. It is the row type of
 * the anchor list, and AnchorDetailBean extends it.
 */
package com.tj.tjanchorshow.pull.bean;

/**
 * An anchor.
 */
public class AnchorHomeAnchorList {
    private int id;
    private String headPictureUrl;
    private String anchorName;
    private String department;

    public int getId() {
        return id;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getDepartment() {
        return department;
    }
}
