package com.tj.tjbase.route.tjad;

import android.content.Context;

import com.tj.tjbase.route.tjad.wrap.ICallBack;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjad/ad" (see TJAdProviderImplWrap).
 */
public interface TJAdProvider extends IBaseProvider {
    void getAdInfo(int type, ICallBack callBack);
}
