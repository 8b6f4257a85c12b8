/*
 * Gives static access to the app's settings. Each call opens the preferences file named by TJBase
 * and reads or writes one key, with writes done through apply. The node code comes from TJBase
 * itself, not from the file. Push, download and text size take their defaults from the caller; the
 * other settings have fixed defaults.
 */
package com.tj.tjbase.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tj.tjbase.TJBase;

/**
 * The app's settings, kept in the preferences file TJBase names.
 */
public class ConfigKeep {
    private static final String KEY_WEIXIN_APP_LIVE = "weiXinAppLive";
    private static final String KEY_LIVE_URL = "liveUrl";
    private static final String KEY_LIVE_APP_ID = "liveAppId";
    private static final String KEY_PERMISSION_REFUSED_TIME = "homePermissionRefusedTime";
    private static final String KEY_ALLOW_PUSH = "allowPush";
    private static final String KEY_ALLOW_DOWNLOAD = "allowDownload";
    private static final String KEY_TEXT_SIZE_LEVEL = "textSizeLevel";

    /**
     * Looked up on every call, not cached; TJBase must already hold a context before any method
     * here runs.
     */
    private static SharedPreferences sp() {
        TJBase base = TJBase.getInstance();
        return base.getContext().getSharedPreferences(base.getSpFileName(), Context.MODE_PRIVATE);
    }

    public static String getNodeCode() {
        return TJBase.getInstance().getNodeCode();
    }

    /**
     * The node (site) the app belongs to.
     */
    public static Node getNode() {
        // A new Node on each call, wrapping the same code.
        return new Node(getNodeCode());
    }

    public static class Node {
        private final String nodeCode;

        Node(String nodeCode) {
            this.nodeCode = nodeCode;
        }

        public String getNodeCode() {
            return nodeCode;
        }
    }

    /**
     * Live opens as a WeChat applet instead of the live page.
     */
    public static boolean isWeiXinAppLive() {
        return sp().getBoolean(KEY_WEIXIN_APP_LIVE, false);
    }

    /**
     * The live page; by default the server's live page beside its API.
     */
    public static String getLiveUrl() {
        // The default is plain concatenation of TJBase's host and "live.html", so the page sits
        // under the host only if the host ends with a slash.
        return sp().getString(KEY_LIVE_URL, TJBase.getInstance().getHost() + "live.html");
    }

    public static String getLiveAppId() {
        // Empty string when never set.
        return sp().getString(KEY_LIVE_APP_ID, "");
    }

    public static long getHomePermissionRefusedTime() {
        // 0 when nothing has been stored.
        return sp().getLong(KEY_PERMISSION_REFUSED_TIME, 0);
    }

    public static void setHomePermissionRefusedTime(long time) {
        sp().edit().putLong(KEY_PERMISSION_REFUSED_TIME, time).apply();
    }

    /**
     * The caller's default applies only until setAllowPush has stored a value.
     */
    public static boolean isAllowPush(boolean defValue) {
        return sp().getBoolean(KEY_ALLOW_PUSH, defValue);
    }

    public static void setAllowPush(boolean allow) {
        sp().edit().putBoolean(KEY_ALLOW_PUSH, allow).apply();
    }

    public static boolean isAllowDownload(boolean defValue) {
        return sp().getBoolean(KEY_ALLOW_DOWNLOAD, defValue);
    }

    public static void setAllowDownload(boolean allow) {
        sp().edit().putBoolean(KEY_ALLOW_DOWNLOAD, allow).apply();
    }

    public static int getTextSizeLevel(int defValue) {
        return sp().getInt(KEY_TEXT_SIZE_LEVEL, defValue);
    }

    public static void setTextSizeLevel(int level) {
        // apply saves asynchronously, but later reads in this process see the new level at once.
        sp().edit().putInt(KEY_TEXT_SIZE_LEVEL, level).apply();
    }
}
