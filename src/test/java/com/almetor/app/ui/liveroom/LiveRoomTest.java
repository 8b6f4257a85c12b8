/*
 * Drives the live room and the TV channel list under Robolectric against the stub server held by
 * the rule, and checks what the user sees and which screens get started. Most tests enter through
 * openFromFeed. It builds MainActivity, waits for the news column's first ten rows, clicks the
 * first entry of the recent-live row at position 4, and builds the room from the intent that click
 * started. openFromFeed keeps that room's controller in roomScreen, so tests can later deliver a
 * new intent or tear the room down. Helpers share one pattern: advance the main looper in small
 * steps until a condition holds, then search the view tree with shows or pop the next started
 * intent with nextScreen.
 */
package com.almetor.app.ui.liveroom;

import static com.almetor.app.testing.StubServerRule.tap;
import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almetor.app.R;
import com.almetor.app.testing.StubServerRule;
import com.almetor.app.ui.basic.MainActivity;
import com.almetor.app.ui.comment.CommentPublishActivity;
import com.almetor.app.ui.liveroom.dialog.BulletPublishActivity;
import com.almetor.app.ui.television.LiveDetailActivity;
import com.almetor.app.ui.television.fragment.TVListNewFragment;
import com.almetor.app.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjuser.UserLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The live room opened from the news feed, and the TV channel list, on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LiveRoomTest {
    /**
     * Tests seed and inspect the server's tables through stub.server.data and build request URLs
     * from its port.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();
    /**
     * Set by openFromFeed and kept so a test can call newIntent or run pause, stop and destroy on
     * the same room instance it inspected.
     */
    private ActivityController<LiveRoomTemplateActivity> roomScreen;

    /** Runs the main looper in 20 ms steps (layout needs frames) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /**
     * Depth-first search that returns true as soon as any TextView that is shown contains the
     * substring. isShown is false for a view hidden by itself or by any ancestor, so text inside a
     * GONE or INVISIBLE layout does not count. Only ViewGroups are descended into.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check successive
     * launches in order. If nothing was started the intent is null and the getComponent call
     * throws, failing the test at that point.
     */
    private static Intent nextScreen(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * scrollToPosition only requests a layout, so the holder appears after waitFor has run some
     * frames. Calls nest: the result of one rowAt can hold a horizontal list that is searched with
     * rowAt again.
     */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Stores a logged-in user with id 1 through SharedUser. Tests call it before opening the
     * screen whose buttons check login. The nickname reappears as the prefix of the bullet text
     * asserted in bulletIsWrittenAndShown.
     */
    private static void logIn() {
        User user = new User();
        user.setUserId(1);
        user.setNickName("测试读者");
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    /** The live room "直播：新年音乐会" as the news feed's recent-live row opens it. */
    private LiveRoomTemplateActivity openFromFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager columns = main.findViewById(R.id.composite_pager);
        // ViewPager adds its pages only after layout, so the first column page must be attached
        // before it can be searched.
        waitFor(() -> columns.getChildCount() > 0);
        RecyclerView news = columns.getChildAt(0).findViewById(R.id.custom_smart_recycler_view);
        // Ten rows is the first page of the news column. Row 4 is the recent-live row, whose
        // nested list holds the room opened below.
        waitFor(() -> news.getAdapter().getItemCount() == 10);
        // Drops the launches made while MainActivity set up, so the nextScreen call below sees
        // only the room started by the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        rowAt(rowAt(news, 4).findViewById(R.id.recent_live_recycler), 0).performClick();
        // Building from the intent the click produced gives the room the same extras the feed row
        // put in it.
        roomScreen = Robolectric.buildActivity(LiveRoomTemplateActivity.class,
                nextScreen(LiveRoomTemplateActivity.class)).setup();
        LiveRoomTemplateActivity room = roomScreen.get();
        // The loading layout going GONE is taken as the point where the room's data is bound, so
        // callers can read the title and player right away.
        waitFor(() -> room.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return room;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void feedOpensTheRoomWithItsTitleAndComments() {
        LiveRoomTemplateActivity room = openFromFeed();
        assertEquals("直播：新年音乐会", ((TextView) room.findViewById(R.id.base_title)).getText().toString());
        ((ViewPager) room.findViewById(R.id.live_room_view_pager)).setCurrentItem(1);
        // Page 1 of the room's pager is the comment tab, and both seeded comments must appear on
        // it.
        waitFor(() -> shows(root(room), "期待已久！") && shows(root(room), "画面很清晰。"));

        // another room opened over this one: the chat is that room's, which has no comments yet
        LiveRoomCommentFragment first = room.commentFragment;
        // newIntent reaches the existing activity instead of creating one, with roomId and countID
        // 312. The wait requires a different commentFragment object, so reusing the old fragment
        // would time out even if it showed the empty text.
        roomScreen.newIntent(new Intent(room, LiveRoomTemplateActivity.class).putExtra("roomId", 312).putExtra("countID", 312));
        waitFor(() -> room.commentFragment != first && room.commentFragment.getView() != null
                && shows(room.commentFragment.getView(), "暂无数据"));
    }

    @Test
    public void roomWithoutPointsOpensWithoutToast() {
        openFromFeed();
        // showedToast looks for a toast with this exact text at any point during opening, not only
        // the latest one.
        assertFalse(ShadowToast.showedToast("浏览内容"));
    }

    @Test
    public void playingRoomShowsItsTitleOnTheDarkPlayer() {
        LiveRoomTemplateActivity room = openFromFeed();
        // Once the player reports playing, the thumbnail must be INVISIBLE and the background a
        // black ColorDrawable; any other drawable type makes the cast throw.
        waitFor(room.player::isPlaying);
        assertEquals(View.INVISIBLE, room.player.findViewById(R.id.thumb).getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) room.player.getBackground()).getColor());
    }

    @Test
    public void landscapeShowsThePlayerOverTheScreenAndPortraitTheTabs() {
        LiveRoomTemplateActivity room = openFromFeed();
        // The player's parent serves as the reference for full screen: in landscape the player
        // must reach that container's height.
        View screen = (View) room.player.getParent();
        Configuration config = new Configuration(room.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Calling onConfigurationChanged directly keeps the same activity and player view rather
        // than recreating them, so the heights compared are of the same objects.
        room.onConfigurationChanged(config);
        waitFor(() -> room.player.getHeight() == screen.getHeight());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        room.onConfigurationChanged(config);
        // Back in portrait the tab layout must be laid out again with a non-zero height.
        waitFor(() -> room.findViewById(R.id.live_room_tab_layout).getHeight() > 0);
    }

    @Test
    public void voiceCommentShowsAsOnePlaysOneAtATimeAndStopsWithTheRoom() {
        // The empty resources row only supplies a fresh id, which becomes the voice comment's
        // streamId.
        int stream = stub.server.data.insert("resources", new JsonObject()).get("id").getAsInt();
        // Copies comment 902, removes its id so the insert assigns a new one, and gives it a later
        // time. The test then expects this comment at row 0 of the comment list.
        JsonObject voice = stub.server.data.find("comments", "id", 902).deepCopy();
        voice.remove("id");
        voice.addProperty("streamId", stream);
        voice.addProperty("time", "2026-12-17 10:00:00");
        stub.server.data.insert("comments", voice);
        // The player shadow only handles sources registered with addMediaInfo, here with a 1000 ms
        // duration and no preparation delay. The URL must therefore match exactly what the app
        // requests for the stream.
        String url = "http://127.0.0.1:" + stub.server.port() + "/api/getResourceFile?id=" + stream;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player the app creates is recorded, so the test can tell the first playback's
        // instance from the second.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        LiveRoomTemplateActivity room = openFromFeed();
        ((ViewPager) room.findViewById(R.id.live_room_view_pager)).setCurrentItem(1);
        waitFor(() -> shows(root(room), "[语音] 点击收听"));
        View row = rowAt(room.commentFragment.getView().findViewById(R.id.custom_smart_recycler_view), 0);
        // The first click creates one player and starts it. The second click must create a new
        // player and leave the first in END, so only one plays at a time.
        row.performClick();
        waitFor(() -> players.size() == 1 && players.get(0).isPlaying());
        row.performClick();
        waitFor(() -> players.size() == 2 && players.get(1).isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // Taking the room through pause, stop and destroy must also release the player still
        // playing.
        roomScreen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void textCommentShowsAfterTheRefresh() {
        // Logging in first makes the publish button open the publish screen.
        // loggedOutCommentOpensLogin checks the other branch.
        logIn();
        LiveRoomTemplateActivity room = openFromFeed();
        ((ViewPager) room.findViewById(R.id.live_room_view_pager)).setCurrentItem(1);
        tap(room.findViewById(R.id.btn_comment_publish));
        CommentPublishActivity publish = Robolectric.buildActivity(CommentPublishActivity.class,
                nextScreen(CommentPublishActivity.class)).setup().get();
        ((TextView) publish.findViewById(R.id.comment_input)).setText("现场气氛真好");
        // The publish screen finishes once its request is done.
        publish.findViewById(R.id.comment_publish).performClick();
        waitFor(publish::isFinishing);
        // Ten seconds of looper time pass so the room's later refresh runs. The new comment is
        // only expected after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> shows(root(room), "现场气氛真好"));
    }

    @Test
    public void loggedOutCommentOpensLogin() {
        LiveRoomTemplateActivity room = openFromFeed();
        tap(room.findViewById(R.id.btn_comment_publish));
        nextScreen(UserLoginActivity.class);
    }

    @Test
    public void bulletIsWrittenAndShown() {
        logIn();
        LiveRoomTemplateActivity room = openFromFeed();
        // Full screen comes first; the bullet button is then clicked on the player.
        room.findViewById(R.id.fullscreen).performClick();
        room.player.bullet_comment.performClick();
        // The write screen is started from the room, so the room's own shadow holds the intent.
        // receiveResult below hands the screen's result code and intent back to the room, as the
        // framework would on return.
        Intent write = shadowOf(room).getNextStartedActivity();
        BulletPublishActivity bullet = Robolectric.buildActivity(BulletPublishActivity.class, write).setup().get();
        ((TextView) bullet.findViewById(R.id.bullet_input)).setText("新年快乐");
        bullet.findViewById(R.id.bullet_send).performClick();
        shadowOf(room).receiveResult(write, shadowOf(bullet).getResultCode(), shadowOf(bullet).getResultIntent());
        // The shown bullet is the logged-in nickname, a separator, then the typed text.
        assertTrue(shows(room.player.bullet_view, "测试读者：新年快乐"));
    }

    /**
     * Works on whichever dialog was opened last. The option value goes straight to
     * RadioGroup.check, which selects the child whose view id equals it.
     */
    private void choose(int sureId, int option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.live_dialog_options)).check(option);
        dialog.findViewById(sureId).performClick();
    }

    private void answeredUnpaid() {
        // Waits until a launch is queued. nextScreen then requires it to be the pay entry screen,
        // and building that screen with no completed payment must end in the toast checked next.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, nextScreen(WXPayEntryActivity.class)).setup();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidFlowersAndRewardsRecordNothing() {
        logIn();
        LiveRoomTemplateActivity room = openFromFeed();
        tap(room.findViewById(R.id.flowler_style1));
        choose(R.id.flower_sure, 2);
        answeredUnpaid();
        tap(room.findViewById(R.id.money_style1));
        choose(R.id.reward_sure, 1);
        answeredUnpaid();
        // Neither unpaid choice may leave a row in its log table.
        assertEquals(0, stub.server.data.table("flower_logs").size());
        assertEquals(0, stub.server.data.table("donation_logs").size());

        // a free flower needs no payment
        tap(room.findViewById(R.id.flowler_style1));
        choose(R.id.flower_sure, 1);
        // Once the success toast shows, the free flower must have one log row and a note on the
        // player's bullet view.
        waitFor(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, stub.server.data.table("flower_logs").size());
        assertTrue(shows(room.player.bullet_view, "送出1朵鲜花"));
    }

    @Test
    public void recreatedTvListAsksForItsChannelTypeAgain() {
        // After recreate the fragment comes back through the fragment manager, not through
        // newInstance. The single row shows it loads the list again for type 2.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, TVListNewFragment.newInstance(2)).commitNow();
        RecyclerView list = host.recreate().get().findViewById(R.id.fragment_video_list);
        waitFor(() -> list.getChildCount() == 1);
    }

    @Test
    public void tvListShowsChannelsAndOpensOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TVListNewFragment.newInstance(0)).commitNow();
        RecyclerView list = host.findViewById(R.id.fragment_video_list);
        // Type 0 yields three channel rows on the stub server.
        waitFor(() -> list.getChildCount() == 3);
        rowAt(list, 1).performClick();
        LiveDetailActivity channel = Robolectric.buildActivity(LiveDetailActivity.class, nextScreen(LiveDetailActivity.class)).setup().get();
        assertTrue(shows(root(channel), "新闻频道"));
        channel.findViewById(R.id.fullscreen).performClick();
        ViewGroup content = channel.findViewById(android.R.id.content);
        // Full screen adds a second child to the content view, and its start button must hide
        // after being pressed.
        View fullStart = content.getChildAt(1).findViewById(R.id.center_start);
        fullStart.performClick();
        waitFor(() -> fullStart.getVisibility() == View.INVISIBLE);
        // Back must remove the full-screen view, leaving one child, and must not finish the
        // channel screen.
        channel.onBackPressed();
        assertEquals(1, content.getChildCount());
        assertFalse(channel.isFinishing());
    }
}
