package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * What an opener needs to show a content: its ids, its kind and where it comes from.
 */
public class BaseContent implements Serializable {
    protected int id;
    protected int contentId;
    protected int contentType;
    protected int fromFlag;
    protected String title;
    protected String linkUrl;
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
