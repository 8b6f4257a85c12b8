/*
 * Robolectric tests that open the video tab of MainActivity (bottom-tab child 2), tap a row and
 * drive the VideoPlayerActivity it launches through play, pause, full screen, back and share. The
 * helper open does the whole route: it waits for the row while advancing the main looper, clicks
 * it, checks the launched intent, builds the player screen from that intent and stores it in
 * screen and content. The tests read those fields afterwards, so open must run first. The last
 * test reaches the same screen through the app provider wrapper instead of a row.
 */
package com.almetor.app.ui.player;

import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.Activity_Share;
import com.almetor.app.R;
import com.almetor.app.testing.StubServerRule;
import com.almetor.app.ui.basic.MainActivity;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The player screen as the video tab's rows open it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Supplies the stub server the video tab's rows load from; waitUntil is its static polling
     * helper.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();
    /**
     * Set by open; content is the screen's android.R.id.content, whose child count shows whether a
     * full-screen player sits next to the embedded one.
     */
    private Activity screen;
    private ViewGroup content;

    /**
     * Takes the launch the application shadow queued and fails unless it is VideoPlayerActivity;
     * if nothing was started, getNextStartedActivity gives null and the getComponent call fails
     * the test.
     */
    private static Intent nextScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the video tab's row at position (content id); answers the player of the screen it opens. */
    private View open(int position, int id, String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_bottom_tab)).getChildAt(2).performClick();
        RecyclerView videos = main.findViewById(R.id.view_root).findViewById(R.id.custom_smart_recycler_view);
        // Each poll idles the main looper by 20 ms of fake time so posted loading and binding can
        // run; polling stops once a holder is bound at the wanted position.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return videos.findViewHolderForAdapterPosition(position) != null;
        });
        // Drops launches queued while MainActivity started, so nextScreen reads the intent from
        // this row's click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        videos.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = nextScreen();
        assertEquals("http://img.stub.example/" + id + ".jpg", intent.getStringExtra("key_cover"));
        screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        content = screen.findViewById(android.R.id.content);
        // The player is the first child of the layout root set as the screen's content.
        View player = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(title, ((TextView) player.findViewById(R.id.title)).getText().toString());
        ViewGroup thumb = player.findViewById(R.id.thumb);
        assertTrue(thumb.getChildAt(0) instanceof ImageView);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        return player;
    }
    /**
     * Answers the resource the start button's drawable came from: R.mipmap.tjplayer_pause while
     * playing, R.mipmap.tjplayer_play while paused.
     */
    private static int startIcon(View player) {
        return shadowOf(((ImageView) player.findViewById(R.id.start)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videoRowOpensThePlayerThatPlaysPausesAndGoesFullScreen() {
        View player = open(0, 116, "视频：新闻现场第1期");
        assertTrue(player instanceof VodVideoPlayer);
        // Idling after the centre tap lets the posted state change reach the icon and hide the
        // thumb.
        player.findViewById(R.id.center_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.tjplayer_pause, startIcon(player));
        assertEquals(View.INVISIBLE, player.findViewById(R.id.thumb).getVisibility());
        player.findViewById(R.id.start).performClick();
        assertEquals(R.mipmap.tjplayer_play, startIcon(player));

        // Full screen adds a second player to content, carrying over the title and the paused
        // state.
        player.findViewById(R.id.fullscreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View full = content.getChildAt(1);
        assertTrue(full instanceof VodVideoPlayer);
        assertEquals("视频：新闻现场第1期", ((TextView) full.findViewById(R.id.title)).getText().toString());
        assertEquals(R.mipmap.tjplayer_play, startIcon(full));
        full.findViewById(R.id.start).performClick();
        assertEquals(R.mipmap.tjplayer_pause, startIcon(full));
        // Leaving full screen removes that player, and the playing state set there comes back to
        // the embedded player's icon.
        full.findViewById(R.id.fullscreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content.getChildCount());
        assertEquals(R.mipmap.tjplayer_pause, startIcon(player));

        player.findViewById(R.id.share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        assertEquals("视频：新闻现场第1期", share.getStringExtra("title"));
    }

    @Test
    public void fullScreenPlayerPlaysSharesAndBackLeavesFullScreen() {
        // The full-screen player is added during the click itself, so it is read without idling.
        open(0, 116, "视频：新闻现场第1期").findViewById(R.id.fullscreen).performClick();
        View full = content.getChildAt(1);
        full.findViewById(R.id.center_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.tjplayer_pause, startIcon(full));
        full.findViewById(R.id.share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        // Back first leaves full screen: content is back to one child and the activity keeps
        // running.
        screen.onBackPressed();
        assertEquals(1, content.getChildCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void verticalVideoRowOpensTheVerticalPlayer() {
        View player = open(1, 117, "视频：新闻现场第2期");
        assertTrue(player instanceof VerticalVideoPlayer);
        player.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.tjplayer_pause, startIcon(player));
        // A down and an up at (100, 100) 50 ms apart make one tap; idling 500 ms runs any delayed
        // tap handling, after which the icon shows play, so a tap pauses.
        long now = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.mipmap.tjplayer_play, startIcon(player));
    }

    @Test
    public void appProviderPlaysAVideoByItsAddress() {
        // A bare Activity is the launch source; the address and cover come through unchanged as
        // key_url and key_cover.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TJAppProviderImplWrap.getInstance().handleVideoPlayer(from, "http://video.stub.example/9.mp4", "http://img.stub.example/9.jpg");
        Intent intent = nextScreen();
        assertEquals("http://video.stub.example/9.mp4", intent.getStringExtra("key_url"));
        assertEquals("http://img.stub.example/9.jpg", intent.getStringExtra("key_cover"));
    }
}
