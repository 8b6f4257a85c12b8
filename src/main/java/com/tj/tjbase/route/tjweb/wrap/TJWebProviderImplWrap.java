/*
 * Wraps the web module's provider, which ARouter injects by path when the singleton is built.
 * launchWeb prints and drops any failure, including a missing provider, and launchWebTitleFragment
 * falls back to an empty fragment.
 */
package com.tj.tjbase.route.tjweb.wrap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjweb.TJWebProvider;

/**
 * Web pages
 */
public class TJWebProviderImplWrap {
    @Autowired(name = "/tjweb/web")
    TJWebProvider tjWebProvider;

    private TJWebProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Holder idiom: the instance, and so the injection, is created on the first getInstance call,
     * so ARouter must be initialised before then.
     */
    private static final class TJWebProviderImplWrapHolder {
        private static final TJWebProviderImplWrap instance = new TJWebProviderImplWrap();
    }

    public static TJWebProviderImplWrap getInstance() {
        return TJWebProviderImplWrapHolder.instance;
    }

    public void launchWeb(Context context, String url) {
        try {
            // A null provider throws here; the catch prints it and the call does nothing.
            tjWebProvider.launchWeb(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: without a provider it falls back to an empty fragment.
     */
    public Fragment launchWebTitleFragment(String url, String title, boolean showBack) {
        if (null != tjWebProvider)
            return tjWebProvider.launchWebTitleFragment(url, title, showBack);
        return new JBaseEmptyFragment();
    }
}
