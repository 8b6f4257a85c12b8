// Stand-in for Umeng share's SHARE_MEDIA (not served by any registry): the platforms the app names,
// each with the package of its app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"), QQ("com.tencent.mobileqq"), SINA("com.sina.weibo");

    /** The platform's app, which UMShareAPI.isInstall looks for on the device. */
    public final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }
}
