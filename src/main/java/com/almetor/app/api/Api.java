package com.almetor.app.api;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

import java.io.File;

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

    /**
     * A live room; countId > 0 counts this visit as a view.
     */
    public static void getLiveroomInfo(int liveroomId, int countId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getLiveroomInfo");
        params.addQueryStringParameter("liveroomId", liveroomId);
        params.addQueryStringParameter("countId", countId);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * A live room's counters: flowers, rewards, likes and views.
     */
    public static void getRewardLogByliveroomId(int liveroomId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getRewardLogByliveroomId");
        params.addQueryStringParameter("liveroomId", liveroomId);
        get(params, callback);
    }

    /**
     * The host's posts in a live room, newest first.
     */
    public static void listLiveroomPost(int liveroomId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listLiveroomPost");
        params.addQueryStringParameter("liveroomId", liveroomId);
        get(params, callback);
    }

    /**
     * Sends flowers; a paid one (payType "WeChat") is answered with the order to pay.
     */
    public static void addFlowersLog(int liveroomId, String flowerJson, int chargeType, int number, String payType,
                                     Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addFlowersLog");
        params.addQueryStringParameter("liveroomId", liveroomId);
        params.addQueryStringParameter("flowerJson", flowerJson);
        params.addQueryStringParameter("chargeType", chargeType);
        params.addQueryStringParameter("number", number);
        params.addQueryStringParameter("payType", payType);
        setUserInfoId(params);
        post(params, callback);
    }

    /**
     * A reward (打赏), answered with the order to pay.
     */
    public static void addDonationLog(int liveroomId, String name, String amount, String payType,
                                      Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addDonationLog");
        params.addQueryStringParameter("liveroomId", liveroomId);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("amount", amount);
        params.addQueryStringParameter("payType", payType);
        setUserInfoId(params);
        post(params, callback);
    }

    /**
     * Uploads a resource file (type 1 image, 2 audio, 3 video); the answer's data.streamId names it.
     */
    public static void uploadResourceVideoFile(File file, int type, String nodeCode, Callback.ProgressCallback<String> callback) {
        ReqParams params = getReqParams("uploadResourceVideoFile");
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("nodeCode", nodeCode);
        post(params, callback);
    }
}
