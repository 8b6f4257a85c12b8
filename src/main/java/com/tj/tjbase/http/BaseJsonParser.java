/*
 * Parses server answers with org.json and Gson. getResult reads the suc flag and message,
 * isSuccess reduces that to a boolean, filterData pulls out the data object, and getList maps
 * data.list to beans.
 */
package com.tj.tjbase.http;

import com.tj.tjbase.bean.Result;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's answer shape: {"suc": 1, "message": "...", "data": {...}}.
 */
public class BaseJsonParser {

    public static Result getResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 when "suc" is missing, so such an answer counts as a failure.
            return new Result(object.optInt("suc") == 1, object.optString("message"));
        } catch (JSONException e) {
            // Text that is not JSON becomes a failed Result instead of an exception.
            return new Result(false, "数据解析失败");
        }
    }

    public static boolean isSuccess(String json) {
        return getResult(json).isSuccess();
    }

    /**
     * The "data" object of an answer.
     */
    public static JSONObject filterData(String json) throws JSONException {
        return new JSONObject(json).getJSONObject("data");
    }

    /**
     * data.list as beans; empty when the answer has none.
     */
    public static <T> List<T> getList(String json, Class<T> type) {
        try {
            return new Gson().fromJson(filterData(json).getJSONArray("list").toString(),
                    TypeToken.getParameterized(List.class, type).getType());
        } catch (Exception e) {
            // Any failure lands here and returns an empty list: not JSON, no data, no list, or
            // Gson unable to map the items.
            return new ArrayList<>();
        }
    }
}
