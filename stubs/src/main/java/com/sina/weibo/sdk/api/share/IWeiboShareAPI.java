// Stand-in for the old Weibo share SDK's IWeiboShareAPI (not served by any registry).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** Hands the request to the Weibo app; false when it was not sent. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
