package com.tj.tjbase.route.tjlive;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjlive/live" (see TJLiveProviderImplWrap).
 */
public interface TJLiveProvider extends IBaseProvider {
    void launchLive(Context context, int liveId, String liveUrl, String playHref, int isSub);
}
