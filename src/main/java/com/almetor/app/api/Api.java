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

    /**
     * One page of the comments on a content (contentId: the id the comments are kept under), newest
     * first, each with its replies; data.total counts them all.
     */
    public static void listComment(Page page, int contentType, int contentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listComment");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * Adds the logged-in member's comment on a content (kept under realId), or a reply when
     * parentId names a comment; a voice comment names its uploaded file by streamId, and where it
     * was said by address and position ("lng,lat"). The other values go as the callers give them.
     */
    public static void addCommentData(int contentType, int realId, int contentId, int parentId, String content, String title,
                                      String imgUrl, String code, String replyNickName, String anonymous, int terminal,
                                      int duration, int streamId, String address, String position,
                                      Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addCommentData");
        params.addBodyParameter("contentType", String.valueOf(contentType));
        params.addBodyParameter("realId", String.valueOf(realId));
        params.addBodyParameter("contentId", String.valueOf(contentId));
        params.addBodyParameter("parentId", String.valueOf(parentId));
        params.addBodyParameter("content", content);
        params.addBodyParameter("title", title);
        params.addBodyParameter("imgUrl", imgUrl);
        params.addBodyParameter("code", code);
        params.addBodyParameter("replyNickName", replyNickName);
        params.addBodyParameter("anonymous", anonymous);
        params.addBodyParameter("terminal", String.valueOf(terminal));
        params.addBodyParameter("duration", String.valueOf(duration));
        params.addBodyParameter("streamId", String.valueOf(streamId));
        params.addBodyParameter("address", address);
        params.addBodyParameter("position", position);
        setUserInfoId(params);
        setNodeCode(params);
        post(params, callback);
    }
}
