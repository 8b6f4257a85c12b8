package com.tj.tjanchorshow.http;

import com.google.gson.Gson;
import com.tj.tjbase.http.BaseJsonParser;


/**
 * Reads the anchor shows' answers into beans.
 */
public class AnchorShowJsonParser extends BaseJsonParser {

    /**
     * data as a bean; null when the answer failed.
     */
    public static <T> T getData(String json, Class<T> type) {
        try {
            return isSuccess(json) ? new Gson().fromJson(filterData(json).toString(), type) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
