// Stand-in for the old WeChat SDK's WXAPIFactory (not served by any registry): its API answers as
// when WeChat is not installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                return false;
            }
        };
    }
}
