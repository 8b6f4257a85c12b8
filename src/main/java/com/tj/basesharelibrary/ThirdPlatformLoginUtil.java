package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Signs in with QQ, WeChat or Weibo through Umeng and hands the account's profile to the callback.
 */
public class ThirdPlatformLoginUtil {
    private final Activity activity;
    private final ThirdPlatformLoginCallback callback;

    public ThirdPlatformLoginUtil(Activity activity, ThirdPlatformLoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void thirdPlatformLogin(SHARE_MEDIA platform) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, (media, action, data) ->
                callback.thirdLogin(media, data.get("uid"), data.get("accessToken"), data.get("name"), data.get("gender")));
    }

    /**
     * The result of a platform's sign-in screen, for Umeng.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
