package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjshake/tjshake" (see TJShakeProviderImplWrap).
 */
public interface TJShakeProvider extends IBaseProvider {
    void launchShakeListActivity(Context context);

    void launchShakeDetialActivity(Context context, int shakeId, int isFree, int cost, String vipLogo, int isJumpTaoKe);
}
