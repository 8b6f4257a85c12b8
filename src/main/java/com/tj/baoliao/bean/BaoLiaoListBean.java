/*
 * One disclosure as Gson reads it from a server answer, filling the private fields by name; there
 * are no setters. Unset numbers read 0, and missing strings or image list read null.
 */
package com.tj.baoliao.bean;

import java.util.List;

/**
 * A published disclosure: what the reader wrote, who and when.
 */
public class BaoLiaoListBean {
    private int id;
    private String title;
    private String content;
    private String nickName;
    private String time;
    private int commentNum;
    /**
     * Image URLs, null when the answer carries none.
     */
    private List<String> imgList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTime() {
        return time;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
