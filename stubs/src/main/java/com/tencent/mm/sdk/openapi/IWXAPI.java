// Stand-in for the old WeChat SDK's IWXAPI (not served by any registry).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Hands the request to WeChat; false when it was not sent. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from an intent WeChat started; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
