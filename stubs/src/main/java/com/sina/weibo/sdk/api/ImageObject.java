// Stand-in for the old Weibo share SDK's ImageObject (not served by any registry).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap image;

    public void setImageObject(Bitmap image) {
        this.image = image;
    }
}
