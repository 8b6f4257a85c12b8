package com.almetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Anchors' shows (AnchorShowApi): categories, the anchors of a category, an anchor's detail with
 * its shows by status (1 live, 2 notice, 3 replay), a show, and an anchor's shows of one status.
 */
class AnchorEndpoints {
    private static final int LIVE = 1;
    private static final int REVIEW = 3;
    /** Shows of a status in the detail; the rest are under "more". */
    private static final int DETAIL_SIZE = 4;

    static void register(StubServer server) {
        Data data = server.data;
        server.on("listAnchorCategory", r -> Reply.list(data.table("anchor_categories")));
        server.on("listAnchorByCategoryId", r -> {
            int categoryId = Integer.parseInt(r.require("categoryId"));
            return Reply.list(data.where("anchors", a -> Data.intOf(a, "categoryId") == categoryId));
        });
        server.on("getAnchorDetail", r -> {
            JsonObject anchor = data.find("anchors", "id", Integer.parseInt(r.require("anchorId")));
            if (anchor == null) {
                return Reply.fail("主播不存在");
            }
            JsonObject detail = anchor.deepCopy();
            String[] lists = {"liveList", "noticeList", "reviewList"};
            for (int status = LIVE; status <= REVIEW; status++) {
                List<JsonObject> shows = shows(data, Data.intOf(anchor, "id"), status);
                JsonArray list = new JsonArray();
                shows.stream().limit(DETAIL_SIZE).forEach(list::add);
                detail.add(lists[status - 1], list);
            }
            return Reply.ok(detail);
        });
        server.on("getAnchorLive", r -> {
            // without an id: the show that is live now
            int id = r.intParam("anchorLiveId", 0);
            for (JsonElement row : data.table("anchor_lives")) {
                JsonObject show = row.getAsJsonObject();
                if (id == 0 ? Data.intOf(show, "liveStatus") == LIVE : Data.intOf(show, "id") == id) {
                    return Reply.ok(withAnchor(data, show));
                }
            }
            return Reply.fail(id == 0 ? "当前没有直播" : "节目不存在");
        });
        server.on("listAnchorLive", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject show : shows(data, Integer.parseInt(r.require("anchorId")), Integer.parseInt(r.require("liveStatus")))) {
                JsonObject row = new JsonObject();
                row.add("anchorLiveId", show.get("id"));
                row.add("anchorliveName", show.get("anchorliveName"));
                row.add("imgUrl", show.get("anchorlivePicUrl"));
                row.add("anchorName", show.get("anchorName"));
                row.add("anchorImageUrl", show.get("anchorHeadPictureUrl"));
                row.add("liveStatus", show.get("liveStatus"));
                row.add("startTime", show.get("startDate"));
                list.add(row);
            }
            return Reply.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
    }

    /**
     * An anchor's shows of a status with the anchor's name and picture: replays newest first,
     * the others soonest first.
     */
    private static List<JsonObject> shows(Data data, int anchorId, int status) {
        List<JsonObject> shows = new ArrayList<>();
        for (JsonElement row : data.where("anchor_lives", s -> Data.intOf(s, "anchorId") == anchorId && Data.intOf(s, "liveStatus") == status)) {
            shows.add(withAnchor(data, row.getAsJsonObject()));
        }
        Comparator<JsonObject> byStart = Comparator.comparing(s -> s.get("startDate").getAsString());
        shows.sort(status == REVIEW ? byStart.reversed() : byStart);
        return shows;
    }

    private static JsonObject withAnchor(Data data, JsonObject show) {
        JsonObject row = show.deepCopy();
        JsonObject anchor = data.find("anchors", "id", Data.intOf(show, "anchorId"));
        row.add("anchorName", anchor.get("anchorName"));
        row.add("anchorHeadPictureUrl", anchor.get("headPictureUrl"));
        return row;
    }
}
