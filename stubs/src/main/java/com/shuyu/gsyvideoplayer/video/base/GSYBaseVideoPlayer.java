// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (not served by any registry), and the whole
// player of this stand-in: it decodes nothing. It inflates getLayoutId() and looks up GSY's usual
// child ids by name, if the layout has them: start, total, title, thumb, layout_bottom, fullscreen.
// A start click runs normal -> preparing -> playing <-> pause (error when there is no URL); each
// state goes through setStateAndUi to the changeUiTo* hooks. The position is the time spent playing.
// Full-screen and small-window players are new players of the same class, built with the
// (Context, Boolean) constructor, given this one's state through cloneParams and added to the
// activity's content view; their fullscreen button brings the state back here.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    private static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    // Never reached: without media there is no end of playback.
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected View mStartButton;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mBottomContainer;
    protected int mCurrentState;
    protected boolean mShowFullAnimation;
    protected boolean mHadPlay;
    protected boolean mChangePosition;
    protected boolean mIfCurrentIsFullscreen;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestures = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onClickUiToggle();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    touchDoubleUp();
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    if (mIfCurrentIsFullscreen && e1 != null) {
                        touchSurfaceMoveFullLogic(Math.abs(e2.getX() - e1.getX()), Math.abs(e2.getY() - e1.getY()));
                    }
                    return true;
                }
            });
    private TextView mTitleTextView;
    // For a full-screen or small-window player: the player it was opened from.
    private GSYBaseVideoPlayer mNormalPlayer;
    private String mUrl;
    private long mPlayedMs;
    private long mPlayingSince;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Runs from the constructor: inflates the layout and finds the standard views. */
    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = findByName("start");
        mTotalTimeTextView = (TextView) findByName("total");
        mTitleTextView = (TextView) findByName("title");
        mThumbImageViewLayout = (ViewGroup) findByName("thumb");
        mBottomContainer = (ViewGroup) findByName("layout_bottom");
        View fullscreen = findByName("fullscreen");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (fullscreen != null) {
            fullscreen.setOnClickListener(v -> {
                if (mNormalPlayer != null) {
                    onBackFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
            int image = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
            if (fullscreen instanceof ImageView && image != 0) {
                ((ImageView) fullscreen).setImageResource(image);
            }
        }
    }

    /** The player's layout; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public int getEnlargeImageRes() {
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    /** The full-screen button; null if the layout has none. */
    public ImageView getFullscreenButton() {
        return (ImageView) findByName("fullscreen");
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** From a full-screen (or small-window) player: back to the player it was opened from. */
    public void onBackFullscreen() {
        mNormalPlayer.resolveNormalVideoShow(this, (ViewGroup) getParent(), (GSYVideoPlayer) this);
    }

    /** Finds a child by id name in the app's resources; null if there is no such id or view. */
    protected View findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Shows view (a cover) in the thumb layout, in place of what it held. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Milliseconds spent playing since the last set-up; 0 unless playing or paused. */
    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            return (int) (mPlayedMs + SystemClock.uptimeMillis() - mPlayingSince);
        }
        return mCurrentState == CURRENT_STATE_PAUSE ? (int) mPlayedMs : 0;
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    /** Starts from the beginning: an error without a URL, otherwise preparing, then playing. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
        } else {
            enterState(CURRENT_STATE_PREPAREING);
        }
    }

    /** Preparation is over (posted on the main thread after preparing starts). */
    public void onPrepared() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mHadPlay = true;
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The video was released: back to the normal state. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        long now = SystemClock.uptimeMillis();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mPlayedMs += now - mPlayingSince;
        }
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING) {
            mPlayedMs = 0;
        }
        mPlayingSince = now;
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            default:
                changeUiToError();
                break;
        }
        updateStartImage();
    }

    private void enterState(int state) {
        setStateAndUi(state);
        if (state == CURRENT_STATE_PREPAREING) {
            mHandler.post(this::onPrepared);
        }
    }

    protected void changeUiToNormal() {
        showUi(VISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showUi(INVISIBLE, VISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showUi(VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPauseShow() {
        showUi(VISIBLE, INVISIBLE, VISIBLE);
    }

    /** Never called here: nothing buffers. */
    protected void changeUiToPlayingBufferingShow() {
        showUi(INVISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showUi(VISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToError() {
        showUi(VISIBLE, INVISIBLE, INVISIBLE);
    }

    private void showUi(int start, int thumb, int bottom) {
        setViewShowState(mStartButton, start);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomContainer, bottom);
    }

    /** Sets the start button's image for mCurrentState; this stand-in has no images of its own. */
    protected void updateStartImage() {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestures.onTouchEvent(event);
        return true;
    }

    /** A single tap: shows or hides the controls. */
    protected void onClickUiToggle() {
        if (mBottomContainer != null) {
            int visibility = mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
            setViewShowState(mBottomContainer, visibility);
            setViewShowState(mStartButton, visibility);
        }
    }

    /** A double tap: play or pause. */
    protected void touchDoubleUp() {
        clickStartIcon();
    }

    /** A drag in full screen; a sideways one would change the position. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX >= absDeltaY;
    }

    /** Opens a full-screen player of this class over the activity's content. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = newPlayer(context, true);
        full.mNormalPlayer = this;
        cloneParams(this, full);
        activityOf(context).<ViewGroup>findViewById(android.R.id.content).addView(full,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.enterState(mCurrentState);
        return full;
    }

    /** Opens a small-window player of this class at the bottom right, above the bars named. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(mContext);
        GSYBaseVideoPlayer small = newPlayer(mContext, false);
        small.mNormalPlayer = this;
        cloneParams(this, small);
        LayoutParams params = new LayoutParams(size.x, size.y, Gravity.TOP | Gravity.START);
        params.leftMargin = Math.max(0, CommonUtil.getScreenWidth(activity) - size.x);
        params.topMargin = Math.max(0, CommonUtil.getScreenHeight(activity) - size.y
                - (actionBar ? CommonUtil.getActionBarHeight(activity) : 0)
                - (statusBar ? CommonUtil.getStatusBarHeight(activity) : 0));
        activity.<ViewGroup>findViewById(android.R.id.content).addView(small, params);
        small.enterState(mCurrentState);
        small.setSmallVideoTextureView(null);
        return small;
    }

    /** Sets how the small window reacts to touch. */
    public void setSmallVideoTextureView(View.OnTouchListener onTouchListener) {
        setOnTouchListener(onTouchListener);
    }

    /** Copies what is played, and where, to another player. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mHadPlay = from.mHadPlay;
        to.mPlayedMs = from.getCurrentPositionWhenPlaying();
        to.mPlayingSince = SystemClock.uptimeMillis();
        if (from.mTitleTextView != null && to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitleTextView.getText());
        }
    }

    /** Back from the full-screen (or small-window) player oldF in vp: removes it, takes its state. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            enterState(gsyVideoPlayer.mCurrentState);
        }
    }

    private GSYBaseVideoPlayer newPlayer(Context context, boolean fullFlag) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, fullFlag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build a " + getClass().getName(), e);
        }
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("A player window needs an activity");
        }
        return (Activity) context;
    }
}
