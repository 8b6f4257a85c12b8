package com.almetor.app.api;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * Requests of the media (TV) service.
 */
public class MMSApi extends BaseApi {

    /**
     * The TV channels of a kind (0: all).
     */
    public static void listChannel(int type, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listChannel");
        params.addQueryStringParameter("type", type);
        setNodeCode(params);
        get(params, callback);
    }
}
