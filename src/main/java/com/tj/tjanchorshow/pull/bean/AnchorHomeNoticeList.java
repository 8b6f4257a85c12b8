/*
 * An announced show filled by Gson. It carries its anchor's id but no id of its own, unlike the
 * live and replay beans.
 */
package com.tj.tjanchorshow.pull.bean;

import java.io.Serializable;

/**
 * An announced show.
 */
public class AnchorHomeNoticeList implements Serializable {
    private int anchorId;
    private String anchorlivePicUrl;
    private String anchorliveName;
    private String startDate;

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
}
