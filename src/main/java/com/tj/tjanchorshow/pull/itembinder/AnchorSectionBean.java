package com.tj.tjanchorshow.pull.itembinder;

/**
 * A section header; liveStatus 0 is the one that links to the anchor list.
 */
public class AnchorSectionBean {
    private final String sectionName;
    private final int liveStatus;

    public AnchorSectionBean(String sectionName, int liveStatus) {
        this.sectionName = sectionName;
        this.liveStatus = liveStatus;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }
}
