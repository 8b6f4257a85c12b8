/*
 * Shows one video full-width in a black window built in code, without a layout resource. launch
 * packs the URL, title, cover and orientation into the intent, and initEventAndData reads them
 * back. It then builds either a vertical player filling the screen or an on-demand player 16:9
 * high at the top, with the cover image as its thumbnail. For the on-demand player, the
 * centre-play and share buttons are wired on the inline player and again on each full-screen copy
 * it creates. Back leaves full screen before closing the activity, and pausing the activity pauses
 * the player.
 */
package com.almetor.app.ui.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.almetor.app.ui.handler.OpenHandler;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.base.BaseVideoModel;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;

/**
 * Plays one video: the on-demand player (16:9, at the top), or the vertical player for a vertical
 * video (the whole screen). Its cover shows until it plays.
 */
public class VideoPlayerActivity extends JBaseActivity {
    private static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_COVER = "key_cover";
    private static final String KEY_VERTICAL = "key_vertical";

    /**
     * Set only in initEventAndData, which onPause relies on having run first.
     */
    private BaseVideoPlayer player;

    public static void launch(Context context, String url, String title, String cover, boolean vertical) {
        Intent intent = new Intent(context, VideoPlayerActivity.class).putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title).putExtra(KEY_COVER, cover).putExtra(KEY_VERTICAL, vertical);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // No layout resource is used: initEventAndData builds the view tree and calls
        // setContentView itself.
        return 0;
    }

    @Override
    protected void initEventAndData() {
        String url = extra(KEY_URL);
        String title = extra(KEY_TITLE);
        String cover = extra(KEY_COVER);
        // A missing flag defaults to false, which picks the 16:9 on-demand player.
        boolean vertical = getIntent().getBooleanExtra(KEY_VERTICAL, false);
        int height;
        if (vertical) {
            player = new VerticalVideoPlayer(this);
            player.setUp(new BaseVideoModel(title, url, cover), false);
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            VodVideoPlayer vod = new VodVideoPlayer(this);
            vod.setUp(new VodVideoModel(title, url, cover, false));
            wire(vod, title, url);
            // startWindowFullscreen returns a separate player view, so its buttons get the same
            // listeners; otherwise play and share would do nothing in full screen.
            vod.getFullscreenButton().setOnClickListener(v -> wire((VodVideoPlayer) vod.startWindowFullscreen(this, true, true), title, url));
            player = vod;
            // 16:9 from the screen width in integer pixels, e.g. 1080 wide gives 1080 * 9 / 16 =
            // 607.
            height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        }
        ImageView coverView = new ImageView(this);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(coverView, cover);
        player.setThumbImageView(coverView);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // Gravity.TOP keeps the 16:9 player at the top, with black below it.
        root.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        setContentView(root);
    }

    /** The centre play and share buttons of the player shown, the full-screen one included. */
    private void wire(VodVideoPlayer vod, String title, String url) {
        vod.centerStartListener(v -> vod.startPlayLogic());
        vod.getShareView().setOnClickListener(v -> OpenHandler.openShare(this, title, "", url));
    }

    /** Back leaves full screen first. */
    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has just left full screen; only otherwise does
        // back close the activity.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    /**
     * Missing extras become "", so the player models are never given null.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }
}
