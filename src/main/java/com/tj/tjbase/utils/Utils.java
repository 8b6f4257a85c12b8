package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.common.ConfigKeep;

import cn.jpush.android.api.JPushInterface;

public class Utils {

    /**
     * Applies the saved push setting and follows later changes of it (JPushMessageEvent, which the
     * App saves) while the caller lives; when push is on but the system blocks the app's
     * notifications, offers their settings page.
     */
    public static void startJPush(final Context context, FragmentManager fragmentManager) {
        final Context app = context.getApplicationContext();
        applyPush(app, ConfigKeep.isAllowPush(true));
        if (context instanceof LifecycleOwner) {
            LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class)
                    .observe((LifecycleOwner) context, event -> applyPush(app, event.isOpen()));
        }
        if (ConfigKeep.isAllowPush(true) && !NotificationManagerCompat.from(app).areNotificationsEnabled()
                && !fragmentManager.isStateSaved()) {
            new NotificationDialog().show(fragmentManager, "notification");
        }
    }

    private static void applyPush(Context context, boolean open) {
        if (open) {
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
    }

    public static class NotificationDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage("通知未开启，无法收到推送消息")
                    .setPositiveButton("去设置", (dialog, which) -> startActivity(
                            new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName())))
                    .setNegativeButton("取消", null)
                    .create();
        }
    }

    /**
     * A publish time "yyyy-MM-dd HH:mm:ss" as the feed shows it: "yyyy-MM-dd HH:mm"; other
     * texts unchanged, null as "".
     */
    public static String cutDate(String time) {
        if (time == null) {
            return "";
        }
        return time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*") ? time.substring(0, 16) : time;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isAllMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
