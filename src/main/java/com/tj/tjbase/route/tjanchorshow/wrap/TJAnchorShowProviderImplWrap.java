/*
 * Forwards anchor show screen launches to the provider that ARouter resolves at
 * "/tjAnchorShow/anchorShow", held in one lazily built instance. The holder class creates that
 * instance on the first getInstance call, and its constructor asks ARouter to inject the provider
 * field, so ARouter must be initialized before then. Each launch method passes its arguments
 * straight through and prints and drops any exception instead of throwing it.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

public class TJAnchorShowProviderImplWrap {

    private TJAnchorShowProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }

    public static TJAnchorShowProviderImplWrap getInstance(){
        return TJAnchorShowProviderImplWrapHolder.instance;
    }
    /**
     * Set by ARouter's injection in the constructor and never reassigned afterwards; it is
     * package-private so the generated injector can assign it.
     */
    @Autowired(name = "/tjAnchorShow/anchorShow")
    TJAnchorShowProvider tjAnchorShowProvider;

    public void launcAnchorShowPushHome(Context context){
        try{
            tjAnchorShowProvider.launchAnchorShowPushActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launcAnchorPullDetailActivity(Context context,int anchorId){
        try{
            tjAnchorShowProvider.launchAnchorPullDetailActivity(context,anchorId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchAnchorPullHomeActivity(Context context){
        try{
            tjAnchorShowProvider.launchAnchorPullHomeActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchAnchorLiveActivity(Context context){
        try{
            tjAnchorShowProvider.launchAnchorLiveActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static final class TJAnchorShowProviderImplWrapHolder {
        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();
    }

}
