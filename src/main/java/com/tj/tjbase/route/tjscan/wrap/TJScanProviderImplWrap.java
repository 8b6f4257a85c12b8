/*
 * Opens the scan module's screen through a provider that ARouter injects into this lazily created
 * singleton, so callers need no direct dependency on that module.
 */
package com.tj.tjbase.route.tjscan.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJSacnProvider;

public class TJScanProviderImplWrap {
    @Autowired(name = "/tjscan/san")
    TJSacnProvider tjSacnProvider;

    private TJScanProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJScanProviderImplWrapHolder {
        private static final TJScanProviderImplWrap instance = new TJScanProviderImplWrap();
    }

    public static TJScanProviderImplWrap getInstance() {
        return TJScanProviderImplWrapHolder.instance;
    }

    public void launcScanHome(Context context) {
        try {
            // If no provider was injected, the resulting exception is printed and the call returns
            // without opening anything.
            tjSacnProvider.launchScanActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
