package com.almetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The old version's site (the host the old files name, app.newsportal.example, reaches this
 * server through the tests' proxy setting): the channel file, each channel's news list and
 * carousel ("lists" documents, not in the API envelope), and the pages the old screens open
 * (news, search, subscribe). Seed data: old_channels, old_news.
 */
class OldEndpoints {
    static final String SITE = "http://app.newsportal.example/";

    static void register(StubServer server) {
        Data data = server.data;
        // channel 1 has 45 news (three pages): the 5th to 45th are copies of the 4th, same date, in order
        for (int n = 5; n <= 45; n++) {
            JsonObject news = data.find("old_news", "id", 4).deepCopy();
            news.addProperty("title", "要闻第" + n + "条");
            data.insert("old_news", news);
        }
        server.on("chnls_2523.json", request -> {
            JsonArray child = new JsonArray();
            JsonArray initial = new JsonArray();
            for (JsonElement row : data.table("old_channels")) {
                JsonObject channel = row.getAsJsonObject();
                int id = Data.intOf(channel, "chniId");
                JsonObject item = new JsonObject();
                item.addProperty("chniId", id);
                item.add("name", channel.get("name"));
                item.addProperty("url", SITE + "chnl_news.json?chnl=" + id);
                item.addProperty("jdturl", SITE + "chnl_focus.json?chnl=" + id);
                child.add(item);
                if (Data.intOf(channel, "initial") == 1) {
                    initial.add(String.valueOf(id));
                }
            }
            JsonObject zixun = new JsonObject();
            zixun.addProperty("name", "资讯");
            zixun.add("child", child);
            zixun.add("Initialpage", initial);
            JsonObject all = new JsonObject();
            all.add("sousuo", father("搜索", "search.html"));
            all.add("dingyue", father("订阅", "subscribe.html"));
            all.add("zixun", zixun);
            return Reply.document(all);
        });
        server.on("chnl_news.json", request -> lists(data, request, false));
        server.on("chnl_focus.json", request -> lists(data, request, true));
        server.on("news.html", request -> {
            JsonObject news = data.find("old_news", "id", request.intParam("id", 0));
            return news == null ? Reply.notFound(request.path) : Reply.html(page(text(news, "title"),
                    "<p>" + text(news, "date") + " " + text(news, "cate") + "</p>"));
        });
        server.on("search.html", request -> {
            String q = request.params.getOrDefault("q", "");
            StringBuilder body = new StringBuilder("<form><input name=\"q\" value=\"" + escape(q)
                    + "\"><input type=\"hidden\" name=\"cid\" value=\"" + escape(request.params.getOrDefault("cid", ""))
                    + "\"><button>搜索</button></form>");
            if (!q.isEmpty()) {
                for (JsonElement row : data.where("old_news", n -> text(n, "title").contains(q))) {
                    JsonObject news = row.getAsJsonObject();
                    JsonObject open = new JsonObject();
                    open.addProperty("url", link(news));
                    open.add("showtitle", news.get("showtitle"));
                    JsonObject share = new JsonObject();
                    share.add("title", news.get("title"));
                    share.add("des", news.get("showtitle"));
                    share.addProperty("url", link(news));
                    body.append("<p><a onclick=\"YingKou.CarOpenNewsItem(").append(jsString(open))
                            .append(")\">").append(escape(text(news, "title"))).append("</a> <a onclick=\"YingKou.CarOpenShare(")
                            .append(jsString(share)).append(")\">分享</a></p>");
                }
            }
            return Reply.html(page("搜索", body.toString()));
        });
        server.on("subscribe.html", request -> {
            StringBuilder body = new StringBuilder();
            for (JsonElement row : data.table("old_channels")) {
                JsonObject channel = row.getAsJsonObject();
                int id = Data.intOf(channel, "chniId");
                body.append("<p><a href=\"search.html?q=").append(URLEncoder.encode(text(channel, "name"), StandardCharsets.UTF_8))
                        .append("\">").append(escape(text(channel, "name"))).append("</a> ")
                        .append(data.where("old_news", n -> Data.intOf(n, "chnl") == id).size()).append("条</p>");
            }
            return Reply.html(page("订阅", body.toString()));
        });
    }

    private static JsonObject father(String name, String page) {
        JsonObject father = new JsonObject();
        father.addProperty("name", name);
        father.addProperty("url", SITE + page);
        return father;
    }

    /**
     * The news of one channel ("chnl"), newest first by "date"; focus: only the carousel's.
     */
    private static Reply lists(Data data, Request request, boolean focus) {
        int chnl = request.intParam("chnl", 0);
        if (data.find("old_channels", "chniId", chnl) == null) {
            return Reply.notFound(request.path);
        }
        List<JsonObject> rows = new ArrayList<>();
        data.where("old_news", n -> Data.intOf(n, "chnl") == chnl && (!focus || Data.intOf(n, "focus") == 1))
                .forEach(n -> rows.add(n.getAsJsonObject()));
        rows.sort(Comparator.comparing((JsonObject n) -> text(n, "date")).reversed());
        JsonArray lists = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"cate", "date", "title", "showtitle", "logolink"}) {
                item.add(key, row.get(key));
            }
            item.addProperty("link", link(row));
            lists.add(item);
        }
        JsonObject document = new JsonObject();
        document.add("lists", lists);
        return Reply.document(document);
    }

    private static String link(JsonObject news) {
        return SITE + "news.html?id=" + Data.intOf(news, "id");
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    /**
     * The object's JSON as a JS string literal, escaped for a double-quoted attribute.
     */
    private static String jsString(JsonObject object) {
        return escape(Reply.GSON.toJson(object.toString()));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>";
    }
}
