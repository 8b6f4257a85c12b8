package com.almetor.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose lists may load more pages at the bottom; loading more can be turned off
 * for lists that come whole.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    private boolean loadMoreEnable = true;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }
}
