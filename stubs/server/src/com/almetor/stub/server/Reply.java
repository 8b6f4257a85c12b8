package com.almetor.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * An answer in the app's shape: {"suc": 1, "message": ..., "data": ...}; suc 0 on failure.
 */
public class Reply {
    static final Gson GSON = new Gson();
    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, String body) {
        this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    private static Reply json(int suc, String message, JsonElement data) {
        JsonObject object = new JsonObject();
        object.addProperty("suc", suc);
        object.addProperty("message", message);
        if (data != null) {
            object.add("data", data);
        }
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(object));
    }

    public static Reply ok(JsonElement data) {
        return json(1, "成功", data);
    }

    public static Reply ok(String message, JsonElement data) {
        return json(1, message, data);
    }

    public static Reply fail(String message) {
        return json(0, message, null);
    }

    /**
     * data.list: the page pageNo (from 1) of pageSize items, with data.total.
     */
    public static Reply page(JsonArray all, int pageNo, int pageSize) {
        return ok(pageData(all, pageNo, pageSize));
    }

    static JsonObject pageData(JsonArray all, int pageNo, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        return data;
    }

    public static Reply list(JsonArray all) {
        JsonObject data = new JsonObject();
        data.add("list", all);
        return ok(data);
    }

    /**
     * A bare JSON document, not in the envelope (the old version's files).
     */
    public static Reply document(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html);
    }

    public static Reply file(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    static Reply notFound(String path) {
        return new Reply(404, "text/plain; charset=utf-8", "no endpoint for " + path);
    }

    static Reply error(String message) {
        return new Reply(500, "text/plain; charset=utf-8", message);
    }
}
