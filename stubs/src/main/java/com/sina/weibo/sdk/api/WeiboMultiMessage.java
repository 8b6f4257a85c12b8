// Stand-in for the old Weibo share SDK's WeiboMultiMessage (not served by any registry).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
