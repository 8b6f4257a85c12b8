// Stand-in for GSYVideoPlayer's GSYVideoHelper (not served by any registry): the app only stores
// helpers and builders, so both are bare types.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoHelper {
    public static class GSYVideoHelperBuilder {
    }
}
