package com.almetor.app.api;

import android.text.TextUtils;

import com.almetor.app.bean.Column;
import com.google.gson.Gson;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app module's answers; lists sit in data.list.
 */
public class JsonParser extends BaseJsonParser {
    private static final Gson GSON = new Gson();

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
     * The feed rows of a column page, each as the bean of its item type.
     */
    public static List<RainbowBean> getRainbowList(String json) throws JSONException {
        JSONArray list = dataList(json);
        List<RainbowBean> beans = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            beans.add(GSON.fromJson(list.getJSONObject(i).toString(), RainbowBean.class));
        }
        return beans;
    }
}
