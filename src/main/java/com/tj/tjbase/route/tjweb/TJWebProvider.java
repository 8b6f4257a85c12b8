package com.tj.tjbase.route.tjweb;

import android.content.Context;

import androidx.fragment.app.Fragment;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjweb/web" (see TJWebProviderImplWrap).
 */
public interface TJWebProvider extends IBaseProvider {
    void launchWeb(Context context, String url);

    Fragment launchWebTitleFragment(String url, String title, boolean showBack);
}
