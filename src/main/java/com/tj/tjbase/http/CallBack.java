package com.tj.tjbase.http;

import org.xutils.common.Callback;

/**
 * A request callback where only onSuccess must be written.
 */
public abstract class CallBack<T> implements Callback.CommonCallback<T> {

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
