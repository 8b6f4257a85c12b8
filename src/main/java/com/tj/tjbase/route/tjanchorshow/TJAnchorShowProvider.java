/*
 * Declares the anchor-show screens a provider must open, each started from the given Context; only
 * the pull detail screen also needs the anchor's id.
 */
package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjAnchorShow/anchorShow" (see TJAnchorShowProviderImplWrap).
 */
public interface TJAnchorShowProvider extends IBaseProvider {
    void launchAnchorShowPushActivity(Context context);

    void launchAnchorPullDetailActivity(Context context, int anchorId);

    void launchAnchorPullHomeActivity(Context context);

    void launchAnchorLiveActivity(Context context);
}
