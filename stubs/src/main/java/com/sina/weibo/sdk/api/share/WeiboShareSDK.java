// Stand-in for the old Weibo share SDK's WeiboShareSDK (not served by any registry): its API
// answers as when the Weibo app is not installed, so no request is sent and no response comes.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public final class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                return false;
            }
        };
    }
}
