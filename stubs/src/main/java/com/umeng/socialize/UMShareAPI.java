// Stand-in for Umeng share's UMShareAPI (not served by any registry): a platform's app is installed
// when the package manager knows its package; a sign-in (getPlatformInfo) always signs in one fixed
// test account of the platform, with a new access token each time, answered on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** The action code of a profile request (getPlatformInfo). */
    private static final int ACTION_INFO = 2;
    /** Umeng's common SDK (UMConfigure.init) looks this field up as the mark of a share SDK it works with. */
    private static boolean isZyb;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String name = platform.name().toLowerCase();
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "test_" + name + "_uid");
        profile.put("accessToken", UUID.randomUUID().toString());
        profile.put("name", "测试用户_" + name);
        profile.put("gender", "男");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_INFO, profile));
    }

    /** No sign-in screen is ever started here, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
