package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * org.json's object under the name the app's parsers use.
 */
public class JSONObject extends org.json.JSONObject {
    public JSONObject(String json) throws JSONException {
        super(json);
    }
}
