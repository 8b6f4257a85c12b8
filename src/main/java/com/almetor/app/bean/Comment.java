package com.almetor.app.bean;

import java.util.List;

/**
 * A comment as the comment lists show it: who wrote what and when, with the replies to it.
 */
public class Comment {
    private String nickName;
    private String content;
    private String time;
    private List<Comment> replies;

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public List<Comment> getReplies() {
        return replies;
    }
}
