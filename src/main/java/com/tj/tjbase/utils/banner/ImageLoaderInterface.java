package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the page views of a Banner.
 */
public interface ImageLoaderInterface {
    /**
     * Fills a view made by createImageView with one item of the banner's list.
     */
    void displayImage(Context context, Object data, View view);

    View createImageView(Context context);
}
