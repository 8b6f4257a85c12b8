package com.tj.basesharelibrary;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatAppletManager {

    /**
     * Asks WeChat to open the mini program appletId at path; false when WeChat does not take it.
     */
    public static boolean openWeChatApplet(Context context, String wxAppId, String appletId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appletId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return api.sendReq(req);
    }
}
