// Stand-in for JPush's JPushInterface (not served by any registry): no push service, so no
// message ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        // Nothing to log: there is no push connection.
    }

    public static void init(Context context) {
        // Nothing to register with.
    }

    public static void resumePush(Context context) {
        // No push connection to resume.
    }

    public static void stopPush(Context context) {
        // No push connection to stop.
    }
}
