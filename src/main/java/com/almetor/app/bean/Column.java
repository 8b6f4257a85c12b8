/*
 * Filled by Gson from a column list answer; only getters, so field names must match the JSON keys.
 * parentId has no getter.
 */
package com.almetor.app.bean;

/**
 * A column (channel) of the app's content tree.
 */
public class Column {
    private int id;
    private int parentId;
    private String name;
    /**
     * JsonParser keeps a column when this is empty or equals the current node.
     */
    private String nodeCode;
    private String columnSubName;
    private String column_img;
    private String columnIntro;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getColumnSubName() {
        return columnSubName;
    }

    public String getColumn_img() {
        return column_img;
    }

    public String getColumnIntro() {
        return columnIntro;
    }
}
