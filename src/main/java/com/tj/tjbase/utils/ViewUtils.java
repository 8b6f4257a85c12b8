package com.tj.tjbase.utils;

import android.content.Context;

public class ViewUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return Utils.dip2px(context, dp);
    }
}
