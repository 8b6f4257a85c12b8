/*
 * Reads the device's Android ID from the system secure settings via the caller's content resolver.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
