/*
 * Names each feed item style and maps it to the style code string the data uses. Numbered codes
 * take the form 1_group_variant, where the group picks the content kind and the last part the
 * layout, as the comments above each group list; named codes such as icon_link cover special rows.
 * typeValueOf turns a code into its constant, and the isContains methods test whether a code
 * belongs to one content group by comparing whole strings.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * <h1>信息流样式类型枚举类</h1>
 */
public enum RainbowItemType {
    RECOMMEND_101("1_0_1", "推荐样式1"),
    RECOMMEND_102("1_0_2", "推荐样式2"),
    //0:单图样式,1:大图样式
    ACTIVITY_110("1_1_0", "活动信息流单图样式"),
    ACTIVITY_111("1_1_1", "活动信息流大图样式"),
    //0.单图,1.大图,图片在上，标题在下,2.大图，标题在上，图片在下
    VOTE_130("1_3_0", "投票信息流单图样式"),
    VOTE_131("1_3_1", "投票信息流大图样式：图片在上标题在下"),
    VOTE_132("1_3_2", "投票信息流大图样式：标题在上图片在下"),
    //0:单图样式,1:大图样式：标题悬浮在图片上,2:大图样式：标题图片上下排列
    LIVE_140("1_4_0", "直播信息流单图样式"),
    LIVE_141("1_4_1", "直播信息流大图样式：标题悬浮在图片上"),
    LIVE_142("1_4_2", "直播信息流大图样式：标题图片上下排列"),
    //0:无图样式,1:单图样式,2:三图样式,3:大图样式
    NEWS_150("1_5_0", "图文信息流无图样式"),
    NEWS_151("1_5_1", "图文信息流单图样式"),
    NEWS_152("1_5_2", "图文信息流三图样式"),
    NEWS_153("1_5_3", "图文信息流大图样式"),
    //0:三图样式,1:大图样式
    PHOTOLIST_160("1_6_0", "图集信息流三图样式"),
    PHOTOLIST_161("1_6_1", "图集信息流大图样式"),
    //0:单图样式,1:大图样式
    SPECIAL_170("1_7_0", "专题信息流单图样式"),
    SPECIAL_171("1_7_1", "专题信息流大图样式"),
    //0:大图无标题样式,1:单图样式,2:三图样式,3:大图样式,4:窄图样式
    AD_180("1_8_0", "广告信息流大图无标题样式"),
    AD_181("1_8_1", "广告信息流单图样式"),
    AD_182("1_8_2", "广告信息流三图样式"),
    AD_183("1_8_3", "广告信息流大图样式"),
    AD_184("1_8_4", "广告信息流窄图样式"),
    //0:单图样式,1:大图样式
    VIDEO_190("1_9_0", "视频信息流单图样式"),
    VIDEO_191("1_9_1", "视频信息流大图样式"),
    //0.单图,1.大图,图片在上，标题在下,2.大图，标题在上，图片在下
    QUESTIONNAIRE_1100("1_10_0", "问卷信息流单图样式"),
    QUESTIONNAIRE_1101("1_10_1", "问卷信息流大图样式：图片在上标题在下"),
    QUESTIONNAIRE_1102("1_10_2", "问卷信息流大图样式：标题在上图片在下"),
    //0:单图样式,1:大图样式
    AUDIO_1110("1_11_0", "音频信息流单图样式"),
    AUDIO_1111("1_11_1", "音频信息流大图样式"),
    //0:窄图样式，1:单图样式,2:大图样式,
    H5_1120("1_12_0", "H5信息流窄图样式"),
    H5_1121("1_12_1", "H5信息流单图样式"),
    H5_1122("1_12_2", "H5信息流大图样式"),


    /**
     * These named types have no case in typeValueOf, so passing their codes there returns
     * NEWS_150; callers such as RainbowExpertBean read their code through getType instead.
     */
    MEDIA_RECOMMEND("media_recommend", "综合栏目推荐媒体号"),
    ICON_LINK("icon_link", "图标链接样式"),
    RECENT_LIVE("recent_live", "最近直播样式"),
    NEWS_ALERTS("news_alerts", "快讯样式"),
    NEWS_EXPERT("news_expert", "专家样式"),
    // column header row (RainbowColumnViewHolder)
    HOME_COLUMN("home_column", "栏目标题样式");


    private String type;
    private String label;

    /**
     * Returns the code string the constant was built with, such as "1_5_2" for NEWS_152 or
     * "news_expert" for NEWS_EXPERT.
     */
    public String getType(){
        return type;
    }

    RainbowItemType(String type, String label) {
        this.label = label;
        this.type = type;
    }

    public static RainbowItemType typeValueOf(String type){
        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a non-null code.
        switch (type){
            case "1_0_1": return RECOMMEND_101;
            case "1_0_2": return RECOMMEND_102;
            case "1_5_0": return NEWS_150;
            case "1_5_1": return NEWS_151;
            case "1_5_2": return NEWS_152;
            case "1_5_3": return NEWS_153;
            case "1_6_0": return PHOTOLIST_160;
            case "1_6_1": return PHOTOLIST_161;
            case "1_9_0": return VIDEO_190;
            case "1_9_1": return VIDEO_191;
            case "1_11_0": return AUDIO_1110;
            case "1_11_1": return AUDIO_1111;
            case "1_7_0": return SPECIAL_170;
            case "1_7_1": return SPECIAL_171;
            case "1_8_0": return AD_180;
            case "1_8_1": return AD_181;
            case "1_8_2": return AD_182;
            case "1_8_3": return AD_183;
            case "1_8_4": return AD_184;
            case "1_12_0": return H5_1120;
            case "1_12_1": return H5_1121;
            case "1_12_2": return H5_1122;
            case "1_4_0": return LIVE_140;
            case "1_4_1": return LIVE_141;
            case "1_4_2": return LIVE_142;
            case "1_1_0": return ACTIVITY_110;
            case "1_1_1": return ACTIVITY_111;
            case "1_3_0": return VOTE_130;
            case "1_3_1": return VOTE_131;
            case "1_3_2": return VOTE_132;
            case "1_10_0": return QUESTIONNAIRE_1100;
            case "1_10_1": return QUESTIONNAIRE_1101;
            case "1_10_2": return QUESTIONNAIRE_1102;
            // Every code not listed, including the named types and malformed strings, falls back
            // to NEWS_150, so an unknown code yields the no-image news style instead of an error.
            default:
                return NEWS_150;
        }
    }

    public static boolean isContainsRecommendItemType(String type){
        switch (type){
            // The case labels are stacked so both codes reach the same return; anything else
            // leaves the switch and reaches return false. As in typeValueOf, a null type throws
            // NullPointerException.
            case "1_0_1": case "1_0_2":
                return true;
        }
        return false;
    }

    public static boolean isContainsActivityItemType(String type){
        switch (type){
            case "1_1_0": case "1_1_1":
                return true;
        }
        return false;
    }

    public static boolean isContainsVoteItemType(String type){
        switch (type){
            // Matching is on whole strings, so "1_3_1" gives true while "1_3_3" gives false even
            // though it starts with the vote group's prefix.
            case "1_3_0": case "1_3_1": case "1_3_2":
                return true;
        }
        return false;
    }

    public static boolean isContainsLiveItemType(String type){
        switch (type){
            case "1_4_0": case "1_4_1": case "1_4_2":
                return true;
        }
        return false;
    }

    public static boolean isContainsNewsItemType(String type){
        switch (type){
            case "1_5_0": case "1_5_1": case "1_5_2": case "1_5_3":
                return true;
        }
        return false;
    }

    public static boolean isContainsPhotoListItemType(String type){
        switch (type){
            case "1_6_0": case "1_6_1":
                return true;
        }
        return false;
    }

    public static boolean isContainsSpecialItemType(String type){
        switch (type){
            case "1_7_0": case "1_7_1":
                return true;
        }
        return false;
    }

    public static boolean isContainsAdItemType(String type){
        switch (type){
            // All five ad variants from 1_8_0 to 1_8_4 count; "1_8" alone or "1_8_5" does not.
            case "1_8_0": case "1_8_1": case "1_8_2": case "1_8_3": case "1_8_4":
                return true;
        }
        return false;
    }

    public static boolean isContainsVideoItemType(String type){
        switch (type){
            case "1_9_0": case "1_9_1":
                return true;
        }
        return false;
    }

    public static boolean isContainsQuestionnaireItemType(String type){
        switch (type){
            // The group number has two digits here, so "1_10_1" matches while "1_1_0", an activity
            // code, is matched only by isContainsActivityItemType.
            case "1_10_0": case "1_10_1": case "1_10_2":
                return true;
        }
        return false;
    }

    public static boolean isContainsAudioItemType(String type){
        switch (type){
            case "1_11_0": case "1_11_1":
                return true;
        }
        return false;
    }

    public static boolean isContainsH5ItemType(String type){
        switch (type){
            // Covers the three H5 variants; like the other checks it does not consult typeValueOf,
            // so each group's case list must be kept in step with the enum constants when a
            // variant is added.
            case "1_12_0": case "1_12_1": case "1_12_2":
                return true;
        }
        return false;
    }
}
