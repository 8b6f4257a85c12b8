package com.almetor.app.bean;

import com.google.gson.annotations.SerializedName;
import com.tj.tjbase.bean.BaseContent;

/**
 * A content of a column as the app's lists show it.
 */
public class Content extends BaseContent {
    @SerializedName("time")
    private String publishTime;
    private String summary;

    public String getPublishTime() {
        return publishTime;
    }

    public String getSummary() {
        return summary;
    }
}
