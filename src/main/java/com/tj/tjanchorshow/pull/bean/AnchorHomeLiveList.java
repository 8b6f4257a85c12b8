/*
 * One show as the server sends it, filled by Gson with no setters. The live screen reads its name,
 * video URL and picture URL from it.
 */
package com.tj.tjanchorshow.pull.bean;

import java.io.Serializable;

/**
 * A show with its anchor; videoUrl is its stream (live) or recording (replay).
 */
public class AnchorHomeLiveList implements Serializable {
    private int id;
    private String anchorlivePicUrl;
    private String anchorliveName;
    private String anchorName;
    private String anchorHeadPictureUrl;
    /**
     * Holds the LiveStatus numbers: 1 live, 2 announced, 3 replay.
     */
    private int liveStatus;
    /**
     * Kept as the server's string; nothing here parses it.
     */
    private String startDate;
    private String videoUrl;

    public int getId() {
        return id;
    }

    public String getAnchorlivePicUrl() {
        return anchorlivePicUrl;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorHeadPictureUrl() {
        return anchorHeadPictureUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
