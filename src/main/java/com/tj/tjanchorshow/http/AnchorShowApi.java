/*
 * Builds the anchor show requests: each names its method for getReqParams, adds its query
 * parameters and sends them by GET, handing the answer string to the callback. listAnchorLive also
 * adds paging from Page through setPageParams.
 */
package com.tj.tjanchorshow.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * The anchor shows' requests.
 */
public class AnchorShowApi extends BaseApi {

    public static void listAnchorCategory(Callback.CommonCallback<String> callback) {
        get(getReqParams("listAnchorCategory"), callback);
    }

    public static void listAnchorByCategoryId(int categoryId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listAnchorByCategoryId");
        reqParams.addQueryStringParameter("categoryId", categoryId);
        get(reqParams, callback);
    }

    public static void getAnchorDetail(int anchorId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getAnchorDetail");
        reqParams.addQueryStringParameter("anchorId", anchorId);
        get(reqParams, callback);
    }

    /**
     * A show; anchorLiveId 0 asks for the show that is live now.
     */
    public static void getAnchorLive(int anchorLiveId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getAnchorLive");
        // Zero or a negative id sends no anchorLiveId at all, which is how the live show is asked
        // for; for example, 0 yields a request carrying only the method.
        if (anchorLiveId > 0) {
            reqParams.addQueryStringParameter("anchorLiveId", anchorLiveId);
        }
        get(reqParams, callback);
    }

    public static void listAnchorLive(int anchorId, int liveStatus, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listAnchorLive");
        reqParams.addQueryStringParameter("anchorId", anchorId);
        reqParams.addQueryStringParameter("liveStatus", liveStatus);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }
}
