package com.tj.tjbase.bean;

import org.xutils.db.annotation.Column;

import java.io.Serializable;

/**
 * What an opener needs to show a content: its ids, its kind and where it comes from (the columns
 * of a content that a table of the app's database keeps).
 */
public class BaseContent implements Serializable {
    @Column(name = "id")
    protected int id;
    @Column(name = "contentId")
    protected int contentId;
    @Column(name = "contentType")
    protected int contentType;
    @Column(name = "fromFlag")
    protected int fromFlag;
    @Column(name = "title")
    protected String title;
    @Column(name = "linkUrl")
    protected String linkUrl;
    @Column(name = "verticalVideo")
    private boolean verticalVideo;

    public BaseContent() {
    }

    public BaseContent(int id, int contentId, int contentType, int fromFlag) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.fromFlag = fromFlag;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        return TypeContent.valueOf(contentType);
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isVerticalVideo() {
        return verticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        this.verticalVideo = verticalVideo;
    }
}
