package com.almetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reader disclosures (BaoLiaoApi). Tags are the table disclose_channels (also served as the json
 * host's file json/listDiscloseChannel.json). Disclosures and their comments are rows of
 * disclose_materials: a disclosure has a channelId, a comment the disclosure's id as contentId and
 * the comment it answers as parentId (0: none). addDiscloseMaterial posts one as XML:
 * &lt;discloseMaterial&gt; with channelId, title, content (a disclosure) or contentId, parentId,
 * content (a comment). Sort types: "2" oldest first, any other newest first.
 */
class BaoLiaoEndpoints {
    private static final String MATERIALS = "disclose_materials";

    static void register(StubServer server) {
        Data data = server.data;
        StubServer.Endpoint channels = r -> Reply.list(data.table("disclose_channels").deepCopy());
        server.on("listDiscloseChannel", channels);
        server.on("json/listDiscloseChannel.json", channels);
        server.on("listDiscloseMaterialByPublishAndmemberId", r -> {
            int channelId = r.intParam("channelId", 0);
            return page(r, withComments(data, r, sorted(data.where(MATERIALS,
                    m -> isDisclosure(m) && Data.intOf(m, "channelId") == channelId), r.param("sortType"))));
        });
        server.on("listDiscloseMaterialByMemberId", r -> {
            int memberId = Data.intOf(member(data, r), "id");
            return page(r, withComments(data, r, sorted(data.where(MATERIALS,
                    m -> isDisclosure(m) && Data.intOf(m, "memberId") == memberId), null)));
        });
        server.on("getDiscloseMaterialInfo", r -> {
            int id = r.intParam("id", 0);
            JsonArray found = data.where(MATERIALS, m -> isDisclosure(m) && Data.intOf(m, "id") == id);
            return found.size() == 0 ? Reply.fail("爆料不存在") : Reply.ok(withComments(data, r, found).get(0));
        });
        server.on("addDiscloseMaterial", r -> {
            JsonObject member = member(data, r);
            Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(r.body.getBytes(StandardCharsets.UTF_8)));
            JsonObject row = new JsonObject();
            int contentId = number(xml, "contentId");
            if (contentId > 0) {
                int parentId = number(xml, "parentId");
                if (find(data, contentId) == null || (parentId > 0 && find(data, parentId) == null)) {
                    return Reply.fail("评论的内容不存在");
                }
                row.addProperty("contentId", contentId);
                row.addProperty("parentId", parentId);
            } else {
                int channelId = number(xml, "channelId");
                if (data.find("disclose_channels", "id", channelId) == null) {
                    return Reply.fail("标签不存在");
                }
                row.addProperty("channelId", channelId);
                row.addProperty("title", required(xml, "title"));
            }
            row.addProperty("content", required(xml, "content"));
            row.addProperty("memberId", Data.intOf(member, "id"));
            row.addProperty("nickName", member.has("nickName") ? member.get("nickName").getAsString() : "");
            row.addProperty("nodeCode", r.param("nodeCode"));
            row.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return Reply.ok("发布成功", data.insert(MATERIALS, row).deepCopy());
        });
        server.on("delDiscloseMaterialByIds", r -> {
            Set<Integer> ids = new HashSet<>();
            for (String id : r.require("ids").split(",")) {
                ids.add(Integer.parseInt(id.trim()));
            }
            synchronized (data) {
                JsonArray rows = data.table(MATERIALS);
                // what hangs on a deleted row (comments, replies) goes with it
                boolean grew = true;
                while (grew) {
                    grew = false;
                    for (JsonElement e : rows) {
                        JsonObject m = e.getAsJsonObject();
                        if ((ids.contains(Data.intOf(m, "contentId")) || ids.contains(Data.intOf(m, "parentId")))
                                && ids.add(Data.intOf(m, "id"))) {
                            grew = true;
                        }
                    }
                }
                for (int i = rows.size() - 1; i >= 0; i--) {
                    if (ids.contains(Data.intOf(rows.get(i).getAsJsonObject(), "id"))) {
                        rows.remove(i);
                    }
                }
            }
            return Reply.ok("已删除", null);
        });
        server.on("listCommentByContentIdAndContentType", r -> {
            int contentId = Integer.parseInt(r.require("contentId"));
            int parentId = r.intParam("parentId", 0);
            return page(r, sorted(data.where(MATERIALS, m -> Data.intOf(m, "contentId") == contentId
                    && Data.intOf(m, "parentId") == parentId), r.param("sortType")));
        });
        server.on("listReplyListByParentId", r -> {
            int parentId = Integer.parseInt(r.require("parentId"));
            return page(r, sorted(data.where(MATERIALS,
                    m -> isComment(m) && Data.intOf(m, "parentId") == parentId), "2"));
        });
    }

    private static boolean isDisclosure(JsonObject m) {
        return !isComment(m);
    }

    private static boolean isComment(JsonObject m) {
        return Data.intOf(m, "contentId") > 0;
    }

    private static JsonObject find(Data data, int id) {
        return data.find(MATERIALS, "id", id);
    }

    private static JsonObject member(Data data, Request r) throws Request.BadRequest {
        JsonObject member = data.find("members", "id", r.intParam("memberId", 0));
        if (member == null) {
            throw new Request.BadRequest("请先登录");
        }
        return member;
    }

    private static JsonArray sorted(JsonArray rows, String sortType) {
        JsonArray newest = ContentEndpoints.newestFirst(rows);
        if (!"2".equals(sortType)) {
            return newest;
        }
        JsonArray oldest = new JsonArray();
        for (int i = newest.size() - 1; i >= 0; i--) {
            oldest.add(newest.get(i));
        }
        return oldest;
    }

    /**
     * Each disclosure with its comment count and its first commentSize comments (commentSortType).
     */
    private static JsonArray withComments(Data data, Request r, JsonArray disclosures) {
        int size = r.intParam("commentSize", 0);
        for (JsonElement e : disclosures) {
            JsonObject disclosure = e.getAsJsonObject();
            int id = Data.intOf(disclosure, "id");
            JsonArray comments = sorted(data.where(MATERIALS, m -> Data.intOf(m, "contentId") == id), r.param("commentSortType"));
            disclosure.addProperty("commentNum", comments.size());
            disclosure.add("commentList", Reply.pageData(comments, 1, size).get("list"));
        }
        return disclosures;
    }

    private static Reply page(Request r, JsonArray rows) {
        return Reply.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    private static String text(Document xml, String tag) {
        NodeList nodes = xml.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static int number(Document xml, String tag) {
        String value = text(xml, tag);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static String required(Document xml, String tag) throws Request.BadRequest {
        String value = text(xml, tag);
        if (value.isEmpty()) {
            throw new Request.BadRequest("缺少" + tag);
        }
        return value;
    }
}
