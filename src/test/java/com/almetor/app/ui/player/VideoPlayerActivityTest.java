package com.almetor.app.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetor.app.R;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private ViewGroup content;

    /** Opens the screen through its launcher; answers its player. */
    private View open(boolean vertical) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.launch(from, "http://video.stub.example/1.mp4", "视频一", "http://img.stub.example/1.jpg", vertical);
        Activity activity = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        content = activity.findViewById(android.R.id.content);
        View player = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("视频一", ((TextView) player.findViewById(R.id.title)).getText().toString());
        ViewGroup thumb = player.findViewById(R.id.thumb);
        assertTrue(thumb.getChildAt(0) instanceof ImageView);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        return player;
    }

    private static int startIcon(View player) {
        return shadowOf(((ImageView) player.findViewById(R.id.start)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videoPlaysPausesAndGoesFullScreen() {
        View player = open(false);
        assertTrue(player instanceof VodVideoPlayer);
        player.findViewById(R.id.center_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.tjplayer_pause, startIcon(player));
        assertEquals(View.INVISIBLE, player.findViewById(R.id.thumb).getVisibility());
        player.findViewById(R.id.start).performClick();
        assertEquals(R.mipmap.tjplayer_play, startIcon(player));

        player.findViewById(R.id.fullscreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View full = content.getChildAt(1);
        assertTrue(full instanceof VodVideoPlayer);
        assertEquals("视频一", ((TextView) full.findViewById(R.id.title)).getText().toString());
        assertEquals(R.mipmap.tjplayer_play, startIcon(full));
        full.findViewById(R.id.start).performClick();
        assertEquals(R.mipmap.tjplayer_pause, startIcon(full));
        full.findViewById(R.id.fullscreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content.getChildCount());
        assertEquals(R.mipmap.tjplayer_pause, startIcon(player));
    }

    @Test
    public void verticalVideoPausesOnATap() {
        View player = open(true);
        assertTrue(player instanceof VerticalVideoPlayer);
        player.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.tjplayer_pause, startIcon(player));
        long now = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.mipmap.tjplayer_play, startIcon(player));
    }
}
