package com.tj.baoliao.bean;

/**
 * A published disclosure: what the reader wrote, who and when.
 */
public class BaoLiaoListBean {
    private String title;
    private String content;
    private String nickName;
    private String time;
    private int commentNum;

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
}
