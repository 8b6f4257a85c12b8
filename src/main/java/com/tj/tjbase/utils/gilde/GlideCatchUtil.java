/*
 * One shared instance works on TJBase's app context: getCacheSize walks Glide's photo cache
 * directory recursively, adding up file lengths, and formats the total with units; cleanCatchDisk
 * asks Glide to empty its disk cache.
 */
package com.tj.tjbase.utils.gilde;

import com.bumptech.glide.Glide;
import com.tj.tjbase.TJBase;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image cache on disk.
 */
public class GlideCatchUtil {
    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /**
     * "0.0Byte" when empty, else e.g. "12.50KB" or "3.20MB".
     */
    public String getCacheSize() {
        double size = sizeOf(Glide.getPhotoCacheDir(TJBase.getInstance().getContext()));
        String[] units = {"KB", "MB", "GB"};
        if (size < 1024) {
            // Below 1024 the raw double prints, e.g. "512.0Byte".
            return size + "Byte";
        }
        int unit = -1;
        // Example: 13107 bytes / 1024 = 12.80, unit 0, so "12.80KB"; the loop stops at GB, the
        // last unit.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * Must run off the main thread (Glide's rule).
     */
    public void cleanCatchDisk() {
        Glide.get(TJBase.getInstance().getContext()).clearDiskCache();
    }

    private static long sizeOf(File file) {
        // A missing file or directory counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles can return null, e.g. for an unreadable directory; it then adds nothing.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
