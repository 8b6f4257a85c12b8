/*
 * Wraps the provider that ARouter injects from "/tjbaoliao/baoliao" in a single lazily created
 * instance, so other modules can open its screens. The constructor's inject call is the only
 * lookup, and each launch method forwards its arguments and prints, rather than rethrows, any
 * exception.
 */
package com.tj.tjbase.route.tjbaoliao.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

public class TJBaoLiaoProviderImplWrap {

    private TJBaoLiaoProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }

    public static TJBaoLiaoProviderImplWrap getInstance(){
        return TJBaoLiaoProviderImplWrapHolder.instance;
    }

    @Autowired(name = "/tjbaoliao/baoliao")
    TJBaoLiaoProvider tjBaoLiaoProvider;

    /**
     * Calls launchBaoLiaoActivity on the provider; the wrapper's method name differs from the
     * provider's.
     */
    public void launchBaoLiaoMainActivity(Context context){
        try{
            tjBaoLiaoProvider.launchBaoLiaoActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchMineBaoLiaoActivity(Context context){
        try{
            tjBaoLiaoProvider.launchMineBaoLiaoActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * id and title are forwarded unchecked, so a null title reaches the provider as null.
     */
    public void launchBaoLiaoDetialActivity(Context context, int id, String title){
        try{
            tjBaoLiaoProvider.launchBaoLiaoDetialActivity(context,id,title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static final class TJBaoLiaoProviderImplWrapHolder {
        private static final TJBaoLiaoProviderImplWrap instance = new TJBaoLiaoProviderImplWrap();
    }
}
