/*
 * Serves the web routes under the ARouter path /tjweb/web: launchWeb opens a WebActivity, and
 * launchWebTitleFragment returns a WebTitleFragment for embedding.
 */
package com.almetor.app.ui.web;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjweb.TJWebProvider;

@Route(path = "/tjweb/web")
public class TJWebProviderImpl implements TJWebProvider {

    /**
     * Needs no setup.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchWeb(Context context, String url) {
        WebActivity.launch(context, url);
    }

    @Override
    public Fragment launchWebTitleFragment(String url, String title, boolean showBack) {
        return WebTitleFragment.newInstance(url, title, showBack);
    }
}
