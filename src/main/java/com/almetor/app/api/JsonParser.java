package com.almetor.app.api;

import android.text.TextUtils;

import com.almetor.app.bean.Channel;
import com.almetor.app.bean.Column;
import com.almetor.app.bean.Comment;
import com.almetor.app.bean.Content;
import com.almetor.app.bean.TemplateTheme;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.ExpertBean;
import com.tj.tjbase.rainbow.bean.RainbowAlertsBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.rainbow.bean.RainbowExpertBean;
import com.tj.tjbase.rainbow.bean.RainbowIconLinkBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowRecentLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app module's answers; lists sit in data.list.
 */
public class JsonParser extends BaseJsonParser {
    private static final Gson GSON = new Gson();
    /**
     * Reads each feed row (nested ones too) as the bean of its item type.
     */
    private static final Gson RAINBOW_GSON = new GsonBuilder()
            .registerTypeAdapter(RainbowBean.class, (JsonDeserializer<RainbowBean>) JsonParser::rainbowBean).create();

    private static JSONArray dataList(String json) throws JSONException {
        return filterData(json).getJSONArray("list");
    }

    /**
     * The columns of the node given (columns that name no node belong to every node).
     */
    public static List<Column> listChannelByParentId(String json, String nodeCode) throws JSONException {
        JSONArray list = dataList(json);
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            Column column = GSON.fromJson(list.getJSONObject(i).toString(), Column.class);
            if (TextUtils.isEmpty(column.getNodeCode()) || column.getNodeCode().equals(nodeCode)) {
                columns.add(column);
            }
        }
        return columns;
    }

    /**
     * The parent column's note that a column list carries (empty when it has none).
     */
    public static String getColumnInfoFromChannelList(String json) throws JSONException {
        return filterData(json).optString("columnInfo");
    }

    /**
     * The feed rows of a column page, each as the bean of its item type.
     */
    public static List<RainbowBean> getRainbowList(String json) throws JSONException {
        return RAINBOW_GSON.fromJson(dataList(json).toString(), new TypeToken<List<RainbowBean>>() {
        }.getType());
    }

    /**
     * The contents of a column page; empty when the answer holds none or cannot be read.
     */
    public static List<Content> getColumnHomePageData(String json) {
        return getList(json, Content.class);
    }

    /**
     * The comments of a comment list page.
     */
    public static List<Comment> listComment(String json) throws JSONException {
        return GSON.fromJson(dataList(json).toString(), new TypeToken<List<Comment>>() {
        }.getType());
    }

    private static RainbowBean rainbowBean(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject row = json.getAsJsonObject();
        String itemType = row.has("itemType") ? row.get("itemType").getAsString() : "";
        if (RainbowItemType.NEWS_EXPERT.getType().equals(itemType)) {
            // its own id and title hide the content's: read them by hand
            RainbowExpertBean expert = new RainbowExpertBean(0, 0, 0, 0);
            expert.setId(row.get("id").getAsInt());
            expert.setTitle(row.get("title").getAsString());
            expert.setImgUrl(row.has("imgUrl") ? row.get("imgUrl").getAsString() : null);
            expert.setList(context.deserialize(row.get("list"), new TypeToken<List<RainbowBean>>() {
            }.getType()));
            expert.setChannels(context.deserialize(row.get("channels"), new TypeToken<List<ExpertBean>>() {
            }.getType()));
            return expert;
        }
        Class<? extends RainbowBean> beanClass = RainbowBean.class;
        if (RainbowItemType.isContainsRecommendItemType(itemType)) {
            beanClass = RainbowRecommendBean.class;
        } else if (RainbowItemType.isContainsLiveItemType(itemType)) {
            beanClass = RainbowLiveBean.class;
        } else if (RainbowItemType.ICON_LINK.getType().equals(itemType)) {
            beanClass = RainbowIconLinkBean.class;
        } else if (RainbowItemType.RECENT_LIVE.getType().equals(itemType)) {
            beanClass = RainbowRecentLiveBean.class;
        } else if (RainbowItemType.NEWS_ALERTS.getType().equals(itemType)) {
            beanClass = RainbowAlertsBean.class;
        } else if (RainbowItemType.HOME_COLUMN.getType().equals(itemType)) {
            beanClass = RainbowColumnBean.class;
        }
        // a plain row has no nested rows: read it without this adapter
        return beanClass == RainbowBean.class ? GSON.fromJson(row, RainbowBean.class) : context.deserialize(row, beanClass);
    }

    /**
     * The points an action earned (data.points), 0 when none.
     */
    public static int getPoints(String json) {
        try {
            return filterData(json).optInt("points");
        } catch (Exception e) {
            return 0;
        }
    }

    public static Content getLiveroomInfo(String json) {
        try {
            return GSON.fromJson(filterData(json).toString(), Content.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A live room's theme (data.templateTheme); without one its style is empty.
     */
    public static TemplateTheme getTemplateTheme(String json) {
        TemplateTheme theme = null;
        try {
            theme = GSON.fromJson(filterData(json).optString("templateTheme"), TemplateTheme.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theme == null ? new TemplateTheme() : theme;
    }

    public static List<Comment> listLiveroomPost(String json) {
        try {
            return GSON.fromJson(dataList(json).toString(), new TypeToken<List<Comment>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * TV channels; null when the answer cannot be read.
     */
    public static ArrayList<Channel> listChannel(String json) {
        try {
            return GSON.fromJson(dataList(json).toString(), new TypeToken<ArrayList<Channel>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
