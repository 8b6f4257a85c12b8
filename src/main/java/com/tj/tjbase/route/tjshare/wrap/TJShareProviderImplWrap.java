/*
 * Lets other modules start the share-card screen for a piece of content by handing a ShareCardBean
 * to the share module's provider. ARouter injects that provider once, into this lazily created
 * singleton.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

public class TJShareProviderImplWrap {
    @Autowired(name = "/tjshare/share")
    TJShareProvider tjShareProvider;

    private TJShareProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJShareProviderImplWrapHolder {
        private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
    }

    public static TJShareProviderImplWrap getInstance() {
        return TJShareProviderImplWrapHolder.instance;
    }

    /**
     * 根据内容进行分享
     * @param context
     */
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        try {
            // A null bean or a missing provider is not checked here; any exception that follows is
            // printed and swallowed.
            tjShareProvider.launchNewsCardActivity(context,shareCardBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
