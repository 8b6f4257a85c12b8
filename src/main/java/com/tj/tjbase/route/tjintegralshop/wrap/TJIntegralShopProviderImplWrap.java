/*
 * Lets other modules open the integral shop screens through the provider that ARouter injects from
 * "/tjintegralshop/integralshop" into one instance, which the holder class creates on the first
 * getInstance call. Both launch methods forward the Context and print any exception rather than
 * throw it.
 */
package com.tj.tjbase.route.tjintegralshop.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

public class TJIntegralShopProviderImplWrap {

    private TJIntegralShopProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }

    public static TJIntegralShopProviderImplWrap getInstance(){
        return TJIntegralShopProviderImplWrapHolder.instance;
    }

    @Autowired(name = "/tjintegralshop/integralshop")
    TJIntegralShopProvider tjIntegralShopProvider;

    public void launchIntegralShopHome(Context context){
        try{
            tjIntegralShopProvider.launchIntegralShopHomeActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchUserOrderActivity(Context context){
        try{
            tjIntegralShopProvider.launchUserOrderActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Holds the instance so that it is built, and the provider looked up, only when getInstance
     * first loads this class.
     */
    private static final class TJIntegralShopProviderImplWrapHolder {
        private static final TJIntegralShopProviderImplWrap instance = new TJIntegralShopProviderImplWrap();
    }
}
