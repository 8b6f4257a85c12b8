package com.tj.tjanchorshow.pull.itembinder;

/**
 * A "more" row: all of an anchor's shows of one status, under a title.
 */
public class AnchorMoreBean {
    private final int anchorId;
    private final String anchorliveName;
    private final int liveStatus;

    public AnchorMoreBean(int anchorId, String anchorliveName, int liveStatus) {
        this.anchorId = anchorId;
        this.anchorliveName = anchorliveName;
        this.liveStatus = liveStatus;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }
}
