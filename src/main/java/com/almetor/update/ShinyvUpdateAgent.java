/*
 * Checks the server for a newer version of the app and offers it. update reads this app's
 * versionCode and sends it, with platform "android", as checkAppVersion. If the answer's
 * versionCode is higher, a dialog opens whose update button opens downloadUrl with ACTION_VIEW.
 * With showToast set it also toasts when the app is already newest or on any failure, including a
 * malformed answer.
 */
package com.almetor.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Update check: asks the server for the newest version; when it is newer than this one, offers to
 * download it.
 */
public class ShinyvUpdateAgent {

    public static void update(Activity activity) {
        // This form is silent: no toast for up to date or for a failed check.
        update(activity, false);
    }

    /**
     * showToast: also say so when this version is the newest, or when the check failed.
     */
    public static void update(final Context context, final boolean showToast) {
        final int versionCode;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            // If the package info cannot be read, no request is sent and nothing is shown, even
            // with showToast.
            return;
        }
        BaseApi.ReqParams params = BaseApi.getReqParams("checkAppVersion");
        params.addQueryStringParameter("versionCode", versionCode);
        params.addQueryStringParameter("platform", "android");
        BaseApi.setNodeCode(params);
        BaseApi.get(params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = BaseJsonParser.filterData(result);
                    // For example, installed 12 and server 13 opens the dialog, while server 12 or
                    // lower only toasts when asked; a missing versionCode, versionName or
                    // downloadUrl throws into the catch, but description is optional.
                    if (data.getInt("versionCode") > versionCode) {
                        showUpdate(context, data.getString("versionName"), data.optString("description"), data.getString("downloadUrl"));
                    } else if (showToast) {
                        ToastUtils.showToast("已是最新版本");
                    }
                } catch (Exception e) {
                    // Parse failures reuse onError, so they toast exactly like network failures.
                    onError(e, true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (showToast) {
                    ToastUtils.showToast("检查更新失败");
                }
            }
        });
    }

    private static void showUpdate(final Context context, String versionName, String description, final String downloadUrl) {
        // The answer arrives after a delay, so a dialog is skipped when the activity is already
        // closing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // NEW_TASK lets the browser start even when context is not an activity.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage(description)
                .setPositiveButton("立即更新", (dialog, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
