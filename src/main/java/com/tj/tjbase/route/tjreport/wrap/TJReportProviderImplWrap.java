/*
 * Forwards requests to open the report screen to the report module's provider. ARouter injects
 * that provider into this lazily created singleton on the first getInstance call.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

public class TJReportProviderImplWrap {
    @Autowired(name = "/tjreport/tjreport")
    TJReportProvider tjReportProvider;

    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJReportProviderImplWrapHolder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }

    public static TJReportProviderImplWrap getInstance() {
        return TJReportProviderImplWrapHolder.instance;
    }

    //跳转热点举报页面
    public void launchReportActivity(Context context, String hotTitle, int type, int id) {
        // All four arguments go unchanged to the provider's launchIntegralShopHomeActivity; any
        // failure, including a missing provider, is printed and ignored.
        try {
            tjReportProvider.launchIntegralShopHomeActivity(context, hotTitle, type, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
