package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjreport/tjreport" (see TJReportProviderImplWrap).
 */
public interface TJReportProvider extends IBaseProvider {
    void launchIntegralShopHomeActivity(Context context, String hotTitle, int type, int id);
}
