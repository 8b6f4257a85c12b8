/*
 * Extends BaseVideoPlayer with a center start button, a share button and an ad-image panel laid
 * over the video. Each changeUiTo* override runs the base UI change first, then adjusts the center
 * and standard start buttons. When both ad listeners are set, playing hides the ad panel and
 * pausing shows it, and each change calls the data listener. isAdImg records whether the pause ad
 * is meant to show: cloneParams copies it, and startWindowFullscreen uses it with the shared
 * listeners to set up the full-screen copy's panel. init must run before the lateinit views are
 * read.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener

/**点播普通模式下的控件管理*/
class VodVideoPlayer : BaseVideoPlayer {
    /**中间开始按钮*/
    private var centerStart: ImageView? = null
    /**分享按钮*/
    private lateinit var share: ImageView
    /**含有的一个图片广告控件整个布局*/
    private var rlAd: RelativeLayout? = null
    /**广告图片*/
    private lateinit var adImageVIew: ImageView
    /**关闭广告图片*/
    private lateinit var adClose: ImageView
    /**点击广告图片监听*/
    private var verticalAdImgListener: VerticalAdImgListener? = null
    /**广告图片加载监听*/
    private var adImgDataListener: AdImgDataListener? = null
    /**是否是显示广告图片状态*/
    private var isAdImg = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The layout must contain the ids center_start, share, rl_ad, iv_ad and view_ad_close that
     * init looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod
    }

    /**
     * Passes the model's own cache flag as the base setUp's second argument and returns the base
     * result unchanged.
     */
    fun setUp(mVodVideoModel: VodVideoModel):Boolean {
         return super.setUp(mVodVideoModel,mVodVideoModel.cache)
    }

    /**初始化*/
    override fun init(context: Context?) {
        // The base init runs first so the base setup is done before this layout's views are looked
        // up.
        super.init(context)
        centerStart = findViewById(R.id.center_start)
        share = findViewById(R.id.share)
        rlAd = findViewById(R.id.rl_ad)
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)
        //点击广告图片监听
        adImageVIew.setOnClickListener {
            verticalAdImgListener?.onClickAdImgListener()
        }
        //关闭广告图片
        adClose.setOnClickListener() {
            // Closing only hides the panel and leaves isAdImg as it was, so a later full-screen
            // switch can show the panel again.
            rlAd?.visibility = View.GONE
        }
    }


    /**
     * 界面改变的时候调用
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the idle state the standard start button is hidden and the center button replaces it.
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        //处理广告图片显示
        if (verticalAdImgListener != null && adImgDataListener != null) {
            // Playing clears the flag and hides the panel, then still asks the data listener to
            // load.
            isAdImg = false
            rlAd?.visibility = View.GONE
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            // Pause sets the flag and gives the panel the player's own visibility value, for
            // example VISIBLE while the player is on screen.
            isAdImg = true
            rlAd?.visibility = visibility
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        // While buffering, the standard start button shows in place of the center one.
        setViewShowState(mStartButton, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // At completion the bottom controls are hidden and only the standard start button is
        // offered.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }


    /**中间按钮监听，处理一些需要在按钮上处理的事情*/
    fun centerStartListener(listener: OnClickListener) {
        // The listener goes only to the center button; nothing happens if center_start was not
        // found.
        centerStart?.setOnClickListener(listener)
    }

    /**拷贝一样的东西到全屏的时候的播放器*/
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        // Both casts throw ClassCastException unless both players are VodVideoPlayer; the ad flag
        // is the only field copied here beyond the base ones.
        val sf = from as VodVideoPlayer
        val st = to as VodVideoPlayer
        st.isAdImg = sf.isAdImg
    }

    /**
     * 全屏逻辑
     */
    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The cast assumes the base returns a VodVideoPlayer, which holds when it builds the copy
        // from this class.
        val vodVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as VodVideoPlayer
        //传递监听
        vodVideoPlayer.verticalAdImgListener = verticalAdImgListener
        vodVideoPlayer.adImgDataListener = adImgDataListener
        //设置是否展示图片
        if (vodVideoPlayer.isAdImg) {
            isAdImg = true
            vodVideoPlayer.rlAd?.visibility = View.VISIBLE
            adImgDataListener?.onAdImgDataListener()
        }else{
            isAdImg = false
            vodVideoPlayer.rlAd?.visibility =View.GONE
        }

        return vodVideoPlayer
    }

    fun getShareView():ImageView{

        // share is lateinit, so calling this before init throws.
        return share

    }
    /**点击广告图片的监听*/
    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        // State changes only touch the ad panel once this listener and the data listener are both
        // set.
        this.verticalAdImgListener = verticalAdImgListener
    }

    /**用来判断是否加载广告图片*/
    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    /**返回广告图片控件*/
    fun getAdImageVIew():ImageView{

        // adImageVIew is lateinit, so calling this before init throws.
        return adImageVIew
    }

}
