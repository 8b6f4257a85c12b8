package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjhuodong/tjhuodong" (see TJHuodongProviderImplWrap).
 */
public interface TJHuodongProvider extends IBaseProvider {
    void launchHuodongHomeActivity(Context context);

    void launchHuodongDetail(Context context, int id, int type);
}
