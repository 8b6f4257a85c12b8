/*
 * Shows remote images through the Universal Image Loader singleton with one shared set of display
 * options. Callers get the lazily created shared instance and call loadImage, which trims the URL
 * and passes it with those options to the library.
 */
package com.almetor.app.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.almetor.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderHelper {

    /**
     * Delay in milliseconds before each load starts; it is passed to delayBeforeLoading.
     */
    public static final int IMG_LOAD_DELAY = 200;

    private DisplayImageOptions options;

    private ImageLoader imageLoader;

    private static ImageLoaderHelper imageLoaderHelper;

    private void init() {
        // The same placeholder drawable covers loading, an empty URI and a failed load. Images are
        // cached in memory and on disk, and decoded as RGB_565, which uses half the bytes per
        // pixel of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.imagedownloadbg)
                .showImageForEmptyUri(R.drawable.imagedownloadbg)
                .showImageOnFail(R.drawable.imagedownloadbg)
                .delayBeforeLoading(IMG_LOAD_DELAY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        imageLoader = ImageLoader.getInstance();


    }

    public static ImageLoaderHelper getInstance() {
        if (imageLoaderHelper == null) {
            imageLoaderHelper = new ImageLoaderHelper();
        }

        return imageLoaderHelper;
    }

    public ImageLoaderHelper() {
        init();
    }
     public void loadImage(String imageUrl, ImageView imageView) {
        // A null URL throws NullPointerException here, before the library is called.
        imageUrl = imageUrl.trim();
        imageLoader.displayImage(imageUrl, imageView, options);
    }
}
