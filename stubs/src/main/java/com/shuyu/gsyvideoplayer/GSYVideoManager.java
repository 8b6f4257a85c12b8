// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry). There is no shared
// media player here: each stand-in player keeps its own state and plays nothing, so there is
// nothing to pause, resume or release.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public final class GSYVideoManager {
    private GSYVideoManager() {
    }

    public static void onResume(boolean seek) {
    }

    public static void onPause() {
    }

    public static void releaseAllVideos() {
    }

    /** Leaves the full-screen player shown over the activity's content; false if none shows. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYBaseVideoPlayer) child).onBackFullscreen();
                return true;
            }
        }
        return false;
    }
}
