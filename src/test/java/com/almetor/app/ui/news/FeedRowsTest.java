/*
 * Exercises the news tab of MainActivity: which row types the feed builds, how rows bind data, and
 * which screens and extras their clicks produce. startNewsTab runs before each test. It waits for
 * the first ViewPager page and its first ten rows, then clears launches left from setup, so every
 * nextScreen call sees only launches caused by the test. Tests seed the stub server's tables
 * through stub.server.data, pull to refresh or load more, and poll until the adapter reflects the
 * change.
 */
package com.almetor.app.ui.news;

import static com.almetor.app.testing.StubServerRule.offline;
import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almetor.app.R;
import com.almetor.app.testing.StubServerRule;
import com.almetor.app.ui.basic.MainActivity;
import com.almetor.app.ui.web.WebActivity;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.basesharelibrary.WeChatAppletManager;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rainbow.bean.ExpertBean;
import com.tj.tjbase.rainbow.viewholder.RainbowThreeImgViewHolder;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The rows of the news tab and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRowsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();
    private MainActivity main;
    private View newsPage;
    private RecyclerView news;

    @Before
    public void startNewsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager columns = main.findViewById(R.id.composite_pager);
        // ViewPager attaches its pages only after layout, so newsPage is read once the first page
        // exists.
        waitUntil(() -> columns.getChildCount() > 0);
        newsPage = columns.getChildAt(0);
        news = newsPage.findViewById(R.id.custom_smart_recycler_view);
        waitUntil(() -> news.getAdapter().getItemCount() == 10);
        // Clears the launches MainActivity made during setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Each poll idles the looper 20 ms so the layout requested by scrollToPosition can create the
     * holder.
     */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent nextScreen(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The id must name a TextView in root; otherwise the cast or getText throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void newsTabShowsEveryRowType() {
        ((SmartRefreshLayout) newsPage.findViewById(R.id.custom_smart_refresh_layout)).autoLoadMore();
        // Loading more takes the count from 10 to 19, so the second page adds nine rows.
        waitUntil(() -> news.getAdapter().getItemCount() == 19);
        Set<String> holders = new HashSet<>();
        // Every position gets a holder and its class name goes into the set. Set equality means
        // all thirteen listed types appear and no other does; with 19 rows, some types repeat.
        for (int i = 0; i < 19; i++) {
            rowAt(news, i);
            holders.add(news.findViewHolderForAdapterPosition(i).getClass().getSimpleName());
        }
        assertEquals(new HashSet<>(Arrays.asList("RainbowViewHolder101", "RainbowViewHolder102",
                "NewsIconLinkHolder", "RainbowAlertsViewHolder", "RainbowRecentLiveViewHolder", "RainbowColumnViewHolder",
                "RainbowExpertViewHolder", "RainbowBigImgViewHolder", "RainbowLeftTextRightImgViewHolder",
                "RainbowThreeImgViewHolder", "RainbowViewHolder1120", "RainbowViewHolder1121", "RainbowViewHolder1122")), holders);

        assertEquals("快讯：全市降温预警发布", text(rowAt(news, 2), R.id.tv_name));
        // Row 4 is the recent-live row with its own horizontal list, and row 8 is the expert row.
        RecyclerView lives = rowAt(news, 4).findViewById(R.id.recent_live_recycler);
        assertEquals("正在进行", text(rowAt(lives, 0), R.id.tv_state));
        assertEquals("1200观看", text(rowAt(lives, 0), R.id.tv_join_num));
        RecyclerView experts = rowAt(news, 8).findViewById(R.id.expert_recycler);
        assertEquals("李研究员", text(rowAt(experts, 1), R.id.tv_title));
    }

    @Test
    public void reboundRowsShowOnlyTheirNewItem() {
        // Adds content 313 to column 6, the column the recent-live row draws from. After the
        // refresh that row's list must hold three items.
        stub.server.data.table("contents").add(JsonParser.parseString("{\"id\":313,\"contentId\":313,\"contentType\":1,"
                + "\"columnId\":6,\"itemType\":\"1_5_1\",\"title\":\"直播预告汇总\",\"time\":\"2026-12-15 09:30:00\"}"));
        ((SmartRefreshLayout) newsPage.findViewById(R.id.custom_smart_refresh_layout)).autoRefresh();
        waitUntil(() -> ((RecyclerView) rowAt(news, 4).findViewById(R.id.recent_live_recycler)).getAdapter().getItemCount() == 3);
        RecyclerView lives = rowAt(news, 4).findViewById(R.id.recent_live_recycler);
        rowAt(lives, 0);
        RecyclerView.ViewHolder live = lives.findViewHolderForAdapterPosition(0);
        assertEquals("1200观看", text(live.itemView, R.id.tv_join_num));
        // Binding the holder of item 0 to position 2, an item with no viewer count or state, must
        // clear the count text and hide the state. Stale values from item 0 would fail both
        // checks.
        lives.getAdapter().bindViewHolder(live, 2);
        assertEquals("", text(live.itemView, R.id.tv_join_num));
        assertEquals(View.INVISIBLE, live.itemView.findViewById(R.id.ll_state).getVisibility());

        // a three-image row bound to an article with one image hides the other two
        RecyclerView.ViewHolder three = null;
        // Scans rows from 0 until a three-image holder is found, scrolling each into place so it
        // exists.
        for (int i = 0; three == null; i++) {
            rowAt(news, i);
            three = news.findViewHolderForAdapterPosition(i) instanceof RainbowThreeImgViewHolder ? news.findViewHolderForAdapterPosition(i) : null;
        }
        // Position 3 is rebound to this holder; the two extra image views must be INVISIBLE
        // afterwards.
        news.getAdapter().bindViewHolder(three, 3);
        assertEquals(View.INVISIBLE, three.itemView.findViewById(R.id.iv_photo2).getVisibility());
        assertEquals(View.INVISIBLE, three.itemView.findViewById(R.id.iv_photo3).getVisibility());
    }

    @Test
    public void articleRowCountsItsCommentsAfterARefreshAndRecentLiveHasItsTitle() {
        assertEquals("最近直播", text(rowAt(news, 4), R.id.recent_live_title));
        // Row 5's count is GONE while it has no comments. Adding one comment for content 102 and
        // refreshing must show it as the count text checked below.
        assertEquals(View.GONE, rowAt(news, 5).findViewById(R.id.tv_comment_num).getVisibility());
        stub.server.data.table("comments").add(JsonParser.parseString(
                "{\"id\":1,\"memberId\":1,\"contentType\":1,\"contentId\":102,\"content\":\"好\",\"time\":\"2026-01-01 08:00:00\"}"));
        ((SmartRefreshLayout) newsPage.findViewById(R.id.custom_smart_refresh_layout)).autoRefresh();
        waitUntil(() -> "1评论".equals(text(rowAt(news, 5), R.id.tv_comment_num)));
    }

    @Test
    public void tappingAnArticleOpensItsPageAtTheChosenTextSize() {
        // Text size level 2 must reach the opened page as a WebView text zoom of 115.
        ConfigKeep.setTextSizeLevel(2);
        rowAt(news, 3).performClick();
        Intent page = nextScreen(WebActivity.class);
        // Row 3 opens content 101; the URL is the server's apiUrl followed by the content page
        // path.
        assertEquals(stub.server.apiUrl() + "contentPage?contentId=101", page.getStringExtra("key_url"));
        WebView web = Robolectric.buildActivity(WebActivity.class, page).setup().get().findViewById(R.id.web_view);
        assertEquals(115, web.getSettings().getTextZoom());
    }

    /** Records the path WeChat is asked to open a mini program at. */
    @Implements(WeChatAppletManager.class)
    public static class AppletRecorder {
        /**
         * Static, so the test can read the path after the call.
         */
        static String path;

        @Implementation
        protected static boolean openWeChatApplet(Context context, String wxAppId, String appletId, String path) {
            AppletRecorder.path = path;
            return true;
        }
    }

    @Test
    @Config(shadows = AppletRecorder.class)
    public void alertsRecentLiveAndIconLinksOpenTheirScreens() {
        rowAt(news, 2).findViewById(R.id.icon_alert_more).performClick();
        // The alerts screen intent is kept and built at the end of the test.
        Intent alerts = nextScreen(ColumnDetailActivity.class);
        rowAt(news, 4).findViewById(R.id.recent_live_more).performClick();
        // The recent-live more button opens column 6, the column that holds the live items.
        assertEquals(6, nextScreen(ColumnDetailActivity.class).getIntExtra("key_column_id", 0));
        RecyclerView icons = rowAt(news, 1).findViewById(R.id.icon_link_recycler_view);
        rowAt(icons, 0).performClick();
        assertEquals("快讯", nextScreen(ColumnDetailActivity.class).getStringExtra("key_column_title"));
        rowAt(icons, 1).performClick();
        assertEquals(stub.server.apiUrl() + "about.html", nextScreen(WebActivity.class).getStringExtra("key_url"));
        // the meeting home belongs to a part this program lacks: its wrap opens nothing
        rowAt(icons, 2).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Registers a package under WeChat's package name in the shadow package manager before
        // icon 3 is clicked, so that click reaches openWeChatApplet.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(weChat);
        rowAt(icons, 3).performClick();
        assertEquals("pages/index", AppletRecorder.path);

        Activity column = Robolectric.buildActivity(ColumnDetailActivity.class, alerts).setup().get();
        assertEquals("快讯", text(column.getWindow().getDecorView(), R.id.toolbar_main_title));
        RecyclerView list = column.findViewById(R.id.custom_smart_recycler_view);
        // The alerts column holds two items on the stub server.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void expertRowOpensTheExpertsAndTheirPagedArticles() {
        rowAt(news, 8).findViewById(R.id.expert_title_more).performClick();
        Activity experts = Robolectric.buildActivity(ExpertColumnListActivity.class, nextScreen(ExpertColumnListActivity.class)).setup().get();
        RecyclerView grid = experts.findViewById(R.id.custom_smart_recycler_view);
        // The expert list holds two experts, and its notice text is read from the same screen.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("专家观点仅代表个人，不代表本台立场", text(experts.getWindow().getDecorView(), R.id.expert_remind));

        rowAt(grid, 0).performClick();
        Activity detail = Robolectric.buildActivity(ExpertColumnDetailActivity.class, nextScreen(ExpertColumnDetailActivity.class)).setup().get();
        assertEquals("经济学者", text(detail.getWindow().getDecorView(), R.id.expert_sub_title));
        RecyclerView articles = detail.findViewById(R.id.expert_detail_smart_recycler_view);
        // The first page of the first expert's articles has ten rows.
        waitUntil(() -> articles.getAdapter().getItemCount() == 10);
        // a page that failed is asked for again by the next pull-up
        SmartRefreshLayout refresh = detail.findViewById(R.id.expert_detail_smart_refresh_layout);
        // offline wraps the first pull-up so that request fails. waitUntil then repeats
        // autoLoadMore until it returns true, meaning a new load started, and a count of 11 shows
        // the failed page was asked for again.
        offline(refresh::autoLoadMore);
        waitUntil(refresh::autoLoadMore);
        waitUntil(() -> articles.getAdapter().getItemCount() == 11);
        rowAt(articles, 0).performClick();
        // The first article opens content 331.
        assertEquals(stub.server.apiUrl() + "contentPage?contentId=331", nextScreen(WebActivity.class).getStringExtra("key_url"));
    }

    @Test
    public void expertWithoutArticlesShowsTheEmptyState() {
        // A null expert starts nothing and only toasts. An expert with only an id of 9 opens the
        // detail screen, which ends in the empty state.
        TJAppProviderImplWrap.getInstance().launchExpertColumnDetailActivity(main, null);
        assertEquals("暂无该专家信息", ShadowToast.getTextOfLatestToast());
        ExpertBean expert = new ExpertBean();
        expert.setId(9);
        TJAppProviderImplWrap.getInstance().launchExpertColumnDetailActivity(main, expert);
        Activity detail = Robolectric.buildActivity(ExpertColumnDetailActivity.class, nextScreen(ExpertColumnDetailActivity.class)).setup().get();
        TextView message = detail.findViewById(R.id.empty_message);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", message.getText().toString());
    }

    @Test
    public void appProviderChecksForUpdates() {
        // With this call the provider must reach the server and show the up-to-date toast.
        TJAppProviderImplWrap.getInstance().checkAppVersionUpdate(main, true);
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
