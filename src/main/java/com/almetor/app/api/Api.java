package com.almetor.app.api;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * Requests of the app module (columns, contents, live rooms, comments).
 */
public class Api extends BaseApi {

    /**
     * The columns under a parent column.
     */
    public static void listChannelByParentId(int parentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listChannelByParentId");
        params.addQueryStringParameter("parentId", parentId);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * One page of a column's home page: its contents and feed rows.
     */
    public static void getColumnHomePageData(int columnId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getColumnHomePageData");
        params.addQueryStringParameter("columnId", columnId);
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }
}
