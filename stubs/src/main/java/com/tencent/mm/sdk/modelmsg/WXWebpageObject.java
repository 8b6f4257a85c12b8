// Stand-in for the old WeChat SDK's WXWebpageObject (not served by any registry).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
