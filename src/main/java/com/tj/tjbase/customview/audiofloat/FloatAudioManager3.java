package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;

/**
 * The floating audio player shown over the screen in front while audio plays. The audio module is
 * not part of this program, so no audio plays and no float is shown; the manager only follows
 * which activity is in front.
 */
public class FloatAudioManager3 {
    private static final FloatAudioManager3 INSTANCE = new FloatAudioManager3();
    private Activity current;

    public static FloatAudioManager3 getInstance() {
        return INSTANCE;
    }

    public void createFloat(Activity activity) {
        current = activity;
    }

    public void dismissFloat(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }
}
