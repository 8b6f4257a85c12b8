package com.almetor.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.UUID;

/**
 * Live rooms (table liverooms), the host's posts, counters from what readers send (flower_logs,
 * donation_logs, tops, views), uploaded resources (served by getResourceFile), raffle chances,
 * and the TV channels. A paid flower or a reward is answered with a WeChat Pay order and recorded
 * only once paid; no payment ever reaches this server, so it records none.
 */
class LiveRoomEndpoints {

    static void register(StubServer server) {
        Data data = server.data;
        server.on("getLiveroomInfo", r -> {
            JsonObject room = room(data, r);
            if (r.intParam("countId", 0) > 0) {
                room.addProperty("viewTimes", Data.intOf(room, "viewTimes") + 1);
            }
            JsonObject answer = room.deepCopy();
            answer.addProperty("topCount", tops(data, room));
            return Reply.ok(answer);
        });
        server.on("getRewardLogByliveroomId", r -> {
            JsonObject room = room(data, r);
            int id = Data.intOf(room, "id");
            int flowers = 0;
            for (JsonElement log : data.where("flower_logs", l -> Data.intOf(l, "liveroomId") == id)) {
                flowers += Data.intOf(log.getAsJsonObject(), "number");
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("flowerTimes", flowers);
            counts.addProperty("donationTimes", data.where("donation_logs", l -> Data.intOf(l, "liveroomId") == id).size());
            counts.addProperty("topTimes", tops(data, room));
            counts.addProperty("viewTimes", Data.intOf(room, "viewTimes"));
            return Reply.ok(counts);
        });
        server.on("listLiveroomPost", r -> {
            int id = Data.intOf(room(data, r), "id");
            return Reply.list(ContentEndpoints.newestFirst(data.where("liveroom_posts", p -> Data.intOf(p, "liveroomId") == id)));
        });
        server.on("addFlowersLog", r -> {
            JsonObject member = member(data, r);
            JsonObject room = room(data, r);
            if (!room.get("supportFlowers").getAsBoolean()) {
                return Reply.fail("不支持送花");
            }
            JsonObject flower = JsonParser.parseString(r.require("flowerJson")).getAsJsonObject();
            if (r.intParam("chargeType", 0) == 1) {
                return order(r);
            }
            JsonObject log = new JsonObject();
            log.add("liveroomId", room.get("id"));
            log.add("memberId", member.get("id"));
            log.add("name", flower.get("name"));
            log.addProperty("number", r.intParam("number", 1));
            log.addProperty("time", now());
            return Reply.ok("送花成功", data.insert("flower_logs", log).deepCopy());
        });
        server.on("addDonationLog", r -> {
            member(data, r);
            if (!room(data, r).get("supportDonation").getAsBoolean()) {
                return Reply.fail("不支持打赏");
            }
            r.require("name");
            r.require("amount");
            return order(r);
        });
        server.on("uploadResourceVideoFile", r -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                return Reply.fail("没有上传文件");
            }
            JsonObject resource = new JsonObject();
            resource.addProperty("type", r.intParam("type", 0));
            resource.addProperty("size", file.length);
            resource.addProperty("nodeCode", r.param("nodeCode"));
            resource.addProperty("file", Base64.getEncoder().encodeToString(file));
            JsonObject answer = new JsonObject();
            answer.add("streamId", data.insert("resources", resource).get("id"));
            return Reply.ok(answer);
        });
        server.on("getResourceFile", r -> {
            JsonObject resource = data.find("resources", "id", r.intParam("id", 0));
            if (resource == null) {
                return Reply.notFound(r.path);
            }
            return Reply.file("audio/mp4", Base64.getDecoder().decode(resource.get("file").getAsString()));
        });
        server.on("addTop", r -> {
            JsonObject top = new JsonObject();
            top.addProperty("contentId", Integer.parseInt(r.require("contentId")));
            top.addProperty("contentType", Integer.parseInt(r.require("contentType")));
            top.addProperty("memberId", r.intParam("memberId", 0));
            return Reply.ok("点赞成功", data.insert("tops", top).deepCopy());
        });
        server.on("getDrawRaffleChance", r -> {
            JsonObject chance = new JsonObject();
            chance.add("memberId", member(data, r).get("id"));
            chance.addProperty("raffleId", Integer.parseInt(r.require("raffleId")));
            chance.addProperty("contentId", r.intParam("contentId", 0));
            chance.addProperty("type", r.intParam("type", 0));
            return Reply.ok("获得一次抽奖机会", data.insert("raffle_chances", chance).deepCopy());
        });
        server.on("listChannel", r -> {
            int type = r.intParam("type", 0);
            return Reply.list(data.where("channels", c -> type == 0 || Data.intOf(c, "channeType") == type));
        });
    }

    private static JsonObject room(Data data, Request r) throws Request.BadRequest {
        JsonObject room = data.find("liverooms", "id", Integer.parseInt(r.require("liveroomId")));
        if (room == null) {
            throw new Request.BadRequest("直播间不存在");
        }
        return room;
    }

    private static JsonObject member(Data data, Request r) throws Request.BadRequest {
        JsonObject member = data.find("members", "id", r.intParam("memberId", 0));
        if (member == null) {
            throw new Request.BadRequest("请先登录");
        }
        return member;
    }

    /**
     * Likes of the room's content.
     */
    private static int tops(Data data, JsonObject room) {
        int contentId = Data.intOf(room, "realId");
        return data.where("tops", t -> Data.intOf(t, "contentId") == contentId && Data.intOf(t, "contentType") == 6).size();
    }

    /**
     * A WeChat Pay order for the request; nothing is recorded until it is paid.
     */
    private static Reply order(Request r) throws Request.BadRequest {
        if (!"WeChat".equals(r.require("payType"))) {
            return Reply.fail("尚未配置该支付方式");
        }
        JsonObject order = new JsonObject();
        // This order has a fixed partnerId and, as its sign, the hex of a Java hash code of its
        // own JSON. A WeChat Pay order instead carries the merchant number that WeChat Pay
        // assigned and a sign computed as an MD5 or HMAC-SHA256 digest of the parameters with the
        // merchant's key.
        order.addProperty("partnerId", "stub-partner");
        order.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("nonceStr", UUID.randomUUID().toString().substring(0, 8));
        order.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("package", "Sign=WXPay");
        order.addProperty("sign", Integer.toHexString(order.toString().hashCode()));
        return Reply.ok("请支付", order);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
