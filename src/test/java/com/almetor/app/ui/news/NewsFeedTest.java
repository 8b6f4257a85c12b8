/*
 * Hosts ColumnTitleFragment alone in a bare FragmentActivity and checks paging, the empty state
 * and the retry path against the stub server. show commits the fragment with commitNow, so its
 * views exist as soon as show returns.
 */
package com.almetor.app.ui.news;

import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.testing.StubServerRule;
import com.almetor.stub.server.StubServer;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.TJBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A column's feed as ColumnTitleFragment shows it (the video tab, a column screen).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private FragmentActivity show(int columnId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ColumnTitleFragment.newInstance(columnId, "推荐", true)).commitNow();
        return activity;
    }

    @Test
    public void loadsThePagesOneByOne() {
        FragmentActivity activity = show(2);
        RecyclerView list = activity.findViewById(R.id.custom_smart_recycler_view);
        // Column 2 serves ten rows, then nine on load more.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = activity.findViewById(R.id.custom_smart_refresh_layout);
        refresh.autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 19);
        // the second page was short: no more pages are asked for
        assertFalse(refresh.autoLoadMore());
        refresh.autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void emptyColumnShowsNoData() {
        // Column 90 has no contents, so the first load ends in the empty message.
        stub.server.data.table("columns").add(JsonParser.parseString("{\"id\":90,\"parentId\":1,\"name\":\"空\"}"));
        FragmentActivity activity = show(90);
        TextView message = activity.findViewById(R.id.empty_message);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", message.getText().toString());
    }

    @Test
    public void failedLoadOffersRetry() throws Exception {
        // Starting and then stopping a server leaves its apiUrl pointing at an address where
        // nothing answers, so the first load fails.
        StubServer down = StubServer.start(0);
        down.stop();
        TJBase.getInstance().withHost(down.apiUrl());
        FragmentActivity activity = show(2);
        TextView message = activity.findViewById(R.id.empty_message);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，点击重试", message.getText().toString());

        // The host is restored before the tap on the message's parent, so the retry reaches the
        // stub server and loads ten rows.
        TJBase.getInstance().withHost(stub.server.apiUrl());
        ((View) message.getParent()).performClick();
        RecyclerView list = activity.findViewById(R.id.custom_smart_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }
}
