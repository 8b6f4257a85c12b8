/*
 * Extends BaseContent with the fields a feed row shows. The adapter reads itemType to pick the row
 * style, and holders read the rest as display text and images.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.bean.BaseContent;

import java.util.List;

/**
 * One row of a feed: a content with its row style (itemType, a RainbowItemType string).
 */
public class RainbowBean extends BaseContent {
    private String itemType;
    private String time;
    private String source;
    private String commentNum;
    private List<String> imgList;

    /**
     * Leaves itemType null, which the adapter's typeOf treats as the no-image news row.
     */
    public RainbowBean() {
    }

    /**
     * Built from ids and style alone; time, source, commentNum and imgList stay null.
     */
    public RainbowBean(int id, int contentId, int contentType, int fromFlag, String itemType) {
        super(id, contentId, contentType, fromFlag);
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
    }

    public String getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
