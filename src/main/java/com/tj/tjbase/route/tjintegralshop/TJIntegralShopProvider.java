package com.tj.tjbase.route.tjintegralshop;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjintegralshop/integralshop" (see TJIntegralShopProviderImplWrap).
 */
public interface TJIntegralShopProvider extends IBaseProvider {
    void launchIntegralShopHomeActivity(Context context);

    void launchUserOrderActivity(Context context);
}
