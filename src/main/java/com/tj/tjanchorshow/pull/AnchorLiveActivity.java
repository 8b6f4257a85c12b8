/*
 * Plays one show full screen on a player built in code rather than from a layout. It fetches the
 * show by the id in the intent extra and parses it. It then gives the player the show's name,
 * video URL and cover, and starts playback. The player pauses whenever the activity pauses.
 * AnchorReviewActivity reuses all of this, changing only the activity it starts.
 */
package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.tj.tjanchorshow.TJAnchorShowProviderImpl;
import com.tj.tjanchorshow.http.AnchorShowApi;
import com.tj.tjanchorshow.http.AnchorShowJsonParser;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.anchor.AnchorVideoModel;
import com.tj.tjplayer.video.anchor.AnchorVideoPlayer;

/**
 * Plays a show (extra anchorLiveId) full screen with its title; without one, the show that is
 * live now.
 */
public class AnchorLiveActivity extends JBaseActivity {
    /**
     * Package-private so AnchorReviewActivity can put the same extra.
     */
    static final String KEY_ANCHOR_LIVE_ID = "anchorLiveId";
    private AnchorVideoPlayer player;

    public static void newInstance(Context context, int anchorLiveId) {
        TJAnchorShowProviderImpl.start(context, new Intent(context, AnchorLiveActivity.class).putExtra(KEY_ANCHOR_LIVE_ID, anchorLiveId));
    }

    @Override
    protected int getLayout() {
        // A layout id of 0 because the content view is the player set in initEventAndData.
        return 0;
    }

    @Override
    protected void initEventAndData() {
        player = new AnchorVideoPlayer(this);
        setContentView(player);
        // A missing extra sends 0 as the id.
        AnchorShowApi.getAnchorLive(getIntent().getIntExtra(KEY_ANCHOR_LIVE_ID, 0), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                AnchorHomeLiveList show = AnchorShowJsonParser.getData(result, AnchorHomeLiveList.class);
                // getData returns null both when the answer reports failure and when parsing
                // throws; the toast then shows the server's own message.
                if (show == null) {
                    ToastUtils.showToast(AnchorShowJsonParser.getResult(result).getMsg());
                    return;
                }
                // The cover URL is used twice: once in the model and once in the thumbnail view
                // shown before playback begins.
                player.setUp(new AnchorVideoModel(show.getAnchorliveName(), show.getVideoUrl(), show.getAnchorlivePicUrl()));
                ImageView cover = new ImageView(AnchorLiveActivity.this);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(cover, show.getAnchorlivePicUrl());
                player.setThumbImageView(cover);
                // Playback starts only after setUp and the thumbnail are in place, so it uses this
                // model.
                player.startPlayLogic();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络连接失败");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This relies on initEventAndData having created the player before the first pause.
        player.onVideoPause();
    }
}
