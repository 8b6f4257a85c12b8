// Stand-in for JPush's JPushInterface (not served by any registry): no push service, so no
// message ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static boolean stopped;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        // Nothing to log: there is no push connection.
    }

    public static void init(Context context) {
        // Nothing to register with.
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
