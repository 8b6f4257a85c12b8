package com.almetor.app.utils;

import org.json.JSONException;

/**
 * org.json's object under the name the app module's screens use.
 */
public class JSONObject extends com.tj.tjbase.bean.JSONObject {
    public JSONObject(String json) throws JSONException {
        super(json);
    }
}
