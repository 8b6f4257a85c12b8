package com.tj.tjuser.bean;

import com.tj.tjbase.bean.BaseContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A content the member collected or commented on; content is the comment's text. The history
 * (table "history" of the app's database) keeps the contents opened on this device, one row each.
 */
@Table(name = "history")
public class UserContentBean extends BaseContent {
    @Column(name = "historyId", isId = true)
    private int historyId;
    private String content;
    @Column(name = "time")
    private String time;

    public UserContentBean() {
    }

    /**
     * The content, opened now, as a row of the history.
     */
    public UserContentBean(BaseContent opened) {
        super(opened.getId(), opened.getContentId(), opened.getTypeContent().value(), opened.getFromFlag());
        title = opened.getTitle();
        linkUrl = opened.getLinkUrl();
        setVerticalVideo(opened.isVerticalVideo());
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
