/*
 * Builds a LiveVideoPlayer by hand in a plain activity with a danmaku-enabled model, hooks its
 * listeners and starts playback. It then taps the danmaku toggle, send, like and share controls,
 * checking the views and the callbacks recorded in order.
 */
package com.tj.tjplayer.video.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjplayer.R;
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The live player's danmaku, likes and share (nothing in this program shows it yet).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoPlayerTest {
    @Test
    public void danmakuLikesAndShare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVideoPlayer player = new LiveVideoPlayer(activity);
        activity.setContentView(player);
        LiveVideoModel model = new LiveVideoModel("直播", "http://live.stub.example/1.m3u8", "");
        // Enables danmaku for this model; the layer still starts hidden until toggled.
        model.setNeedDanma(true);
        player.setUp(model);
        List<String> said = new ArrayList<>();
        // The cast picks the LiveVideoDanmaku interface for the lambda; tapping send calls it, and
        // it posts "你好" through sendDanmu.
        player.setLiveVideoListener((LiveVideoDanmaku) () -> player.sendDanmu("你好"));
        // Both callbacks append to said, whose contents and order are checked at the end.
        player.setOnLiveTopListener(isTop -> said.add("top " + isTop));
        player.setOnLandShareListener(() -> said.add("share"));
        player.startPlayLogic();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup danmaku = player.findViewById(R.id.fl_danmaku);
        View layer = danmaku.getChildAt(0);
        View toggle = player.findViewById(R.id.iv_danmu);
        assertEquals(View.GONE, layer.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertTrue(toggle.isSelected());
        player.findViewById(R.id.tv_send_danmu).performClick();
        // The sent line is the first child of the layer's first child.
        TextView line = (TextView) ((ViewGroup) ((ViewGroup) layer).getChildAt(0)).getChildAt(0);
        assertEquals("你好", line.getText().toString());
        toggle.performClick();
        assertEquals(View.GONE, layer.getVisibility());
        assertFalse(toggle.isSelected());

        // With the count set to "3", one like tap reports top true and sets klv_view's content
        // description to "1", while the count label stays "3".
        player.setLiveTop("3");
        player.findViewById(R.id.live_top_bg).performClick();
        assertEquals("1", player.findViewById(R.id.klv_view).getContentDescription());
        assertEquals("3", ((TextView) player.findViewById(R.id.live_top_count)).getText().toString());
        player.findViewById(R.id.share).performClick();
        assertEquals(List.of("top true", "share"), said);
    }
}
