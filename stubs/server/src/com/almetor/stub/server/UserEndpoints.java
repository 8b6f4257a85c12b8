package com.almetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Members and what belongs to them (UserApi): logins, verification codes (the code issued is kept
 * in the table auth_codes), profiles, addresses, bound accounts, sign-ins with their points,
 * award logs, collections, comments and feedback.
 */
class UserEndpoints {
    private static final int REGISTER_POINTS = 10;
    private static final int SIGN_POINTS = 5;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] PROFILE = {"mobilephone", "password", "nickName", "sex", "resourceId", "email", "province", "city", "county"};

    static void register(StubServer server) {
        Data data = server.data;
        server.on("mobilePhoneExist", r -> {
            String phone = r.require("mobilePhone");
            boolean exist = row(data, "members", m -> phone.equals(str(m, "mobilephone"))) != null;
            JsonObject answer = new JsonObject();
            answer.addProperty("exist", exist);
            return Reply.ok(exist ? "手机号已注册" : "手机号未注册", answer);
        });
        server.on("memberLogin", r -> {
            String phone = r.require("mobilephone");
            JsonObject member = row(data, "members", m -> phone.equals(str(m, "mobilephone")));
            if (member == null || !r.require("password").equals(str(member, "password"))) {
                return Reply.fail("手机号或密码错误");
            }
            return loggedIn(data, member, 0);
        });
        server.on("memberRegister", r -> {
            String phone = r.require("mobilePhone");
            if (!checkCode(data, phone, r.require("authCode"))) {
                return Reply.fail("验证码错误");
            }
            if (row(data, "members", m -> phone.equals(str(m, "mobilephone"))) != null) {
                return Reply.fail("手机号已注册");
            }
            JsonObject member = new JsonObject();
            member.addProperty("mobilephone", phone);
            member.addProperty("password", r.require("password"));
            member.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
            member.addProperty("nodeCode", r.param("nodeCode"));
            member.addProperty("inviterInvitationCode", r.param("inviterInvitationCode"));
            return loggedIn(data, data.insert("members", member), REGISTER_POINTS);
        });
        server.on("getAuthCode", r -> {
            JsonObject code = new JsonObject();
            code.addProperty("mobilephone", r.require("mobilephone"));
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            code.addProperty("time", now());
            data.insert("auth_codes", code);
            return Reply.ok("验证码已发送", null);
        });
        server.on("checkAuthCode", r -> checkCode(data, r.require("mobilePhone"), r.require("authCode"))
                ? Reply.ok(null) : Reply.fail("验证码错误"));
        server.on("thirdPlatformLogin", r -> {
            String openid = r.require("openid");
            String flag = r.require("platformFlag");
            JsonObject member = byOpenid(data, openid, flag);
            if (member != null) {
                return loggedIn(data, member, 0);
            }
            member = new JsonObject();
            member.addProperty("openid", openid);
            member.addProperty("platformFlag", flag);
            member.addProperty("nickName", r.param("nickname"));
            member.addProperty("headImg", r.param("headerimg"));
            member.addProperty("sex", r.param("gender"));
            member.addProperty("nodeCode", r.param("nodeCode"));
            return loggedIn(data, data.insert("members", member), REGISTER_POINTS);
        });
        server.on("updatePassword", r -> {
            String phone = r.require("mobilePhone");
            JsonObject member = row(data, "members", m -> phone.equals(str(m, "mobilephone")));
            if (member == null) {
                return Reply.fail("手机号未注册");
            }
            if (!checkCode(data, phone, r.require("authCode"))) {
                return Reply.fail("验证码错误");
            }
            member.addProperty("password", r.require("newPassword"));
            return Reply.ok("密码已修改", null);
        });
        server.on("updateRegister", r -> {
            JsonObject member = member(data, r);
            String phone = r.param("mobilephone");
            if (phone != null && !phone.isEmpty() && row(data, "members",
                    m -> phone.equals(str(m, "mobilephone")) && m != member) != null) {
                return Reply.fail("该手机号已被其他账号绑定");
            }
            for (String key : PROFILE) {
                String value = r.param(key);
                if (value != null && !value.isEmpty()) {
                    member.addProperty(key, value);
                }
            }
            return Reply.ok("资料已保存", open(member));
        });
        server.on("uploadMemberPhoto", r -> {
            JsonObject member = member(data, r);
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                return Reply.fail("缺少参数file");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("memberId", Data.intOf(member, "id"));
            photo.addProperty("enterpriseCode", r.param("enterpriseCode"));
            photo.addProperty("size", file.length);
            member.addProperty("resourceId", String.valueOf(Data.intOf(data.insert("member_photos", photo), "id")));
            return Reply.ok(open(member));
        });
        server.on("boundMobilephone", r -> {
            String phone = r.require("mobilephone");
            JsonObject third = byOpenid(data, r.require("openid"), r.require("platformFlag"));
            if (third == null) {
                return Reply.fail("第三方账号不存在");
            }
            if (!checkCode(data, phone, r.require("authCode"))) {
                return Reply.fail("验证码错误");
            }
            JsonObject owner = row(data, "members", m -> phone.equals(str(m, "mobilephone")));
            if ("1".equals(r.param("existOrNot"))) {
                if (owner == null) {
                    return Reply.fail("手机号未注册");
                }
                bind(data, Data.intOf(owner, "id"), str(third, "openid"), str(third, "nickName"), str(third, "platformFlag"));
                return loggedIn(data, owner, 0);
            }
            if (owner != null) {
                return Reply.fail("手机号已注册");
            }
            third.addProperty("mobilephone", phone);
            if (r.param("password") != null) {
                third.addProperty("password", r.param("password"));
            }
            return loggedIn(data, third, 0);
        });
        server.on("boundOrRemoveBoundOpenid", r -> {
            int memberId = Data.intOf(member(data, r), "id");
            String openid = r.require("openid");
            String flag = r.require("platformFlag");
            if ("1".equals(r.param("boundType"))) {
                if (byOpenid(data, openid, flag) != null) {
                    return Reply.fail("该账号已绑定");
                }
                bind(data, memberId, openid, r.param("nickName"), flag);
                return Reply.ok("绑定成功", null);
            }
            remove(data, "member_openids", b -> Data.intOf(b, "memberId") == memberId && openid.equals(str(b, "openid")));
            return Reply.ok("已解除绑定", null);
        });
        server.on("addAddress", r -> {
            JsonObject address = new JsonObject();
            address.addProperty("memberId", Data.intOf(member(data, r), "id"));
            address.addProperty("status", 0);
            copy(r, address, "nice", "phone", "province", "city", "county", "address");
            return Reply.ok(data.insert("addresses", address));
        });
        server.on("updateAddress", r -> {
            JsonObject address = address(data, r);
            copy(r, address, "nice", "phone", "province", "city", "county", "address");
            return Reply.ok(address);
        });
        server.on("listAddress", r -> {
            int memberId = Data.intOf(member(data, r), "id");
            return Reply.list(data.where("addresses", a -> Data.intOf(a, "memberId") == memberId));
        });
        server.on("deleteAddress", r -> {
            int id = Data.intOf(address(data, r), "id");
            remove(data, "addresses", a -> Data.intOf(a, "id") == id);
            return Reply.ok("已删除", null);
        });
        server.on("updateDefaultAddress", r -> {
            JsonObject address = address(data, r);
            boolean makeDefault = "1".equals(r.require("status"));
            synchronized (data) {
                for (JsonElement other : data.table("addresses")) {
                    if (makeDefault && Data.intOf(other.getAsJsonObject(), "memberId") == Data.intOf(address, "memberId")) {
                        other.getAsJsonObject().addProperty("status", 0);
                    }
                }
                address.addProperty("status", makeDefault ? 1 : 0);
            }
            return Reply.ok(address);
        });
        server.on("scoreDetails", r -> {
            JsonObject member = member(data, r);
            JsonArray logs = ContentEndpoints.newestFirst(data.where("score_logs", s -> Data.intOf(s, "memberId") == Data.intOf(member, "id")));
            JsonObject answer = Reply.pageData(logs, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
            answer.addProperty("totalScore", Data.intOf(member, "score"));
            return Reply.ok(answer);
        });
        server.on("getSigntime", r -> {
            int memberId = Data.intOf(member(data, r), "id");
            String month = r.require("month");
            return Reply.list(data.where("signs", s -> Data.intOf(s, "memberId") == memberId && str(s, "date").startsWith(month)));
        });
        server.on("sign", r -> {
            JsonObject member = member(data, r);
            int memberId = Data.intOf(member, "id");
            String today = LocalDate.now().toString();
            synchronized (data) {
                if (signed(data, memberId, today)) {
                    return Reply.fail("今日您已签到");
                }
                JsonObject sign = new JsonObject();
                sign.addProperty("memberId", memberId);
                sign.addProperty("date", today);
                data.insert("signs", sign);
                addScore(data, member, SIGN_POINTS, "签到");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("points", SIGN_POINTS);
            return Reply.ok("签到成功", answer);
        });
        server.on("getMemberSignAndScore", r -> {
            JsonObject member = member(data, r);
            JsonObject answer = new JsonObject();
            answer.addProperty("isSign", signed(data, Data.intOf(member, "id"), LocalDate.now().toString()));
            answer.addProperty("score", Data.intOf(member, "score"));
            return Reply.ok(answer);
        });
        server.on("listAwardLogsByMemberId", r -> page(r, own(data, r, "award_logs")));
        server.on("listActivitiesByMemberId", r -> Reply.list(own(data, r, "member_activities")));
        server.on("listApplyFormByMemberId", r -> {
            int sortType = r.intParam("sortType", 0);
            JsonArray forms = new JsonArray();
            own(data, r, "apply_forms").forEach(f -> {
                if (Data.intOf(f.getAsJsonObject(), "sortType") == sortType) {
                    forms.add(f);
                }
            });
            return page(r, forms);
        });
        server.on("addFeedback", r -> {
            JsonObject feedback = new JsonObject();
            copy(r, feedback, "memberId");
            feedback.addProperty("content", r.require("content"));
            feedback.addProperty("time", now());
            data.insert("feedbacks", feedback);
            return Reply.ok("感谢您的反馈", null);
        });
        server.on("listMyComment", r -> page(r, withContents(data, own(data, r, "comments"))));
        server.on("listMemberCollect", r -> {
            Predicate<JsonObject> mine;
            if (r.param("memberId") != null) {
                int memberId = Data.intOf(member(data, r), "id");
                mine = c -> Data.intOf(c, "memberId") == memberId;
            } else {
                String deviceId = r.require("deviceId");
                mine = c -> deviceId.equals(str(c, "deviceId"));
            }
            return page(r, withContents(data, ContentEndpoints.newestFirst(data.where("collections", mine))));
        });
    }

    /**
     * The logged-in member named by memberId; a missing or unknown one is a failed request.
     */
    private static JsonObject member(Data data, Request r) throws Request.BadRequest {
        int id = r.intParam("memberId", 0);
        JsonObject member = row(data, "members", m -> Data.intOf(m, "id") == id);
        if (member == null) {
            throw new Request.BadRequest("请先登录");
        }
        return member;
    }

    private static JsonObject address(Data data, Request r) throws Request.BadRequest {
        int id = Integer.parseInt(r.require("addressId"));
        JsonObject address = row(data, "addresses", a -> Data.intOf(a, "id") == id);
        if (address == null) {
            throw new Request.BadRequest("地址不存在");
        }
        return address;
    }

    /**
     * The member's rows of a table, newest first.
     */
    private static JsonArray own(Data data, Request r, String table) throws Request.BadRequest {
        int memberId = Data.intOf(member(data, r), "id");
        return ContentEndpoints.newestFirst(data.where(table, x -> Data.intOf(x, "memberId") == memberId));
    }

    private static Reply page(Request r, JsonArray rows) {
        return Reply.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    /**
     * Rows that name a contentId, as that content (its id, contentId, type, origin and title) with
     * the row's own fields beside.
     */
    private static JsonArray withContents(Data data, JsonArray rows) {
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject content = data.find("contents", "id", Data.intOf(row, "contentId"));
            if (content != null) {
                for (String key : new String[]{"id", "contentId", "contentType", "fromFlag", "title"}) {
                    row.add(key, content.get(key));
                }
            }
        }
        return rows;
    }

    private static Reply loggedIn(Data data, JsonObject member, int points) {
        synchronized (data) {
            member.addProperty("token", UUID.randomUUID().toString());
            if (points > 0) {
                addScore(data, member, points, "注册");
            }
        }
        JsonObject answer = open(member);
        answer.addProperty("points", points);
        return Reply.ok("登录成功", answer);
    }

    private static void addScore(Data data, JsonObject member, int points, String reason) {
        member.addProperty("score", Data.intOf(member, "score") + points);
        JsonObject log = new JsonObject();
        log.addProperty("memberId", Data.intOf(member, "id"));
        log.addProperty("score", points);
        log.addProperty("reason", reason);
        log.addProperty("time", now());
        data.insert("score_logs", log);
    }

    /**
     * What the app may see of a member: all but the password.
     */
    private static JsonObject open(JsonObject member) {
        JsonObject copy = member.deepCopy();
        copy.remove("password");
        return copy;
    }

    /**
     * The newest code issued to the phone must match; a matched code is used up.
     */
    private static boolean checkCode(Data data, String phone, String code) {
        JsonObject newest = null;
        synchronized (data) {
            for (JsonElement row : data.table("auth_codes")) {
                if (phone.equals(str(row.getAsJsonObject(), "mobilephone"))) {
                    newest = row.getAsJsonObject();
                }
            }
            if (newest == null || !code.equals(str(newest, "code"))) {
                return false;
            }
            final JsonObject used = newest;
            remove(data, "auth_codes", c -> c == used);
            return true;
        }
    }

    private static JsonObject byOpenid(Data data, String openid, String flag) {
        JsonObject member = row(data, "members", m -> openid.equals(str(m, "openid")) && flag.equals(str(m, "platformFlag")));
        if (member != null) {
            return member;
        }
        JsonObject binding = row(data, "member_openids", b -> openid.equals(str(b, "openid")) && flag.equals(str(b, "platformFlag")));
        return binding == null ? null : row(data, "members", m -> Data.intOf(m, "id") == Data.intOf(binding, "memberId"));
    }

    private static void bind(Data data, int memberId, String openid, String nickName, String flag) {
        JsonObject binding = new JsonObject();
        binding.addProperty("memberId", memberId);
        binding.addProperty("openid", openid);
        binding.addProperty("nickName", nickName);
        binding.addProperty("platformFlag", flag);
        data.insert("member_openids", binding);
    }

    private static boolean signed(Data data, int memberId, String date) {
        return row(data, "signs", s -> Data.intOf(s, "memberId") == memberId && date.equals(str(s, "date"))) != null;
    }

    private static void copy(Request r, JsonObject row, String... keys) {
        for (String key : keys) {
            if (r.param(key) != null) {
                row.addProperty(key, r.param(key));
            }
        }
    }

    /**
     * The table's own row (not a copy) that passes the test, or null.
     */
    private static JsonObject row(Data data, String table, Predicate<JsonObject> test) {
        synchronized (data) {
            for (JsonElement row : data.table(table)) {
                if (test.test(row.getAsJsonObject())) {
                    return row.getAsJsonObject();
                }
            }
            return null;
        }
    }

    private static void remove(Data data, String table, Predicate<JsonObject> test) {
        synchronized (data) {
            JsonArray rows = data.table(table);
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (test.test(rows.get(i).getAsJsonObject())) {
                    rows.remove(i);
                }
            }
        }
    }

    private static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
