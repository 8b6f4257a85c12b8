package com.almetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Columns, their contents and feed rows, the app's theme and version, and the web pages.
 */
class ContentEndpoints {

    static void register(StubServer server) {
        Data data = server.data;
        server.on("listChannelByParentId", request -> {
            int parentId = Integer.parseInt(request.require("parentId"));
            JsonObject answer = new JsonObject();
            answer.add("list", data.where("columns", c -> Data.intOf(c, "parentId") == parentId));
            // the parent column's note, shown above its children
            JsonObject parent = data.find("columns", "id", parentId);
            if (parent != null && parent.has("columnIntro")) {
                answer.add("columnInfo", parent.get("columnIntro"));
            }
            return Reply.ok(answer);
        });
        server.on("getColumnHomePageData", request -> {
            int columnId = Integer.parseInt(request.require("columnId"));
            if (data.find("columns", "id", columnId) == null) {
                return Reply.fail("栏目不存在");
            }
            JsonArray page = new JsonArray();
            for (JsonElement row : contentsOf(data, columnId)) {
                page.add(fillRow(server, row.getAsJsonObject()));
            }
            return Reply.page(page, request.intParam("pageNo", 1), request.intParam("pageSize", 10));
        });
        server.on("contentPage", request -> {
            JsonObject content = data.find("contents", "contentId", Integer.parseInt(request.require("contentId")));
            if (content == null) {
                return Reply.html("<html><body><p>内容不存在</p></body></html>");
            }
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text(content, "title")
                    + "</title></head><body><h1>" + text(content, "title") + "</h1><p>" + text(content, "source") + " "
                    + text(content, "time") + "</p><p>" + text(content, "summary") + "</p></body></html>");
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

    private static JsonArray contentsOf(Data data, int columnId) {
        return newestFirst(data.where("contents", c -> Data.intOf(c, "columnId") == columnId));
    }

    private static JsonArray first(JsonArray rows, int count) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(count, rows.size()); i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    /**
     * A content row of a feed gets the count of its comments. A block row gets what it shows from
     * the tables: a carousel its contents ("ids"), alerts and recent live the newest contents of
     * their column (recent live its title too: the column's name), a column header the name of
     * the column it heads, the experts block the expert columns under it and their newest contents. Links to the
     * server's pages get its address.
     */
    private static JsonObject fillRow(StubServer server, JsonObject row) {
        Data data = server.data;
        if (row.has("contentId")) {
            row.addProperty("commentNum", String.valueOf(CommentEndpoints.of(data, Data.intOf(row, "contentType"), Data.intOf(row, "contentId")).size()));
        }
        switch (text(row, "itemType")) {
            case "1_0_1":
            case "1_0_2":
                JsonArray recommends = new JsonArray();
                for (JsonElement id : row.getAsJsonArray("ids")) {
                    recommends.add(data.find("contents", "id", id.getAsInt()));
                }
                row.add("recommendList", recommends);
                break;
            case "icon_link":
                for (JsonElement link : row.getAsJsonArray("iconList")) {
                    JsonObject icon = link.getAsJsonObject();
                    if (Data.intOf(icon, "type") == 1 && !text(icon, "url").startsWith("http")) {
                        icon.addProperty("url", server.apiUrl() + text(icon, "url"));
                    }
                }
                break;
            case "news_alerts":
                row.add("alertsList", first(contentsOf(data, Data.intOf(row, "alertsId")), 5));
                break;
            case "recent_live":
                row.add("recentList", contentsOf(data, Data.intOf(row, "recentId")));
                row.add("recentTitle", data.find("columns", "id", Data.intOf(row, "recentId")).get("name"));
                break;
            case "home_column":
                // "columnId" says whose feed the row is in; the column it heads is "showColumnId"
                row.add("columnId", row.get("showColumnId"));
                row.add("columnName", data.find("columns", "id", Data.intOf(row, "showColumnId")).get("name"));
                break;
            case "news_expert":
                row.add("title", data.find("columns", "id", Data.intOf(row, "id")).get("name"));
                JsonArray channels = new JsonArray();
                JsonArray news = new JsonArray();
                for (JsonElement element : data.where("columns", c -> Data.intOf(c, "parentId") == Data.intOf(row, "id"))) {
                    JsonObject column = element.getAsJsonObject();
                    JsonObject expert = new JsonObject();
                    expert.add("id", column.get("id"));
                    expert.add("title", column.get("name"));
                    expert.add("subName", column.get("columnSubName"));
                    expert.add("imgUrl", column.get("column_img"));
                    expert.add("intro", column.get("columnIntro"));
                    channels.add(expert);
                    news.addAll(contentsOf(data, Data.intOf(column, "id")));
                }
                row.add("channels", channels);
                row.add("list", first(newestFirst(news), 5));
                break;
        }
        return row;
    }

    /**
     * Sorted by "time" ("yyyy-MM-dd HH:mm:ss"), newest first.
     */
    static JsonArray newestFirst(JsonArray rows) {
        return sorted(true, rows);
    }

    /**
     * By time, then by id (rows of one second), newest or oldest first.
     */
    static JsonArray sorted(boolean newestFirst, JsonArray rows) {
        List<JsonObject> list = new ArrayList<>();
        rows.forEach(row -> list.add(row.getAsJsonObject()));
        Comparator<JsonObject> order = Comparator.comparing((JsonObject row) -> row.has("time") ? row.get("time").getAsString() : "")
                .thenComparingInt(row -> Data.intOf(row, "id"));
        list.sort(newestFirst ? order.reversed() : order);
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }
}
