/*
 * Turns the user centre's JSON answers into beans. It uses BaseJsonParser's filterData to reach
 * the data object and its getList to read arrays.
 */
package com.tj.tjuser.http;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjuser.bean.UserLotteryRecordBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user centre's answers.
 */
public class UserJsonParser extends BaseJsonParser {

    public static User thirdPlatformLogin(String json) {
        // Third-party login is read with exactly the same mapping as member login.
        return memberLogin(json);
    }

    /**
     * The member in an answer's data; fields it lacks stay empty.
     */
    public static User memberLogin(String json) {
        User user = new User();
        // optInt and optString give 0 or an empty string for a missing key. When filterData
        // throws, the catch returns the still-empty User rather than null.
        try {
            JSONObject data = filterData(json);
            user.setUserId(data.optInt("id"));
            user.setToken(data.optString("token"));
            user.setPhone(data.optString("mobilephone"));
            user.setNickName(data.optString("nickName"));
            // Username takes the same nickName value; no other key is read for it.
            user.setUsername(data.optString("nickName"));
            user.setGender(data.optString("sex"));
            user.setHeadImg(data.optString("headImg"));
            user.setPictureId(data.optString("resourceId"));
            user.setEmail(data.optString("email"));
            user.setProvince(data.optString("province"));
            user.setCity(data.optString("city"));
            user.setCounty(data.optString("county"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * The points an action earned (data.points), 0 when none.
     */
    public static int getPoints(String json) {
        // Any JSONException, such as from a malformed answer, yields 0, the same as an answer
        // without points.
        try {
            return filterData(json).optInt("points");
        } catch (JSONException e) {
            return 0;
        }
    }

    public static List<UserLotteryRecordBean> listAwardLogsByMemberId(String json) {
        return getList(json, UserLotteryRecordBean.class);
    }
}
