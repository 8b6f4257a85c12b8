/*
 * Holds one recent-live entry for the rainbow list: an id, title and cover image URL for the
 * entry, a nested list of RainbowBean items, an integer type and a wxAppid string, each written
 * and read through plain accessors.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * Bean for the recent-live item. The constructor always fixes its item type to RECENT_LIVE, so
 * callers pass only the BaseContent values.
 */
public class RainbowRecentLiveBean extends RainbowBean{

    /**资讯id*/
    private int recentId;
    /**资讯标题*/
    private String recentTitle;
    /**资讯封面图*/
    private String recentImgUrl;

    /**
     * Nested items belonging to this entry; the setter stores the list it is given, so it stays
     * null until set and readers must check for that.
     */
    private List<RainbowBean> recentList;

    /**
     * Kept apart from the item type handed to super in the constructor; nothing in this class
     * links the two values.
     */
    private int type;

    private String wxAppid;

    /**
     * The four arguments go straight to RainbowBean, and none of this class's own fields is set
     * here, so they stay 0 or null until their setters run.
     */
    public RainbowRecentLiveBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowItemType.RECENT_LIVE.getType());
    }


    public int getRecentId() {
        return recentId;
    }

    public void setRecentId(int recentId) {
        this.recentId = recentId;
    }

    public String getRecentTitle() {
        return recentTitle;
    }

    public void setRecentTitle(String recentTitle) {
        this.recentTitle = recentTitle;
    }

    public String getRecentImgUrl() {
        return recentImgUrl;
    }

    public void setRecentImgUrl(String recentImgUrl) {
        this.recentImgUrl = recentImgUrl;
    }

    public List<RainbowBean> getRecentList() {
        return recentList;
    }

    public void setRecentList(List<RainbowBean> recentList) {
        this.recentList = recentList;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWxAppid() {
        return wxAppid;
    }

    public void setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
    }
}
