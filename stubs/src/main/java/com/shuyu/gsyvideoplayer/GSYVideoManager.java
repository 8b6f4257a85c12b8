// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry). There is no shared
// media player here: each stand-in player keeps its own state and plays nothing, so there is
// nothing to pause, resume or release.
package com.shuyu.gsyvideoplayer;

public final class GSYVideoManager {
    private GSYVideoManager() {
    }

    public static void onResume(boolean seek) {
    }

    public static void onPause() {
    }

    public static void releaseAllVideos() {
    }
}
