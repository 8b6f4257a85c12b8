package com.almetor.app.ui.handler;

import android.app.Activity;

import com.almetor.app.listener.CallBack;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;

/**
 * Chances to draw in a raffle (摇一摇), earned by taking part in a content.
 */
public class ShakeChanceHandler {

    /**
     * Asks the server for a draw chance of raffleId earned on content contentId by an action of
     * the given kind (6: a comment); the answer's message is shown and handed to callBack if any.
     */
    public static void getDrawRaffleChance(Activity activity, int raffleId, int contentId, int type, CallBack<String> callBack) {
        BaseApi.ReqParams params = BaseApi.getReqParams("getDrawRaffleChance");
        params.addQueryStringParameter("raffleId", raffleId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        BaseApi.setUserInfoId(params);
        BaseApi.post(params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (!activity.isFinishing()) {
                    ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                }
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }
        });
    }
}
