/*
 * Gives other modules one shared entry to the ad provider that ARouter resolves at route
 * "/tjad/ad", so they can call getAdInfo without depending on the ad module directly.
 */
package com.tj.tjbase.route.tjad.wrap;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjad.TJAdProvider;

public class TJAdProviderImplWrap {
    private TJAdProviderImplWrap (){
        ARouter.getInstance().inject(this);
    }

    public static TJAdProviderImplWrap getInstance(){
        return TJAdProviderImplWrapHolder.instance;
    }

    @Autowired(name = "/tjad/ad")
    TJAdProvider tjAdProvider;

    public void getAdInfo(int type, ICallBack callBack){
        try{
            // Any exception, including a NullPointerException when no provider was injected, is
            // printed and dropped, so callers hear back only through callBack.
            tjAdProvider.getAdInfo(type,callBack);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static final class TJAdProviderImplWrapHolder {
        private static final TJAdProviderImplWrap instance = new TJAdProviderImplWrap();
    }
}
