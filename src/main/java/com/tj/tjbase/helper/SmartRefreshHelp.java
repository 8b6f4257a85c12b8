package com.tj.tjbase.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

/**
 * Puts a loaded page into a list that a SmartRefreshView shows.
 */
public class SmartRefreshHelp {

    /**
     * Paging of a list: pull to refresh and retry load page 1, scrolling to the end the next page.
     */
    public static void pageWith(final SmartRefreshView view, final Page page, final Runnable load) {
        view.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                load.run();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                load.run();
            }
        });
        view.setOnReTryListener(() -> {
            view.showLoading();
            page.setFirstPage();
            load.run();
        });
    }

    /**
     * Page 1 replaces allList, later pages add to it; an empty first page shows "no data", a short
     * page ends loading more, a full first page lets the list load more again.
     */
    public static <T> void showListData(SmartRefreshView view, Page page, RecyclerView.Adapter adapter, List<T> pageList, List<T> allList) {
        if (page.isFirstPage()) {
            allList.clear();
        }
        allList.addAll(pageList);
        adapter.notifyDataSetChanged();
        view.hideLoading();
        if (allList.isEmpty()) {
            view.showNoData();
        }
        if (pageList.size() < page.getPageSize()) {
            view.finishLoadMoreWithNoMoreData();
        } else {
            view.finishRefreshAndLoadMore();
            if (page.isFirstPage()) {
                view.setNoMoreData(false);
            }
        }
    }

    /**
     * Stops the refresh and load-more indicators (a list that ran out stays so); an empty list
     * cannot load more.
     */
    public static void finishRefresh(SmartRefreshView view, List<?> allList) {
        view.finishRefresh();
        view.finishLoadMore();
        view.setLoadMoreEnabled(!allList.isEmpty());
    }
}
