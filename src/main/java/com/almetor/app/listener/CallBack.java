package com.almetor.app.listener;

/**
 * A request callback of the app module where any method may be written, onSuccess too.
 */
public class CallBack<T> extends com.tj.tjbase.http.CallBack<T> {

    @Override
    public void onSuccess(T result) {
    }
}
