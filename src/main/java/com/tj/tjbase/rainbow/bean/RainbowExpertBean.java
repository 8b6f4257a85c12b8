/*
 * Holds the expert block of the feed: a title, an image URL, a list of RainbowBean entries and a
 * list of ExpertBean channels, tagged with the news_expert item type.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

public class RainbowExpertBean extends RainbowBean {

    private int id;
    private String title;
    private String imgUrl;
    private List<RainbowBean> list;
    private List<ExpertBean> channels;

    /**
     * The ints go to BaseContent. getTitle here returns only the String set through
     * setTitle.
     */
    public RainbowExpertBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowItemType.NEWS_EXPERT.getType());
    }

    @Override
    public int getId() {
        // Returns the field set through setId; the constructor's id goes only to the superclass,
        // so this is 0 until setId is called.
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<RainbowBean> getList() {
        return list;
    }

    public void setList(List<RainbowBean> list) {
        this.list = list;
    }

    public List<ExpertBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ExpertBean> channels) {
        this.channels = channels;
    }

    public boolean isHasData(){
        // True when either list has at least one element; for example a null list with two
        // channels gives true, and both null or empty gives false.
        return !(list == null || list.size() <= 0) || (channels != null && channels.size() > 0);
    }
}
