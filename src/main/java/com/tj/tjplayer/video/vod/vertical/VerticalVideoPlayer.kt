/*
 * Vertical on-demand player with an ad-image panel and a listener that is told about playback
 * states. setStateAndUi forwards the preparing, playing, pause and auto-complete states to
 * VerticalVideoListener after the base handling. When an ad click listener is set, playing hides
 * the panel and pausing shows it. A single tap toggles pause and resume, and double taps are
 * ignored. The six changeUiTo* overrides all keep the thumbnail layout visible. init must run
 * before the lateinit views are read.
 */
package com.tj.tjplayer.video.vod.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.VerticalAdImgListener

/**竖屏点播播放器控件管理*/
class VerticalVideoPlayer : BaseVideoPlayer {
    /**广告图片控件整个布局*/
    private var rlAd: RelativeLayout? = null
    /**广告图片*/
    private lateinit var adImageVIew: ImageView
    /**关闭广告图片*/
    private lateinit var adClose: ImageView
    /**点击广告图片监听*/
    private var verticalAdImgListener: VerticalAdImgListener? = null

    /**监听视频各个状态的回调*/
    private var verticalVideoListener: VerticalVideoListener? = null

    /**是否需要显示图片，默认都是不显示*/
    private var isNeedImd: Boolean = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vertical
    }

    /**初始化*/
    override fun init(context: Context?) {
        // The base init runs first so the base setup is done before this layout's views are looked
        // up.
        super.init(context)
        rlAd = findViewById(R.id.rl_ad)
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)
        //点击广告图片监听
        adImageVIew.setOnClickListener() {
            verticalAdImgListener?.onClickAdImgListener()
        }
        //关闭广告图片
        adClose.setOnClickListener() {
            // Closing hides the panel until the next pause shows it again, as long as an ad click
            // listener is set.
            rlAd?.visibility = View.GONE
        }
    }

    /**
     * 双击事件
     */
    override fun touchDoubleUp() {
        //禁用双击
    }

    /**
     * 单击界面
     */
    override fun onClickUiToggle() {
        // The base toggle runs first; then a tap while playing pauses and a tap while paused
        // resumes, and in other states only the base toggle happens.
        super.onClickUiToggle()
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause()
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume()
        }
    }


    /**
     * 界面改变的时候调用
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // The start button shows when idle and at completion, and is hidden while buffering.
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        // The thumbnail layout stays visible even while playing, on top of whatever the base
        // change set.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun setStateAndUi(state: Int) {
        // Listeners are called only after the base has handled the new state.
        super.setStateAndUi(state)
        when (state) {
            CURRENT_STATE_PREPAREING -> {
                verticalVideoListener?.onPrepareing()
            }
            CURRENT_STATE_PLAYING -> {
                verticalVideoListener?.onPlaying()
                // Panel changes here depend only on the click listener, because this class has no
                // data listener.
                if (verticalAdImgListener != null) {
                    rlAd?.visibility = View.GONE
                }
            }
            CURRENT_STATE_PAUSE -> {
                verticalVideoListener?.onPause()
                // Pause gives the panel the player's own visibility value, for example VISIBLE
                // while the player is on screen.
                if (verticalAdImgListener != null) {
                    //暂停时显示广告图片
                    rlAd?.visibility = visibility
                }
            }
            // States not listed here, such as normal or error, reach no listener.
            CURRENT_STATE_AUTO_COMPLETE -> {
                verticalVideoListener?.onComplete()
            }
        }
    }

    /**对外暴露视频的各个状态*/
    fun setOnVerticalVideoListener(verticalVideoListener: VerticalVideoListener) {
        // Only one listener is kept, and a new call replaces the old one.
        this.verticalVideoListener = verticalVideoListener
    }

    /**点击广告图片的监听*/
    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    /**返回广告图片控件*/
    fun getAdImageVIew():ImageView{

        // adImageVIew is lateinit, so calling this before init throws.
        return adImageVIew
    }

}
