/*
 * Shows a paged list of one anchor's shows of one status under a title from the intent. The
 * activity owns the row list and the Page object. SmartRefreshHelp.pageWith receives both with
 * load as its callback. Each load requests the current page, and showListData merges the answer
 * into the list and adapter. A failure steps the page back and shows the network-error state.
 */
package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.TJAnchorShowProviderImpl;
import com.tj.tjanchorshow.http.AnchorShowApi;
import com.tj.tjanchorshow.http.AnchorShowJsonParser;
import com.tj.tjanchorshow.pull.bean.AnchorLiveListListBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorLiveMoreItemBinder;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * All of an anchor's shows of one status, page by page, under the given title.
 */
public class LiveShowMoreActivity extends JBaseActivity {
    private static final String KEY_ANCHOR_ID = "anchorId";
    /**
     * This extra carries the toolbar title.
     */
    private static final String KEY_TITLE = "anchorliveName";
    private static final String KEY_LIVE_STATUS = "liveStatus";

    /**
     * The adapter is built on this same list, so changes showListData makes to it are what the
     * adapter shows.
     */
    private final List<Object> list = new ArrayList<>();
    /**
     * One Page shared by the refresh helper and load; load always sends its current page.
     */
    private final Page page = new Page();
    private SmartRefreshView refreshView;
    private BaseBinderAdapter adapter;

    public static void newInstance(Context context, int anchorId, String anchorliveName, int liveStatus) {
        TJAnchorShowProviderImpl.start(context, new Intent(context, LiveShowMoreActivity.class).putExtra(KEY_ANCHOR_ID, anchorId)
                .putExtra(KEY_TITLE, anchorliveName).putExtra(KEY_LIVE_STATUS, liveStatus));
    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_more;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle(getIntent().getStringExtra(KEY_TITLE));
        toolbar.setLeftImgClickListenter(this::finish);
        adapter = new BaseBinderAdapter(list);
        adapter.addItemBinder(AnchorLiveListListBean.class, new AnchorLiveMoreItemBinder());
        refreshView = findViewById(R.id.srv_refresh);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(adapter);
        // load is passed as the callback, so refreshes and later pages go through the same request
        // as the first one.
        SmartRefreshHelp.pageWith(refreshView, page, this::load);
        // The first page is requested right here, under a loading state.
        refreshView.showLoading();
        load();
    }

    private void load() {
        // Missing extras send 0 for both the anchor id and the status; the status numbers follow
        // LiveStatus: 1 live, 2 announced, 3 replay.
        AnchorShowApi.listAnchorLive(getIntent().getIntExtra(KEY_ANCHOR_ID, 0), getIntent().getIntExtra(KEY_LIVE_STATUS, 0), page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The parsed rows go to the helper together with the page, adapter and the
                // activity's own list.
                SmartRefreshHelp.showListData(refreshView, page, adapter,
                        new ArrayList<Object>(AnchorShowJsonParser.getList(result, AnchorLiveListListBean.class)), list);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // previousPage lowers the page by one unless it is the first. A failed page 3
                // leaves page 2 current, while page 1 stays 1. Both indicators then stop, and the
                // error state shows.
                page.previousPage();
                refreshView.finishRefreshAndLoadMore();
                refreshView.showNetError();
            }
        });
    }
}
