package com.tj.tjanchorshow.pull.bean;

import java.util.ArrayList;

/**
 * An anchor's detail: the introduction and the shows live now, announced and to replay.
 */
public class AnchorDetailBean extends AnchorHomeAnchorList {
    private String introduce;
    private ArrayList<AnchorHomeLiveList> liveList;
    private ArrayList<AnchorHomeNoticeList> noticeList;
    private ArrayList<AnchorHomeReviewList> reviewList;

    public String getIntroduce() {
        return introduce;
    }

    public ArrayList<AnchorHomeLiveList> getLiveList() {
        return liveList;
    }

    public ArrayList<AnchorHomeNoticeList> getNoticeList() {
        return noticeList;
    }

    public ArrayList<AnchorHomeReviewList> getReviewList() {
        return reviewList;
    }
}
