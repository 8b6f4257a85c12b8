/*
 * Gives other modules the audio screens through the provider that ARouter injects from
 * "/tjaudio/audio", using one instance that the holder class creates lazily. Each method forwards
 * to a provider method with a slightly different name and prints any exception instead of passing
 * it on.
 */
package com.tj.tjbase.route.tjaudio.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

public class TJAudioProviderImplWrap {

    private TJAudioProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }

    public static TJAudioProviderImplWrap getInstance(){
        return TJAudioProviderImplWrapHolder.instance;
    }

    /**
     * Assigned once, by the inject call in the constructor.
     */
    @Autowired(name = "/tjaudio/audio")
    TJAudioProvider tjAudioProvider;

    /**
     * id, type and flag go to launchAudioDetailActivity unchanged and in the same order; their
     * meaning belongs to the provider.
     */
    public void launchAudioDetail(Context context, int id, int type, int flag){
        try{
            tjAudioProvider.launchAudioDetailActivity(context,id,type,flag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchAudioStandDetail(Context context, BaseContent baseContent){
        try{
            tjAudioProvider.launchAudioStandDetailActivity(context,baseContent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchAudioHomeActivity(Context context){
        try{
            tjAudioProvider.launchAudioHomeActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static final class TJAudioProviderImplWrapHolder {
        private static final TJAudioProviderImplWrap instance = new TJAudioProviderImplWrap();
    }
}
