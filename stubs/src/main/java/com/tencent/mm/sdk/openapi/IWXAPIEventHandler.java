// Stand-in for the old WeChat SDK's IWXAPIEventHandler (not served by any registry): gets
// WeChat's answers in the app's wxapi activities.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
