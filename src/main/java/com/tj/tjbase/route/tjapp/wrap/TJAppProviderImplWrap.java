/*
 * Routes calls from other modules to the app module's TJAppProvider, which ARouter finds at
 * "/tjapp/app", through one shared instance. The nested holder builds the instance the first time
 * getInstance runs, and the JVM runs that class initialization once, so the ARouter injection in
 * the constructor happens once per process. Every forwarding method mirrors a provider method,
 * passes its arguments unchanged, and prints and swallows any exception, so callers get no signal
 * that a launch failed.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.ExpertBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

public class TJAppProviderImplWrap {

    private TJAppProviderImplWrap(){
        // Fills appProvider by route name; ARouter must be initialized before the first
        // getInstance call, because this is the only lookup.
        ARouter.getInstance().inject(this);
    }

    public static TJAppProviderImplWrap getInstance(){
        return TJAppProviderImplWrapHolder.instance;
    }

    /**
     * Package-private so ARouter's generated injector can set it; if no provider is registered at
     * the route, it stays null, and each call below then throws a NullPointerException that its
     * catch prints.
     */
    @Autowired(name = "/tjapp/app")
    TJAppProvider appProvider;

    public void handleOpenContent(Context context, BaseContent baseContent){
        try{
            appProvider.handleOpenContent(context, baseContent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * imageUrl and currentIndex reach the provider unchanged, with no check here that the index
     * lies within the list.
     */
    public void handleImagesActivity(Context context, ArrayList<String> imageUrl, String currentIndex){
        try{
            appProvider.handleImagesActivity(context,imageUrl,currentIndex);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleVideoPlayer(Context context, String url, String previewUrl){
        try{
            appProvider.handleVideoPlayer(context,url,previewUrl);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void handleVideoPlayerAuto(Context context, String url, String previewUrl){

    }

    public void handleOpenCommentActivity(Context context, CommentBean commentBean){
        try{
            appProvider.handleOpenCommentActivity(context,commentBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleOpenCommentPublish(Context context, CommentBean commentBean){
        try{
            appProvider.handleOpenCommentPublish(context,commentBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards to launchHomeColumnActivity on the provider, even though the two method names
     * differ.
     */
    public void lanuchHomeColumnActivity(Context context, int id, String name){
        try{
            appProvider.launchHomeColumnActivity(context,id,name);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchColumnDetailActivity(Context context, int columnId, String name){
        try{
            appProvider.launchColumnDetailActivity(context,columnId,name);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void checkAppVersionUpdate(Context context, boolean showToast){
        try{
            appProvider.checkAppVersionUpdate(context,showToast);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchExpertColumnListActivity(Context context, int id){
        try{
            appProvider.launchExpertColumnListActivity(context,id);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchExpertColumnDetailActivity(Context context, ExpertBean expertColumn){
        try{
            appProvider.launchExpertColumnDetailActivity(context,expertColumn);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }
}
