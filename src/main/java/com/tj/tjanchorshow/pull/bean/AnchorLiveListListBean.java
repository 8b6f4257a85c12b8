/*
 * A row of the paged "more" list, filled by Gson. Its field names (anchorLiveId, imgUrl,
 * startTime) differ from the other show beans because Gson takes field names as JSON keys by
 * default. They therefore mirror this answer's keys.
 */
package com.tj.tjanchorshow.pull.bean;

/**
 * A row of the "more shows" list.
 */
public class AnchorLiveListListBean {
    private int anchorLiveId;
    private String imgUrl;
    private String anchorliveName;
    private String anchorName;
    private String anchorImageUrl;
    private int liveStatus;
    private String startTime;

    public int getAnchorLiveId() {
        return anchorLiveId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorImageUrl() {
        return anchorImageUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getStartTime() {
        return startTime;
    }
}
