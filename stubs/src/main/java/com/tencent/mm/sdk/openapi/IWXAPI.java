// Stand-in for the old WeChat SDK's IWXAPI (not served by any registry).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Hands the request to WeChat; false when it was not sent. */
    boolean sendReq(SendMessageToWX.Req req);
}
