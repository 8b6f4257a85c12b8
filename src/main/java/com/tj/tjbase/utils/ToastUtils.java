package com.tj.tjbase.utils;

import android.widget.Toast;

import com.tj.tjbase.TJBase;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(TJBase.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message with the points it earned, e.g. "签到成功 +5积分".
     */
    public static void showToastCustom(String msg, int points) {
        showToast(points > 0 ? msg + " +" + points + "积分" : msg);
    }
}
