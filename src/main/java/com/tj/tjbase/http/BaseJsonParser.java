package com.tj.tjbase.http;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;

import org.json.JSONException;

/**
 * Reads the server's answer shape: {"suc": 1, "message": "...", "data": {...}}.
 */
public class BaseJsonParser {

    public static Result getResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new Result(object.optInt("suc") == 1, object.optString("message"));
        } catch (JSONException e) {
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
        return new JSONObject(new JSONObject(json).getJSONObject("data").toString());
    }
}
