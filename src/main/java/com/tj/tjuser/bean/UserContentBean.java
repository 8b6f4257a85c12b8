package com.tj.tjuser.bean;

import com.tj.tjbase.bean.BaseContent;

/**
 * A content the member collected or commented on; content is the comment's text.
 */
public class UserContentBean extends BaseContent {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
