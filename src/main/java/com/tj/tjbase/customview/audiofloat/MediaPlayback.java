package com.tj.tjbase.customview.audiofloat;

import android.content.Context;

import com.lzx.starrysky.playback.Playback;

/**
 * The app's audio player for StarrySky. The audio module is not part of this program, so nothing
 * is ever handed to it to play.
 */
public class MediaPlayback implements Playback {
    /**
     * cache: where played audio may be cached; null for none.
     */
    public MediaPlayback(Context context, Object cache) {
    }
}
