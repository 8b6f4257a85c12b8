/*
 * Opens the huodong screens of another module through the provider that ARouter injects from
 * "/tjhuodong/tjhuodong" into one lazily built instance; each launch is forwarded with its
 * arguments, and any exception is printed and swallowed.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

public class TJHuodongProviderImplWrap {
    private TJHuodongProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }

    public static TJHuodongProviderImplWrap getInstance(){
        return TJHuodongProviderImplWrapHolder.instance;
    }

    @Autowired(name = "/tjhuodong/tjhuodong")
    TJHuodongProvider tjHuodongProvider;

    public void launchHuodongHomeActivity(Context context){
        try{
            tjHuodongProvider.launchHuodongHomeActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards to launchHuodongDetail; id and type keep their order, so a call site that swaps
     * them is not caught here.
     */
    public void launchHuodongDetailActivity(Context context, int id ,int type){
        try{
            tjHuodongProvider.launchHuodongDetail(context,id,type);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static final class TJHuodongProviderImplWrapHolder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }
}
