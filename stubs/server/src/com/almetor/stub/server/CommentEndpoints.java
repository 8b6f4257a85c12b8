package com.almetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Comments on contents (articles, live rooms, ...): rows of the table comments (memberId,
 * contentId, content, time, as listMyComment reads them) with the content's type, the comment
 * answered as parentId (0: none), the writer's nickName, and a voice comment's streamId, address
 * and position; listed, a voice comment has the address of its recording (voiceUrl).
 */
class CommentEndpoints {

    static void register(StubServer server) {
        Data data = server.data;
        server.on("addCommentData", r -> {
            JsonObject member = data.find("members", "id", r.intParam("memberId", 0));
            if (member == null) {
                return Reply.fail("请先登录");
            }
            int parentId = r.intParam("parentId", 0);
            if (parentId > 0 && data.find("comments", "id", parentId) == null) {
                return Reply.fail("回复的评论不存在");
            }
            String content = r.require("content");
            if (content.trim().isEmpty() && r.intParam("streamId", 0) == 0) {
                return Reply.fail("评论内容不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("memberId", Data.intOf(member, "id"));
            row.addProperty("nickName", member.has("nickName") ? member.get("nickName").getAsString() : "");
            row.addProperty("contentType", r.intParam("contentType", 0));
            row.addProperty("contentId", Integer.parseInt(r.require("realId")));
            row.addProperty("parentId", parentId);
            row.addProperty("content", content);
            row.addProperty("streamId", r.intParam("streamId", 0));
            row.addProperty("address", r.param("address"));
            row.addProperty("position", r.param("position"));
            row.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return Reply.ok("评论成功", data.insert("comments", row).deepCopy());
        });
        server.on("listComment", r -> {
            int contentType = Integer.parseInt(r.require("contentType"));
            int contentId = Integer.parseInt(r.require("contentId"));
            JsonArray comments = ContentEndpoints.sorted(true, of(data, contentType, contentId));
            for (JsonElement element : comments) {
                JsonObject comment = element.getAsJsonObject();
                int id = Data.intOf(comment, "id");
                comment.add("replies", ContentEndpoints.sorted(false, data.where("comments", c -> Data.intOf(c, "parentId") == id)));
                int streamId = Data.intOf(comment, "streamId");
                if (data.find("resources", "id", streamId) != null) {
                    comment.addProperty("voiceUrl", "http://" + r.host + "/api/getResourceFile?id=" + streamId);
                }
            }
            return Reply.page(comments, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
    }

    /**
     * The comments on a content that answer no other comment (a feed row counts them).
     */
    static JsonArray of(Data data, int contentType, int contentId) {
        return data.where("comments", c -> Data.intOf(c, "contentType") == contentType
                && Data.intOf(c, "contentId") == contentId && Data.intOf(c, "parentId") == 0);
    }
}
