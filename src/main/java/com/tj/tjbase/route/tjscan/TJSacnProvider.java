package com.tj.tjbase.route.tjscan;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjscan/san" (see TJScanProviderImplWrap).
 */
public interface TJSacnProvider extends IBaseProvider {
    void launchScanActivity(Context context);
}
