// Stand-in for GSYVideoPlayer's GSYVideoADManager (not served by any registry): holds the ad
// players' mute flag.
package com.shuyu.gsyvideoplayer;

public final class GSYVideoADManager {
    private static final GSYVideoADManager INSTANCE = new GSYVideoADManager();
    private boolean needMute;

    private GSYVideoADManager() {
    }

    public static GSYVideoADManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }
}
