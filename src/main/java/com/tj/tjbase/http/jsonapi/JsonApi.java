package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseJsonParser;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Reads a pre-built JSON file from TJBase's json host. A successful answer goes to the callback;
 * when there is no json host, or the file fails or is no successful answer, the callback hears
 * nothing and jsonAvailable(false) lets the caller fall back to the API.
 */
public class JsonApi {

    public static void jsonApiData(JsonApiBean bean, Callback.CommonCallback<String> callback, JsonCallBack jsonCallBack) {
        String host = TJBase.getInstance().getJsonHost();
        if (TextUtils.isEmpty(host)) {
            jsonCallBack.jsonAvailable(false);
            return;
        }
        x.http().get(new RequestParams(host + bean.getAddress()), new Callback.CommonCallback<String>() {
            private String answer;

            @Override
            public void onSuccess(String result) {
                answer = BaseJsonParser.isSuccess(result) ? result : null;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                jsonCallBack.jsonAvailable(answer != null);
                if (answer != null) {
                    callback.onSuccess(answer);
                    callback.onFinished();
                }
            }
        });
    }
}
