package com.almetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns, their contents and feed rows, the app's theme and version, and the web pages.
 */
class ContentEndpoints {

    static void register(StubServer server) {
        Data data = server.data;
        server.on("listChannelByParentId", request -> {
            int parentId = Integer.parseInt(request.require("parentId"));
            return Reply.list(data.where("columns", c -> Data.intOf(c, "parentId") == parentId));
        });
        server.on("getColumnHomePageData", request -> {
            int columnId = Integer.parseInt(request.require("columnId"));
            if (data.find("columns", "id", columnId) == null) {
                return Reply.fail("栏目不存在");
            }
            JsonArray contents = data.where("contents", c -> Data.intOf(c, "columnId") == columnId);
            return Reply.page(newestFirst(contents), request.intParam("pageNo", 1), request.intParam("pageSize", 10));
        });
        server.on("getAppTheme", request -> {
            JsonArray themes = data.table("app_theme");
            return themes.size() == 0 ? Reply.fail("无主题") : Reply.ok(themes.get(0));
        });
        server.on("checkAppVersion", request -> {
            JsonArray versions = data.where("app_versions", v -> request.param("platform").equals(v.get("platform").getAsString()));
            JsonObject newest = null;
            for (JsonElement version : versions) {
                if (newest == null || Data.intOf(version.getAsJsonObject(), "versionCode") > Data.intOf(newest, "versionCode")) {
                    newest = version.getAsJsonObject();
                }
            }
            return newest == null ? Reply.fail("无版本信息") : Reply.ok(newest);
        });
        for (String page : new String[]{"live.html", "privacy.html", "agreement.html", "about.html"}) {
            server.on(page, request -> Reply.html(data.text("pages/" + page)));
        }
    }

    /**
     * Sorted by "time" ("yyyy-MM-dd HH:mm:ss"), newest first.
     */
    static JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> time(b).compareTo(time(a)));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    private static String time(JsonElement row) {
        JsonObject object = row.getAsJsonObject();
        return object.has("time") ? object.get("time").getAsString() : "";
    }
}
