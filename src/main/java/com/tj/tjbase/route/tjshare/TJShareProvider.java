package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjshare/share" (see TJShareProviderImplWrap).
 */
public interface TJShareProvider extends IBaseProvider {
    void launchNewsCardActivity(Context context, ShareCardBean shareCardBean);
}
