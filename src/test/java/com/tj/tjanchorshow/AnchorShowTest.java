/*
 * Robolectric tests for the anchor show screens, started through TJAnchorShowProviderImplWrap and
 * filled from the stub server. Each step follows one chain: a provider call or a tap queues an
 * activity, next pops it from the application shadow and checks its class, open builds that class
 * from the intent, and text and tap find rows by their visible titles. showsOfAnchor1 gives anchor
 * 1's detail on its shows tab, and plays waits until a launched player's icon turns to pause,
 * meaning playback began.
 */
package com.tj.tjanchorshow;

import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.testing.StubServerRule;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjanchorshow.pull.AnchorListActivity;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.AnchorReviewActivity;
import com.tj.tjanchorshow.pull.AnchorShowDetailActivity;
import com.tj.tjanchorshow.pull.LiveShowMoreActivity;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The anchor shows, reached through the provider, on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AnchorShowTest {
    /**
     * The tall 360x1400 dp screen lays out more rows at once, so titles further down a list are
     * found without scrolling.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * JUnit makes a new instance per test, so each test gets its own plain Activity as launch
     * source.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    private static Intent next(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds whichever activity the intent names; an unknown class name fails the test as an
     * AssertionError.
     */
    private static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown TextView with this text, or null. */
    private static TextView text(View view, String text) {
        // Hidden views are skipped through isShown; the search runs depth-first in child order and
        // returns the first match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text on the screen and taps its list row. */
    private static void tap(Activity screen, String label) {
        // After the label shows, climbs from the text to the view whose parent is a RecyclerView,
        // so the label must lie inside a list row.
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> text(root, label) != null);
        View row = text(root, label);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Anchor 1's detail, once its introduction shows, on its shows' tab. */
    private static Activity showsOfAnchor1() {
        // Waiting for the introduction makes sure the detail data has arrived before tab 1 is
        // selected.
        TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(RuntimeEnvironment.getApplication(), 1);
        Activity detail = open(next(AnchorShowDetailActivity.class));
        waitUntil(() -> text(detail.getWindow().getDecorView(), "林晓，新闻中心主播，主持《晚间新闻》十年。") != null);
        ((TabLayout) detail.findViewById(R.id.tab_anchor)).getTabAt(1).select();
        return detail;
    }

    /** The screen plays the show with this title. */
    private static void plays(Intent intent, String title) {
        View player = open(intent).findViewById(android.R.id.content);
        waitUntil(() -> text(player, title) != null);
        ImageView start = player.findViewById(R.id.start);
        waitUntil(() -> shadowOf(start.getDrawable()).getCreatedFromResId() == R.mipmap.tjplayer_pause);
    }

    @Test
    public void homeTabsListTheAnchorsOfEachCategoryAndAnAnchorOpensItsDetail() {
        TJAnchorShowProviderImplWrap.getInstance().launchAnchorPullHomeActivity(from);
        Activity home = open(next(AnchorListActivity.class));
        TabLayout tabs = home.findViewById(R.id.tab_anchor);
        // Three category tabs load from the stub; on tab 2 赵闯 opens detail with anchorId 4, on tab
        // 0 周航 opens anchorId 2.
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("体育解说", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        tap(home, "赵闯");
        assertEquals(4, next(AnchorShowDetailActivity.class).getIntExtra("anchorId", 0));
        tabs.getTabAt(0).select();
        tap(home, "周航");
        assertEquals(2, next(AnchorShowDetailActivity.class).getIntExtra("anchorId", 0));
    }

    @Test
    public void detailShowsIntroAndSectionsWhoseCardsOpenTheirScreens() {
        Activity detail = showsOfAnchor1();
        View root = detail.getWindow().getDecorView();
        // The section headers and the preview card open nothing, and the review title later opened
        // from the more list is not shown here.
        tap(detail, "正在直播");
        tap(detail, "直播预告");
        tap(detail, "明日早新闻");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(text(root, "晚间新闻12月11日"));

        // A live card opens AnchorLiveActivity and a review card AnchorReviewActivity, each
        // playing the tapped show.
        tap(detail, "晚间新闻直播");
        plays(next(AnchorLiveActivity.class), "晚间新闻直播");
        tap(detail, "晚间新闻12月15日");
        plays(next(AnchorReviewActivity.class), "晚间新闻12月15日");
    }

    @Test
    public void liveCardPlaysTheShowOfItsAnchor() {
        TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(RuntimeEnvironment.getApplication(), 4);
        Activity detail = open(next(AnchorShowDetailActivity.class));
        TabLayout tabs = detail.findViewById(R.id.tab_anchor);
        // With no introduction to wait for, the tab count shows when the tabs have loaded.
        waitUntil(() -> tabs.getTabCount() > 1);
        tabs.getTabAt(1).select();
        tap(detail, "篮球联赛第11轮直播");
        plays(next(AnchorLiveActivity.class), "篮球联赛第11轮直播");
    }

    @Test
    public void moreRowListsAllTheShowsOfItsSection() {
        Activity detail = showsOfAnchor1();
        waitUntil(() -> text(detail.getWindow().getDecorView(), "晚间新闻12月12日") != null);
        // The title's grandparent is the section's list; its last adapter item is the more row,
        // which opens LiveShowMoreActivity with liveStatus 3.
        RecyclerView list = (RecyclerView) text(detail.getWindow().getDecorView(), "晚间新闻12月12日").getParent().getParent();
        list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).performClick();
        Intent intent = next(LiveShowMoreActivity.class);
        assertEquals(3, intent.getIntExtra("liveStatus", 0));
        Activity more = open(intent);
        tap(more, "晚间新闻12月11日");
        plays(next(AnchorReviewActivity.class), "晚间新闻12月11日");
    }

    @Test
    public void providerPlaysTheShowLiveNowAndHasNoBroadcastingSide() {
        // The broadcasting home launches nothing, while launchAnchorLiveActivity plays the show
        // that is live now.
        TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(from);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TJAnchorShowProviderImplWrap.getInstance().launchAnchorLiveActivity(from);
        plays(next(AnchorLiveActivity.class), "晚间新闻直播");
    }
}
