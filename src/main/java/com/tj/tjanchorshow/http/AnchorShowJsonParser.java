package com.tj.tjanchorshow.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the anchor shows' answers into beans.
 */
public class AnchorShowJsonParser extends BaseJsonParser {

    /**
     * data.list as beans; empty when the answer has none.
     */
    public static <T> List<T> getList(String json, Class<T> type) {
        try {
            return new Gson().fromJson(filterData(json).getJSONArray("list").toString(),
                    TypeToken.getParameterized(List.class, type).getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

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
