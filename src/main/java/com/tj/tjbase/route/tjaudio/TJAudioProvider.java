/*
 * Declares the audio screens a provider opens: a detail screen by id, type and flag, a stand
 * detail from a whole BaseContent, and the audio home.
 */
package com.tj.tjbase.route.tjaudio;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjaudio/audio" (see TJAudioProviderImplWrap).
 */
public interface TJAudioProvider extends IBaseProvider {
    void launchAudioDetailActivity(Context context, int id, int type, int flag);

    void launchAudioStandDetailActivity(Context context, BaseContent baseContent);

    void launchAudioHomeActivity(Context context);
}
