/*
 * Click listener that opens a list of images at a chosen position. The list comes from the clicked
 * view's tag, and the position comes from setIndex. The context is held weakly, so a click that
 * arrives after the context is gone does nothing.
 */
package com.almetor.app.ui.liveroom.listener;

import android.content.Context;
import android.view.View;

import com.almetor.app.ui.handler.OpenHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OnClickImage implements View.OnClickListener {

    /**
     * Stays null when the constructor gets a null context, and onClick then returns at once.
     */
    private WeakReference<Context> mContext;
    /**
     * Defaults to 0, so the first image opens unless setIndex is called.
     */
    int                            index;

    public OnClickImage(Context context) {
        if (context != null) {
            this.mContext = new WeakReference<>(context);
        }
    }

    /**
     * Returns this so the index can be set in the same expression that builds the listener.
     */
    public OnClickImage setIndex(int index) {
        this.index = index;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mContext == null) {
            return;
        }

        Context context = mContext.get();
        if (context == null) {
            return;
        }

        try {
            // Because of erasure, the cast checks only that the tag is an ArrayList. A tag of
            // another type throws ClassCastException, which the catch below prints.
            ArrayList<String> list = (ArrayList<String>) v.getTag();
            OpenHandler.openImagesActivity(context, list, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
