/*
 * Loads one column's items through Api into a RainbowListAdapter inside a SmartRefreshView,
 * tracking the current page in a Page object. initEventAndData gives SmartRefreshHelp the view,
 * the page and loadPage. It then starts the first load, unless loadsAtOnce is overridden to return
 * false, in which case the subclass calls startLoading itself. Each answer either replaces the
 * list (first page) or appends to it, and decides whether more pages remain.
 */
package com.almetor.app.ui.news;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.almetor.app.R;
import com.almetor.app.api.Api;
import com.almetor.app.api.JsonParser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.rainbow.adapter.RainbowListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.List;

/**
 * A column's feed, page by page: pull to refresh reloads page 1, scrolling to the end loads the
 * next page until one comes back short.
 */
public class NewsRainbowPagingListFragment extends JBaseFragment {
    protected static final String KEY_COLUMN_ID = "key_column_id";

    protected SmartRefreshView smartRefreshView;
    private final RainbowListAdapter adapter = new RainbowListAdapter();
    private final Page page = new Page();
    private int columnId;

    public static NewsRainbowPagingListFragment newInstance(int columnId) {
        return withColumn(new NewsRainbowPagingListFragment(), columnId);
    }

    /**
     * Generic, so subclasses get their own type back with the column id stored in the arguments.
     */
    protected static <F extends NewsRainbowPagingListFragment> F withColumn(F fragment, int columnId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COLUMN_ID, columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_rainbow_list_layout;
    }

    @Override
    protected void initEventAndData() {
        // Without arguments the column id falls back to 0.
        columnId = getArguments() != null ? getArguments().getInt(KEY_COLUMN_ID) : 0;
        smartRefreshView = findViewById(R.id.smart_refresh_view);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshView.setAdapter(adapter);
        SmartRefreshHelp.pageWith(smartRefreshView, page, this::loadPage);
        if (loadsAtOnce()) {
            startLoading();
        }
    }

    /**
     * False when a subclass starts the first load itself.
     */
    protected boolean loadsAtOnce() {
        return true;
    }

    /**
     * Resets to the first page before loading, so a call here always replaces the list.
     */
    protected void startLoading() {
        smartRefreshView.showLoading();
        page.setFirstPage();
        loadPage();
    }

    private void loadPage() {
        // Read before the request because the page can move on before the answer arrives; the
        // callback must know which page it asked for.
        final boolean firstPage = page.isFirstPage();
        Api.getColumnHomePageData(columnId, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<RainbowBean> beans;
                try {
                    beans = JsonParser.getRainbowList(result);
                } catch (Exception e) {
                    onError(e, true);
                    return;
                }
                smartRefreshView.hideLoading();
                if (firstPage) {
                    adapter.setItems(beans);
                    if (beans.isEmpty()) {
                        smartRefreshView.showNoData();
                    }
                } else {
                    adapter.addItems(beans);
                }
                // A short page ends paging. With a page size of 20, an answer of 13 items turns
                // off load-more, while exactly 20 keeps it on.
                if (beans.size() < page.getPageSize()) {
                    smartRefreshView.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshView.finishRefreshAndLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Steps the page back, so the next load asks for the same page again.
                page.previousPage();
                smartRefreshView.finishRefreshAndLoadMore();
                if (firstPage) {
                    smartRefreshView.showNetError();
                }
            }
        });
    }
}
