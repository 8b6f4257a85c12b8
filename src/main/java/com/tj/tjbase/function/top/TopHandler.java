/*
 * Records likes in the local xUtils database and on the server. handleTop first checks the local
 * table and reports false if the content was liked before. Otherwise it posts to the server and
 * saves the row only when the reply counts as success, so a failed like can be tried again.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Likes (点赞): a content is liked once per device; the server counts it (API "addTop").
 */
public class TopHandler {

    private static DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    public static boolean exist(TopBean top) throws DbException {
        // A like is matched by content id and type together; the row's own id plays no part.
        return db().selector(TopBean.class).where("contentId", "=", top.getContentId())
                .and("contentType", "=", top.getContentType()).count() > 0;
    }

    public static void handleTop(final TopBean top, final TopCallbackInterface callback) {
        try {
            // A database error is only logged, and the server is asked anyway.
            if (exist(top)) {
                callback.onComplete(false);
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        BaseApi.ReqParams params = BaseApi.getReqParams("addTop");
        params.addQueryStringParameter("contentId", top.getContentId());
        params.addQueryStringParameter("contentType", top.getContentType());
        BaseApi.setUserInfoId(params);
        BaseApi.post(params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                boolean success = BaseJsonParser.isSuccess(result);
                if (success) {
                    try {
                        db().save(top);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                callback.onComplete(success);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors report false without touching the database.
                callback.onComplete(false);
            }
        });
    }
}
