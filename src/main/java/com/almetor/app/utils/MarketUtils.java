/*
 * Small helpers: dp to pixels, a connectivity check, and the difference between two Calendars in
 * whole seconds, minutes, hours or days.
 */
package com.almetor.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Calendar;

public class MarketUtils {

    /**
     * E.g. 16 dip at density 3.0 gives 48.0 px.
     */
    public static float dip2px(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    /**
     * True when a network is connected.
     */
    public static boolean checkNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * end - start in whole units: "ss" seconds, "mi" minutes, "hh" hours, "dd" days.
     */
    public static long dateDiff(String unit, Calendar start, Calendar end) {
        // Long division truncates toward zero: 90 s with "mi" gives 1. Negative when end is before
        // start. Any other unit string gives seconds.
        long ms = end.getTimeInMillis() - start.getTimeInMillis();
        switch (unit) {
            case "mi":
                return ms / 60000;
            case "hh":
                return ms / 3600000;
            case "dd":
                return ms / 86400000;
            default:
                return ms / 1000;
        }
    }
}
