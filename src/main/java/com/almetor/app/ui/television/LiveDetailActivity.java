/*
 * Plays one TV channel's live stream in the player from the layout, under a toolbar titled with
 * the channel name. launch passes the Channel as a serializable extra, and initEventAndData reads
 * it back. The channel's live URL goes to the player, and its image serves both as thumbnail and
 * as the logo. The centre-play button is wired on the inline player and on each full-screen copy.
 * Back leaves full screen first, and pausing the activity pauses playback.
 */
package com.almetor.app.ui.television;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.almetor.app.R;
import com.almetor.app.bean.Channel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.tv.TvVideoModel;
import com.tj.tjplayer.video.tv.TvVideoPlayer;

/**
 * A TV channel live: its name above the TV player with its stream; the logo shows until it plays.
 */
public class LiveDetailActivity extends JBaseActivity {
    private static final String KEY_CHANNEL = "key_channel";
    private TvVideoPlayer player;

    public static void launch(Activity activity, Channel channel) {
        activity.startActivity(new Intent(activity, LiveDetailActivity.class).putExtra(KEY_CHANNEL, channel));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void initEventAndData() {
        // Expects the Channel put into the intent by launch; its fields are used without a null
        // check.
        Channel channel = (Channel) getIntent().getSerializableExtra(KEY_CHANNEL);
        WrapToolbar toolbar = findViewById(R.id.live_detail_toolbar);
        toolbar.setMainTitle(channel.getName());
        // The toolbar's left icon closes the screen.
        toolbar.setLeftImgClickListenter(this::finish);
        player = findViewById(R.id.live_detail_player);
        player.setUp(new TvVideoModel(channel.getName(), channel.getLiveUrl(), channel.getImgUrl()));
        ImageView logo = new ImageView(this);
        logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(logo, channel.getImgUrl());
        player.setThumbImageView(logo);
        wire(player);
        // The full-screen player is a new view, so its centre-play button must be wired again.
        player.getFullscreenButton().setOnClickListener(v -> wire((TvVideoPlayer) player.startWindowFullscreen(this, true, true)));
    }

    /** The centre play button of the player shown, the full-screen one included. */
    private void wire(TvVideoPlayer shown) {
        shown.centerStartListener(v -> shown.startPlayLogic());
    }

    /** Back leaves full screen first. */
    @Override
    public void onBackPressed() {
        // True means full screen was just closed, so the activity stays open.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }
}
