/*
 * Declares the BaoLiao screens a provider opens: the main screen, the user's own (Mine) screen,
 * and a detail screen chosen by id and shown with a title.
 */
package com.tj.tjbase.route.tjbaoliao;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjbaoliao/baoliao" (see TJBaoLiaoProviderImplWrap).
 */
public interface TJBaoLiaoProvider extends IBaseProvider {
    void launchBaoLiaoActivity(Context context);

    void launchMineBaoLiaoActivity(Context context);

    void launchBaoLiaoDetialActivity(Context context, int id, String title);
}
