/*
 * Exposes the shake module's list and detail screens to other modules through a provider that
 * ARouter injects when the singleton is first built. Both launch methods forward their arguments
 * unchanged and swallow any exception.
 */
package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 *摇一摇组件对外提供
 */
public class TJShakeProviderImplWrap {
    @Autowired(name = "/tjshake/tjshake")
    TJShakeProvider tjShakeProvider;

    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * The nested holder defers construction, and with it the injection, until getInstance is first
     * called.
     */
    private static final class TJshakeProviderImplWrapHolder {
        private static final TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();
    }

    public static TJShakeProviderImplWrap getInstance() {
        return TJshakeProviderImplWrapHolder.instance;
    }

    public void  launchShakeListActivity(Context context){
        try{
            tjShakeProvider.launchShakeListActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The four int and string options reach the provider exactly as given; nothing is checked or
     * converted here.
     */
    public void launchShakeDetialActivity(Context context, int shakeId,int isFree,int cost,String vipLogo,int isJumpTaoKe){
        try{
            tjShakeProvider.launchShakeDetialActivity(context,shakeId,isFree,cost,vipLogo,isJumpTaoKe);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
