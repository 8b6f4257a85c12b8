package com.tj.tjbase.bean;

/**
 * Content kinds as the server numbers them; label() is the tag a feed row shows (empty: no tag).
 */
public enum TypeContent {
    NEWS(1, ""),
    GALLERY(2, "图集"),
    VIDEO(3, "视频"),
    SPECIAL(4, "专题"),
    VOTE(5, "投票"),
    LIVEROOM(6, "直播"),
    ACTIVITY(7, "活动"),
    AD(8, "广告"),
    AUDIO(9, "音频"),
    EXPLICIKLINK(10, "外链"),
    LOTTERY(11, "抽奖");

    private final int value;
    private final String label;

    TypeContent(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int value() {
        return value;
    }

    public String label() {
        return label;
    }

    /**
     * Never null: an unknown value is a plain news item.
     */
    public static TypeContent valueOf(int value) {
        for (TypeContent type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NEWS;
    }
}
