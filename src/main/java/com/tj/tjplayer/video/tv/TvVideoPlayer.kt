/*
 * Television variant of the base player with its own layout, live-style play/pause icons and a
 * second, central start button. The central button takes over from the bottom one when playback is
 * idle or complete. Each changeUiTo override calls the library first and then changes
 * mStartButton, centerStart, the thumbnail or the bottom bar, so this class sets the final
 * visibility. Double-tap does nothing, and mChangePosition is cleared on every full-screen drag.
 * init must run before centerStartListener, because centerStart is looked up there.
 */
package com.tj.tjplayer.video.tv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

/**
 * 电视视频组件
 */
class TvVideoPlayer : BaseVideoPlayer {
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    //底部播放按钮
    private var startView: ImageView? = null
    //中间播放按钮
    private var centerStart: ImageView? = null

    override fun init(context: Context?) {
        super.init(context)
        // Looked up in tjplayer_video_tv. If that layout lacks center_start the field stays null,
        // which is why every use below is null-checked.
        centerStart = findViewById<ImageView>(R.id.center_start)
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_tv
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            // Same rule as the base class, with the live icons: pause only while playing, play
            // otherwise.
            when (mCurrentState) {
                GSYVideoPlayer.CURRENT_STATE_PLAYING -> {
                    if (startView != null) {
                        startView!!.setImageResource(R.mipmap.tjplayer_live_pause)
                    }
                }
                GSYVideoPlayer.CURRENT_STATE_ERROR -> {
                    if (startView != null) {
                        startView!!.setImageResource(R.mipmap.tjplayer_live_play)
                    }
                }
                else -> {
                    if (startView != null) {
                        startView!!.setImageResource(R.mipmap.tjplayer_live_play)
                    }
                }
            }
        }
    }

    /**
     * Double-tap on the surface is swallowed rather than passed to the library.
     */
    override fun touchDoubleUp() {
        return
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // Set after super has run, so whatever the base logic decided for mChangePosition is
        // undone on every move.
        mChangePosition = false
    }

    /**
     * 传入自定义视频播放model
     * @param tvVideoModel TvVideoModel
     * @return Boolean
     */
    fun setUp(tvVideoModel: TvVideoModel): Boolean {
        // Delegates to the base model overload with cacheWithPlay false.
        return setUp(tvVideoModel, false)
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {

        // The fullscreen copy must be a TvVideoPlayer, or this cast throws.
        return super.startWindowFullscreen(context, actionBar, statusBar) as TvVideoPlayer

    }

    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }


    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the normal state the bottom start button is hidden and the central one takes its
        // place.
        setViewShowState(mStartButton, View.INVISIBLE)
        if (centerStart != null) {
            centerStart!!.visibility = View.VISIBLE
        }
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        // Keeps the thumbnail visible while preparing and hides the central button so it cannot be
        // pressed again.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        if (centerStart != null) {
            centerStart!!.visibility = View.INVISIBLE
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (centerStart != null) {
            centerStart!!.visibility = View.INVISIBLE
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        if (centerStart != null) {
            centerStart!!.visibility = View.INVISIBLE
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        if (centerStart != null) {
            centerStart!!.visibility = View.INVISIBLE
        }
        // While buffering the bottom start button is shown explicitly, after the central one is
        // hidden.
        setViewShowState(mStartButton, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar and bottom start button are hidden, leaving only the
        // central button to restart.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        if (centerStart != null) {
            centerStart!!.visibility = View.VISIBLE
        }
    }

    override fun changeUiToError() {
        super.changeUiToError()
        // Shows the thumbnail again after an error, on top of the library's error UI.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    /**
     * CenterStart事件
     */
    fun centerStartListener(listener: View.OnClickListener) {
        // Does nothing if centerStart was not found or init has not yet run.
        centerStart?.setOnClickListener(listener)
    }
}
