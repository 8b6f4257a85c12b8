package com.tj.baoliao.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.bean.TagsBean;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the disclosure answers: data.list as beans, empty when the answer has none.
 */
public class BaoLiaoPaser extends BaseJsonParser {

    public static List<TagsBean> getTagsList(String json) {
        return getList(json, TagsBean.class);
    }

    public static List<BaoLiaoListBean> getPublishBaoLiaoList(String json) {
        return getList(json, BaoLiaoListBean.class);
    }

    private static <T> List<T> getList(String json, Class<T> type) {
        try {
            return new Gson().fromJson(filterData(json).getJSONArray("list").toString(),
                    TypeToken.getParameterized(List.class, type).getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
