package com.almetor.app.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The image cache folder (created if missing).
     */
    public static String getIconDir(Context context) {
        File dir = new File(context.getCacheDir(), "icon");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
