/*
 * Gives callers one shared entry point for opening the live module's home screen without depending
 * on that module directly. The first getInstance call builds the single instance, whose
 * constructor asks ARouter to inject the provider registered at the annotated path. launchLive
 * then forwards all arguments to that provider.
 */
package com.tj.tjbase.route.tjlive.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjlive.TJLiveProvider;

/**
 * 直播
 */
public class TJLiveProviderImplWrap {
    @Autowired(name = "/tjlive/live")
    TJLiveProvider tjLiveProvider;

    private TJLiveProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJLiveProviderImplWrapHolder {
        private static final TJLiveProviderImplWrap instance = new TJLiveProviderImplWrap();
    }

    public static TJLiveProviderImplWrap getInstance() {
        return TJLiveProviderImplWrapHolder.instance;
    }

    /**
     * 直播首页
     *
     * @param context
     * @param liveId
     * @param liveUrl
     * @param playHref
     * @param isSub
     */
    public void launchLive(Context context, int liveId, String liveUrl, String playHref, int isSub) {
        // If no provider was injected, the call throws a NullPointerException, which the catch
        // prints and swallows, so the method simply does nothing.
        try {
            tjLiveProvider.launchLive(context, liveId, liveUrl, playHref, isSub);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
