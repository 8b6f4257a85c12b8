/*
 * Wraps a SmartRefreshLayout that holds a RecyclerView, with an EmptyLayout laid over both, all
 * inflated from one layout. Callers set the layout manager and adapter. They hand in one listener
 * for both pull-to-refresh and load-more, and drive the overlay through showLoading, showNoData,
 * showNetError and hideLoading. After each load they must call one of the finish methods, or the
 * header or footer stays in its loading state.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tj.tjbase.R;

/**
 * A list with pull to refresh, load more at its end, and a cover for loading, empty and failed.
 */
public class SmartRefreshView extends FrameLayout {

    public interface RefreshListener {
        void onRefresh(@NonNull RefreshLayout refreshLayout);

        void onLoadMore(@NonNull RefreshLayout refreshLayout);
    }

    public interface OnReTryListener {
        void onRetry();
    }

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final EmptyLayout emptyLayout;

    public SmartRefreshView(Context context) {
        this(context, null);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_smart_refresh_view, this, true);
        refreshLayout = findViewById(R.id.custom_smart_refresh_layout);
        recyclerView = findViewById(R.id.custom_smart_recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        // The library's classic header and footer are set in code, so every instance gets the same
        // pull-down and pull-up indicators.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setNoMoreData(boolean noMoreData) {
        refreshLayout.setNoMoreData(noMoreData);
    }

    public void setOnRefreshListener(final RefreshListener listener) {
        // One listener serves both events. Each method reference evaluates the listener at once,
        // so a null listener throws here rather than on the first pull.
        refreshLayout.setOnRefreshListener(listener::onRefresh);
        refreshLayout.setOnLoadMoreListener(listener::onLoadMore);
    }

    public void setOnReTryListener(OnReTryListener listener) {
        // Adapts the listener to EmptyLayout's own interface; the overlay calls it only while it
        // shows the network error.
        emptyLayout.setRetryListener(listener::onRetry);
    }

    public void showLoading() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    public void hideLoading() {
        emptyLayout.hideStatus();
    }

    public void showNoData() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
    }

    public void showNetError() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NET_ERROR);
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    public void finishLoadMoreWithNoMoreData() {
        // Also ends a running refresh, so this one call serves a short first page as well as a
        // short later page.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Ends both; a list that ran out stays so (a finished refresh lets it load more again).
     */
    public void finishRefreshAndLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
