// Stand-in for the old WeChat SDK's WXMediaMessage (not served by any registry); it takes the one
// media object the app shares, a web page.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;
    private final WXWebpageObject mediaObject;
    private Bitmap thumb;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap thumb) {
        this.thumb = thumb;
    }
}
