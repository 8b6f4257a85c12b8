package com.almetor.app.ui.liveroom.bullet;

import com.almetor.app.ui.liveroom.bean.Flower;
import com.almetor.app.ui.liveroom.bean.Reward;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;

/**
 * The JSON a flower is sent as, and the bullets (弹幕) a flower or a reward shows as:
 * {"type": "flower"|"reward", "nickName": ..., "text": ...}.
 */
public class BulletInfo {
    private static final Gson GSON = new Gson();

    public static String getFlowerJson(Flower flower) {
        return GSON.toJson(flower);
    }

    public static String getBulletFlowerJson(Flower flower) {
        return bullet("flower", "送出" + flower.getNumber() + "朵" + flower.getName());
    }

    public static String getBulletRewardJson(Reward reward) {
        return bullet("reward", "打赏" + reward.getName() + " " + reward.getAmount() + "元");
    }

    private static String bullet(String type, String text) {
        JsonObject bullet = new JsonObject();
        bullet.addProperty("type", type);
        bullet.addProperty("nickName", User.getInstance().getNickName());
        bullet.addProperty("text", text);
        return bullet.toString();
    }

    /**
     * The line a bullet shows: "name: text".
     */
    public static String lineOf(String bulletJson) {
        JsonObject bullet = GSON.fromJson(bulletJson, JsonObject.class);
        String name = bullet.get("nickName").isJsonNull() ? "" : bullet.get("nickName").getAsString();
        return name + "：" + bullet.get("text").getAsString();
    }
}
