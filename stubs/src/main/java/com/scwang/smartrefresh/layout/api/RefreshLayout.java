// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served by any registry): the layout a
// refresh or load-more listener is given, to finish what it started.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Marks whether the list has more pages; with none, load-more is no longer started. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
