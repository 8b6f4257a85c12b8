/*
 * Robolectric tests that drive Activity_Main against StubServerRule's stub server. They cover the
 * channel tabs, the news list with its carousel and date row, the bottom tabs and their web pages,
 * the channel editor, news detail, refresh and paging, the share bridge, and the fallback when
 * channels fail to download. The helpers build the activity, wait for rows, fake a pull or a
 * footer tap, collect titles, and edit channels in Activity_ChannelSet. The tests read and change
 * the expected data in stub.server.data.
 */
package com.almetor.app;

import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.almetor.app.model.NewsItem;
import com.almetor.app.net.Request_NewsItems;
import com.almetor.app.testing.StubServerRule;
import com.almetor.app.utils.DateFormatter;
import com.almetor.app.utils.LunarCalendar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainOldTest {
    /**
     * The base of every URL the app is expected to build; the tests compare loaded URLs against it
     * plus the page name and the phone id.
     */
    private static final String SITE = "http://app.newsportal.example/";

    /**
     * JUnit makes a new test object per test method, so each test gets its own rule instance.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Activity_Main start() {
        // Set before setup(), so the activity's views are created already in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as on a phone
        Activity_Main activity = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // The tabs appear only after the channel list arrives, so this blocks until at least one
        // tab exists.
        waitUntil(() -> tabNames(activity).size() > 0);
        return activity;
    }

    private static List<String> tabNames(Activity_Main activity) {
        // Each child of the radio group is read as a TextView whose text is a channel name.
        ViewGroup tabs = activity.findViewById(R.id.mRadioGroup_content);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** The first channel's list, once its news rows are laid out. */
    private static ListView firstPage(Activity_Main activity) {
        ViewPager pager = activity.findViewById(R.id.vp_channels);
        ListView list = pager.getChildAt(0).findViewById(R.id.xlv_news);
        // The title view exists only once a news row is bound, so this waits for downloaded data
        // and not just for the layout.
        waitUntil(() -> list.findViewById(R.id.tv_news_title) != null);
        return list;
    }

    /** A finger pulls the list down from its first news row and lifts; waits for the refresh to end. */
    private static void pull(ListView list) {
        // The title's parent's parent is the row, so y is 5px below that row's top; the gesture
        // starts on a news row rather than on the header.
        float y = ((View) list.findViewById(R.id.tv_news_title).getParent().getParent()).getTop() + 5;
        // Adapter position 0 is the pull-to-refresh header; its first child is the status text
        // that the final wait watches.
        TextView header = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN at y, then MOVE and UP at y + 400, all at x 10: a 400px pull starting on the
            // chosen row.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? y : y + 400, 0));
        }
        // The header text going back to the 下拉刷新 prompt marks the refresh as finished.
        waitUntil(() -> header.getText().toString().startsWith("下拉刷新"));
    }

    /** Taps the list's footer, 加载更多. */
    private static void more(ListView list) {
        // With a header and footer attached, the list's adapter is a HeaderViewListAdapter. Its
        // last position is the footer, and the footer's first child receives the click.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Header, footer and other non-news positions are skipped, as are NewsItems without a
            // title.
            Object item = list.getItemAtPosition(i);
            if (item instanceof NewsItem && ((NewsItem) item).title != null) {
                titles.add(((NewsItem) item).title);
            }
        }
        return titles;
    }

    /** In the channel manager: drops the user's second channel, adds the second other one. */
    private Activity_ChannelSet chooseChannels(Activity_Main activity) {
        // The more-columns button only records a start intent under Robolectric, so the editor is
        // built by hand from that intent.
        activity.findViewById(R.id.button_more_columns).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity_ChannelSet set = Robolectric.buildActivity(Activity_ChannelSet.class, intent).setup().get();
        ((GridView) set.findViewById(R.id.gv_user_channels)).performItemClick(null, 1, 0);
        ((GridView) set.findViewById(R.id.gv_other_channels)).performItemClick(null, 1, 0);
        // Robolectric does not route results between activities, so receiveResult hands the
        // editor's result code to Activity_Main.
        set.findViewById(R.id.channel_set_back).performClick();
        shadowOf(activity).receiveResult(intent, shadowOf(set).getResultCode(), null);
        return set;
    }

    @Test
    public void showsChannelTabsAndNewsPagesWithCarouselAndDateRow() throws Exception {
        Activity_Main activity = start();
        assertEquals(Arrays.asList("要闻", "本地", "汽车"), tabNames(activity));
        ListView list = firstPage(activity);
        assertEquals("全市新能源汽车充电站年内新增两百座", ((TextView) list.findViewById(R.id.tv_news_title)).getText().toString());

        ViewGroup carousel = list.findViewById(R.id.cycleView);
        waitUntil(() -> ((ViewPager) carousel.getChildAt(0)).getAdapter() != null);
        // Child 0 of the carousel is its pager, expected to have two slides; child 1 is its
        // caption, expected to match the first news row's title.
        assertEquals(2, ((ViewPager) carousel.getChildAt(0)).getAdapter().getCount());
        assertEquals("全市新能源汽车充电站年内新增两百座", ((TextView) carousel.getChildAt(1)).getText().toString());

        String date = ((TextView) list.findViewById(R.id.tv_date)).getText().toString();
        // The expected format is the Gregorian date, two spaces, the weekday, a space, then an
        // optionally leap lunar month and a day, e.g. 2024年02月10日  星期六 正月初一.
        assertTrue(date, date.matches("\\d{4}年\\d\\d月\\d\\d日  星期. 闰?[正二三四五六七八九十冬腊]月[初十廿三][一二三四五六七八九十]"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        // The first 11 characters are yyyy年MM月dd日. They are parsed in GMT+8, so the weekday below
        // is worked out for the same calendar day.
        day.setTime(format.parse(date.substring(0, 11)));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one indexes 天一二三四五六. Character 15
        // follows '  星期'; for example, 2024年02月10日 is a Saturday: index 6, 六.
        assertEquals("天一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1), date.charAt(15));
    }

    @Test
    public void lunarDatesOfTheDateRow() {
        DateFormatter formatter = new DateFormatter(RuntimeEnvironment.getApplication().getResources());
        // Judging by the expected strings, the cases are a new year's day, the first day of a leap
        // month (shown twice), a month start, a fifteenth day and the twenty-ninth of the 腊 month.
        int[][] days = {{2024, 2, 10}, {2023, 3, 22}, {2023, 4, 20}, {2024, 9, 17}, {2033, 12, 22}, {2026, 2, 16}};
        String[] lunar = {"正月初一", "闰二月初一", "三月初一", "八月十五", "闰冬月初一", "腊月廿九"};
        for (int i = 0; i < days.length; i++) {
            Calendar day = Calendar.getInstance();
            // Calendar months are 0-based, hence the -1; the time of day stays the current one.
            day.set(days[i][0], days[i][1] - 1, days[i][2]);
            assertEquals(lunar[i], formatter.GetLunaMonthDay(new LunarCalendar(day)));
        }
    }

    @Test
    public void bottomTabsSwitchBetweenHomeSubscribeAndSearch() {
        Activity_Main activity = start();
        View home = activity.findViewById(R.id.layout_homepage);
        View subscribe = activity.findViewById(R.id.layout_subscribe);
        View search = activity.findViewById(R.id.layout_search);
        activity.findViewById(R.id.layout_bottom_subscribe).performClick();
        // The list order is home, subscribe, search: after the subscribe tab is tapped, only the
        // subscribe layout is visible.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE), Arrays.asList(home.getVisibility(), subscribe.getVisibility(), search.getVisibility()));
        // The subscribe page is loaded with the device's phone id as cid.
        assertEquals(SITE + "subscribe.html?cid=" + activity.GetPhoneID(), shadowOf((WebView) activity.findViewById(R.id.webview_subscribe)).getLastLoadedUrl());
        activity.findViewById(R.id.layout_bottom_mainpage).performClick();
        assertEquals(View.VISIBLE, home.getVisibility());

        // the date row's search icon opens the search tab
        firstPage(activity).findViewById(R.id.img_search).performClick();
        // Running pending main-looper tasks lets the switch to the search tab take effect before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), Arrays.asList(home.getVisibility(), subscribe.getVisibility(), search.getVisibility()));
        assertEquals(SITE + "search.html?cid=" + activity.GetPhoneID(), shadowOf((WebView) activity.findViewById(R.id.webview_search)).getLastLoadedUrl());
    }

    @Test
    public void channelManagerChangesTheChannelsShown() {
        Activity_Main activity = start();
        Activity_ChannelSet set = chooseChannels(activity);
        // Result code 1 is what the editor set when back was pressed after the edit.
        assertEquals(1, shadowOf(set).getResultCode());
        // The user's second channel 本地 is gone, and the other list's second entry 体育 is appended
        // at the end.
        waitUntil(() -> tabNames(activity).equals(Arrays.asList("要闻", "汽车", "体育")));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_channels)).getAdapter().getCount());
        List<String> pages = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            pages.add(page.getArguments().getString("url"));
        }
        // ViewPager by default keeps only the current page and one neighbour, so just the first
        // two channels, chnl 1 and chnl 3, have fragments.
        assertEquals(Arrays.asList(SITE + "chnl_news.json?chnl=1", SITE + "chnl_news.json?chnl=3"), pages);
    }

    @Test
    public void newsRowOpensTheNewsDetail() {
        Activity_Main activity = start();
        ListView list = firstPage(activity);
        View row = (View) list.findViewById(R.id.tv_news_title).getParent().getParent();
        // Each news row carries its NewsItem as the view tag.
        assertTrue(row.getTag() instanceof NewsItem);
        list.performItemClick(row, list.getPositionForView(row), 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_NewsDetail.class.getName(), intent.getComponent().getClassName());
        // The detail URL is the news id plus the phone id as cid; the same string is expected both
        // as the intent extra and as the detail WebView's loaded page.
        String url = SITE + "news.html?id=1&cid=" + activity.GetPhoneID();
        assertEquals(url, intent.getStringExtra("url"));
        Activity_NewsDetail detail = Robolectric.buildActivity(Activity_NewsDetail.class, intent).setup().get();
        assertEquals("充电站", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.news_detail_webview)).getLastLoadedUrl());
    }

    @Test
    public void newsWithoutPicturesOrCategoryShowsWithoutPictureAndOpens() {
        JsonObject news = stub.server.data.find("old_news", "id", 1);
        // An empty logolink array and no cate key: the row must still render, only without the
        // head image.
        news.add("logolink", new JsonArray());
        news.remove("cate");
        Activity_Main activity = start();
        ListView list = firstPage(activity);
        int position = list.getPositionForView(list.findViewById(R.id.tv_news_title));
        // getChildAt takes an index among the visible children, so the adapter position is offset
        // by the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNull(row.findViewById(R.id.img_news_head));
        list.performItemClick(row, position, 0);
        assertEquals(SITE + "news.html?id=1&cid=" + activity.GetPhoneID(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void linksToOtherHostsOpenOutsideTheBridgePages() {
        Activity_Main activity = start();
        WebView search = activity.findViewById(R.id.webview_search);
        WebViewClient client = shadowOf(search).getWebViewClient();
        // A same-host link stays in the WebView (false); a link to another host returns true and
        // is sent out as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(search, SITE + "news.html?id=1"));
        assertTrue(client.shouldOverrideUrlLoading(search, "http://other.example/page.html"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://other.example/page.html", outside.getDataString());
    }

    @Test
    public void refreshThenLoadMoreShowsEachNewsOnceInOrder() {
        Activity_Main activity = start();
        ListView list = firstPage(activity);
        Request_NewsItems channel = new Request_NewsItems(activity, SITE + "chnl_news.json?chnl=1");
        channel.DealProcess();
        List<String> expected = new ArrayList<>();
        // Fetching the channel directly gives the full 45 items in server order as the expected
        // titles.
        channel.newsItems.lists.forEach(news -> expected.add(news.title));
        assertEquals(45, expected.size());
        more(list);
        pull(list); // unchanged data: the 40 rows stay
        more(list);
        // The further footer taps must neither duplicate nor drop rows: all 45 titles, once each,
        // in order.
        more(list);
        assertEquals(expected, titles(list));

        // Changing news 1's title makes the next pull see different data and restart from the
        // first page.
        stub.server.data.find("old_news", "id", 1).addProperty("title", "新标题");
        expected.set(0, "新标题");
        pull(list); // new data: the first page again
        // Two more footer taps must again reach the full 45, now starting with the new title.
        more(list);
        more(list);
        assertEquals(expected, titles(list));
    }

    @Test
    public void pullStartingOnARowRefreshesAndOpensNothing() {
        Activity_Main activity = start();
        ListView list = firstPage(activity);
        stub.server.data.find("old_news", "id", 1).addProperty("title", "新标题");
        pull(list);
        // Idling a further second lets any delayed click from the gesture fire before checking
        // that no activity was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("新标题", titles(list).get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webPagesShareThroughShareTools() {
        // Built without start(), since the bridge does not need the channel tabs to have loaded.
        Activity_Main activity = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // The JavaScript bridge is registered on the search WebView under the name YingKou.
        Activity_Main.WebAppInterface bridge = (Activity_Main.WebAppInterface)
                shadowOf((WebView) activity.findViewById(R.id.webview_search)).getJavascriptInterface("YingKou");
        // A type 1 share needs a client app that is not installed under Robolectric, so the only
        // outcome is the not-installed toast.
        bridge.CarOpenShareByType("{\"title\":\"车展\",\"des\":\"本周末\",\"url\":\"" + SITE + "news.html?id=7\",\"type\":1}");
        assertEquals("抱歉,微信客户端未安装,不能分享", ShadowToast.getTextOfLatestToast());

        // Without a type, the bridge opens Activity_Share with the title passed in the intent
        // extras.
        bridge.CarOpenShare("{\"title\":\"车展\",\"des\":\"本周末\",\"url\":\"" + SITE + "news.html?id=7\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("车展", intent.getStringExtra("title"));
        Activity_Share share = Robolectric.buildActivity(Activity_Share.class, intent).setup().get();
        share.findViewById(R.id.share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onError: QQ is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedChannelDownloadShowsTheCachedChannels() {
        Activity_Main activity = start();
        // From here on, downloading the channel list throws an IOException.
        stub.server.on("chnls_2523.json", request -> {
            throw new IOException("down");
        });
        chooseChannels(activity);
        waitUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the tabs still show the edited channels, taken from what was
        // saved before.
        assertEquals(Arrays.asList("要闻", "汽车", "体育"), tabNames(activity));
    }
}
