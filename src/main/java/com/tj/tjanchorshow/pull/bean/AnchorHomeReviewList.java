/*
 * A past show filled by Gson. id is the show's own id and anchorId its anchor's. It is the only
 * server bean here with a setter, for liveStatus.
 */
package com.tj.tjanchorshow.pull.bean;

import java.io.Serializable;

/**
 * A show to replay.
 */
public class AnchorHomeReviewList implements Serializable {
    private int id;
    private int anchorId;
    private String anchorlivePicUrl;
    private String anchorliveName;
    private String startDate;
    private int liveStatus;

    public int getId() {
        return id;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getAnchorlivePicUrl() {
        return anchorlivePicUrl;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    /**
     * Lets code overwrite the status the server sent, for example with LiveStatus.Review.value,
     * which is 3.
     */
    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
