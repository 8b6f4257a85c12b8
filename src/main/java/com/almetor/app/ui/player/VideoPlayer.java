/*
 * Extends the GSY standard player with the live room's own layout and buttons, each of which only
 * forwards its tap to a listener the room sets. The room calls back in: setLiveRoomSource sets up
 * or starts the stream, setLiveBtnNumber and setLiveBtnImg update the counts and the like state,
 * and showFlowerOrReward and sendBullet add lines to the bullet layer. Full screen never opens a
 * separate window; it toggles the requested orientation of LiveRoomTemplateActivity, so
 * setLiveRoomTemplateActivity must be called first. As a BaseActivity listener it leaves landscape
 * on back, pauses on pause and clears bullets on destroy.
 */
package com.almetor.app.ui.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetor.app.R;
import com.almetor.app.bean.Content;
import com.almetor.app.ui.base.BaseActivity;
import com.almetor.app.ui.liveroom.LiveRoomTemplateActivity;
import com.almetor.app.ui.liveroom.bullet.BulletInfo;
import com.almetor.app.ui.liveroom.bullet.BulletView;
import com.kaisengao.likeview.like.KsgLikeView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.top.TopHandler;

/**
 * The live room's player: the room's stream with a bullet (弹幕) layer and the room's buttons
 * (like, flowers, reward, share, live info, write a bullet). Full screen turns the activity to
 * landscape, where the bullet buttons show; the back key turns it back.
 */
public class VideoPlayer extends StandardGSYVideoPlayer
        implements BaseActivity.OnClickBackKeyListener, BaseActivity.OnLifeCycleChangeListener {

    public interface OnPageVideoShareListener {
        void onShare();
    }

    public interface OnPageVideoRewardListener {
        void onReward();
    }

    public interface OnPageVideoFlowerListener {
        void onFlower();
    }

    public interface OnPageVideoZanListener {
        void onZan();
    }

    public interface OnPageVideoBulletListener {
        void writeBullet();
    }

    public interface OnPlayCompletionListener {
        void onPlayCompletion();
    }

    public interface OnShowLiveInfoListener {
        void onShowLiveInfo();
    }

    // set in init(), which runs in the super constructor: no initializers here
    public BulletView bullet_view;
    /** Shows or hides the bullets. */
    public View bullet_btn;
    /** Writes a bullet. */
    public View bullet_comment;
    private TextView zanView;
    private TextView flowerView;
    private TextView rewardView;
    private KsgLikeView likeView;
    private LiveRoomTemplateActivity liveRoomTemplateActivity;
    private OnPageVideoShareListener shareListener;
    private OnPageVideoRewardListener rewardListener;
    private OnPageVideoFlowerListener flowerListener;
    private OnPageVideoZanListener zanListener;
    private OnPageVideoBulletListener bulletListener;
    private OnPlayCompletionListener completionListener;
    private OnShowLiveInfoListener showLiveInfoListener;

    public VideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_video_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        bullet_view = findViewById(R.id.bullet_view);
        bullet_btn = findViewById(R.id.bullet_btn);
        bullet_comment = findViewById(R.id.bullet_comment);
        zanView = findViewById(R.id.live_zan);
        flowerView = findViewById(R.id.live_flower);
        rewardView = findViewById(R.id.live_reward);
        likeView = findViewById(R.id.live_like_view);
        // Registers the image the floating hearts use.
        likeView.addLikeImage(R.mipmap.live_gongneng_button_zhan_blue_jy);
        bullet_btn.setOnClickListener(v -> {
            // Selected means hidden: the first tap selects the button and makes the layer
            // INVISIBLE, and the next tap shows it again.
            v.setSelected(!v.isSelected());
            bullet_view.setVisibility(v.isSelected() ? INVISIBLE : VISIBLE);
        });
        bullet_comment.setOnClickListener(v -> {
            if (bulletListener != null) bulletListener.writeBullet();
        });
        zanView.setOnClickListener(v -> {
            if (zanListener != null) zanListener.onZan();
        });
        flowerView.setOnClickListener(v -> {
            if (flowerListener != null) flowerListener.onFlower();
        });
        rewardView.setOnClickListener(v -> {
            if (rewardListener != null) rewardListener.onReward();
        });
        findViewById(R.id.live_share).setOnClickListener(v -> {
            if (shareListener != null) shareListener.onShare();
        });
        findViewById(R.id.live_info).setOnClickListener(v -> {
            if (showLiveInfoListener != null) showLiveInfoListener.onShowLiveInfo();
        });
    }

    /**
     * Picks the pause icon while playing and the play icon otherwise, using the isPlaying below.
     */
    @Override
    protected void updateStartImage() {
        ((ImageView) mStartButton).setImageResource(isPlaying() ? R.mipmap.live_player_pause : R.mipmap.live_player_play);
    }

    public void setLiveRoomTemplateActivity(LiveRoomTemplateActivity activity) {
        this.liveRoomTemplateActivity = activity;
    }

    public void setShareListener(OnPageVideoShareListener listener) {
        this.shareListener = listener;
    }

    public void setRewardListener(OnPageVideoRewardListener listener) {
        this.rewardListener = listener;
    }

    public void setFlowerListener(OnPageVideoFlowerListener listener) {
        this.flowerListener = listener;
    }

    public void setZanListener(OnPageVideoZanListener listener) {
        this.zanListener = listener;
    }

    public void setBulletListener(OnPageVideoBulletListener listener) {
        this.bulletListener = listener;
    }

    public void setOnPlayCompletionListener(OnPlayCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnShowLiveInfoListener(OnShowLiveInfoListener listener) {
        this.showLiveInfoListener = listener;
    }

    /** No stream yet: the room is loading. */
    public void setLiveRoomSource() {
        // With an empty URL and title the player has nothing to play until the Content arrives.
        setUp("", false, "");
    }

    public void setLiveRoomSource(Content content, boolean autoPlay) {
        // The false is GSY's cache-while-playing flag. Playback starts only when autoPlay is true;
        // otherwise the reader presses play.
        setUp(content.getLiveUrl(), false, content.getTitle());
        setLiveBtnImg(content);
        if (autoPlay) {
            startPlayLogic();
        }
    }

    public void setLiveBtnNumber(int flowerTimes, int donationTimes, int topTimes) {
        // The counts show as plain numbers in the three buttons.
        flowerView.setText(String.valueOf(flowerTimes));
        rewardView.setText(String.valueOf(donationTimes));
        zanView.setText(String.valueOf(topTimes));
    }

    /** The like button as liked or not; after a new like a heart floats up. */
    public void setLiveBtnImg(Content content) {
        boolean liked = false;
        // Any failure in the check counts as not liked.
        try {
            liked = TopHandler.exist(content.toTop());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The heart floats only on the change from not liked to liked, so repeated calls with the
        // same state add no hearts.
        if (liked && !zanView.isSelected()) {
            likeView.addFavor();
        }
        zanView.setSelected(liked);
    }

    /** A flower or reward bullet (JSON of BulletInfo). */
    public void showFlowerOrReward(String bulletJson) {
        bullet_view.addBullet(BulletInfo.lineOf(bulletJson));
    }

    /** A bullet the reader wrote. */
    public void sendBullet(String text) {
        String name = User.getInstance().getNickName();
        // A null nickname gives a line that starts with "：".
        bullet_view.addBullet((name == null ? "" : name) + "：" + text);
    }

    public boolean isPlaying() {
        // True only in GSY's playing state; paused, preparing and buffering all count as not
        // playing.
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public void stop() {
        // Only pauses; the stream stays set up.
        onVideoPause();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (completionListener != null) completionListener.onPlayCompletion();
    }

    private boolean isFullScreen() {
        // Full screen means the activity's requested orientation is landscape, so without the
        // activity this is always false.
        return liveRoomTemplateActivity != null
                && liveRoomTemplateActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /** Full screen is the activity in landscape, with the bullet buttons; again: back to portrait. */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Without the activity there is nothing to rotate, and the call does nothing.
        if (liveRoomTemplateActivity == null) {
            return this;
        }
        // In portrait this goes to landscape and shows both bullet buttons; in landscape it goes
        // back to portrait and hides them. It returns this rather than a new full-screen player.
        boolean full = !isFullScreen();
        liveRoomTemplateActivity.setRequestedOrientation(full
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bullet_btn.setVisibility(full ? VISIBLE : GONE);
        bullet_comment.setVisibility(full ? VISIBLE : GONE);
        return this;
    }

    @Override
    public boolean onClickBackKey() {
        // In portrait the back key is left to the activity (false). In landscape it turns back to
        // portrait and is consumed (true).
        if (!isFullScreen()) {
            return false;
        }
        startWindowFullscreen(getContext(), false, false);
        return true;
    }

    /**
     * Resuming the activity does not restart playback; the reader presses play.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // Pauses the video when the activity pauses.
        onVideoPause();
    }

    @Override
    public void onDestroy() {
        // Removes all bullets; delayed removals still pending in BulletView then find no child.
        bullet_view.removeAllViews();
    }
}
