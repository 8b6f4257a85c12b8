/*
 * Carries the ids, type and title of the content being commented on as one Serializable value, so
 * it can travel in a Bundle or Intent. The constructor sets every field except supportEmo, and
 * they are only read afterwards.
 */
package com.tj.tjbase.function.comment;

import java.io.Serializable;

/**
 * What the comment screens need of the content commented on.
 */
public class CommentBean implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private int fromFlag;
    private int relatedRaffleId;
    private String title;
    private String code;
    /**
     * Starts true; only setSupportEmo changes it.
     */
    private boolean supportEmo = true;

    public CommentBean(int id, int contentId, int contentType, int fromFlag, int relatedRaffleId, String title, String code) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.fromFlag = fromFlag;
        this.relatedRaffleId = relatedRaffleId;
        this.title = title;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public void setSupportEmo(boolean supportEmo) {
        this.supportEmo = supportEmo;
    }
}
