/*
 * Wraps a base video player with live-stream controls: a danmaku overlay, a like button with a
 * heart animation, share buttons and a multi-camera panel. Views are looked up after the base
 * class inflates the layout, and clicks go to listeners that the host sets through the
 * setOn…Listener methods. The danmaku overlay pauses, resumes, prepares and is released along with
 * the player's own lifecycle callbacks. Switching to or from fullscreen creates a second player,
 * so the model, listeners, like state and multi-camera flags are copied across and applied again
 * to the new views.
 */
package com.tj.tjplayer.video.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kaisengao.likeview.like.KsgLikeView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.danmaku.DanmakuLayout
import com.tj.tjplayer.video.danmaku.DanmakuShowListener
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera
import com.tj.tjplayer.video.live.listener.LiveVideoTop

class LiveVideoPlayer : BaseVideoPlayer {
    /**
     * Stored by setUp; each changeUi… method reads its isNeedDanma flag to show or hide the
     * danmaku buttons, and it is copied to and from the fullscreen player.
     */
    private var mLiveVideoModel: LiveVideoModel? = null

    //弹幕
    private var danmakuLayout: DanmakuLayout? = null//弹幕

    private var ivDanmu:ImageView ? = null
    private var ivSendDanMu: TextView? = null
    private var flDanmaku:FrameLayout? = null

    //点赞
    private var liveTopBg: ImageView? = null
    private var tvLiveTopCount: TextView? = null//点赞数
    private var klv: KsgLikeView? = null
    /**
     * Cached separately from the views so that startWindowFullscreen can copy the like state and
     * apply it to the fullscreen player's own views.
     */
    private var liveTopSelect: Boolean = false//点赞选中状态
    private var liveTopCount: String = ""//点赞数量

    private var liveVideoDanmaku: LiveVideoDanmaku? = null//弹幕
    private var liveVideoMultiCamera: LiveVideoMultiCamera? = null//多机位
    private var liveVideoTop: LiveVideoTop? = null//点赞
    private var mLiveVideoLandShare:LiveVideoLandShare? = null//分享
    private var startView:ImageView? = null
    private var centerStart:ImageView? = null
    private var ivNormalShare:ImageView? = null
    private var ivLandShare:ImageView? = null

    //多机位视图
    private var rvMultiCamera:RecyclerView? = null
    private var llMultiCrmera :LinearLayout? = null
    private var ivCloseMultiCamera: ImageView? = null
    private var multiCamera: ImageView? = null

    /**
     * isMultiShow records whether the multi-camera panel is open and isClickMultiShow whether its
     * open button is shown; cloneParams copies both, and the fullscreen switches use them to
     * rebuild the new player's views.
     */
    private var isMultiShow = false
    private var isClickMultiShow = false

    /**
     * Stores the value first and then applies it, so the cached flag and the view stay in step.
     */
    fun setLiveTopSelect(mLiveTopSelect:Boolean){
        this.liveTopSelect = mLiveTopSelect
        setIvSelect()
    }

    fun setLiveTop(mLiveTopCount:String){
        this.liveTopCount = mLiveTopCount
        setTopCount()
    }

    /**
     * Writes the cached count to the label; before setLiveTop is called this is the empty string.
     */
    fun setTopCount(){
       tvLiveTopCount?.text = liveTopCount
    }

    fun setIvSelect(){
        liveTopBg?.isSelected = liveTopSelect
    }

    fun setOnLiveTopListener( mLiveVideoTop: LiveVideoTop) {
        liveVideoTop = mLiveVideoTop
    }

    fun setOnMultiCameraListener(mLiveVideoMultiCamera: LiveVideoMultiCamera) {
        liveVideoMultiCamera = mLiveVideoMultiCamera
    }

    fun setOnLandShareListener(liveVideoLandShare: LiveVideoLandShare){
        mLiveVideoLandShare = liveVideoLandShare
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context) {}
    constructor(
        context: Context?, fullFlag: Boolean?
    ) : super(context, fullFlag)


    /**
     * super.init must run first so that the layout chosen by getLayoutId exists before initView
     * looks up views in it.
     */
    override fun init(context: Context?) {
        super.init(context)
        initView()


    }

    private fun initView() {
        // A view id missing from the inflated layout leaves its field null, and every later ?.
        // call on that field then does nothing.
        centerStart = findViewById<View>(R.id.center_start)as ImageView?
       ivLandShare = findViewById<View>(R.id.iv_land_share)as ImageView?
       ivNormalShare = findViewById<View>(R.id.share)as ImageView?
        rvMultiCamera = findViewById<View>(R.id.rv_multi_camera) as RecyclerView?
        llMultiCrmera = findViewById<View>(R.id.ll_multi_camera) as LinearLayout?
        ivCloseMultiCamera = findViewById<View>(R.id.iv_multi_camera_close) as ImageView?
        ivCloseMultiCamera?.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                setMultiCameraHide()
            }
        })
        // Opening the panel sets the flag and shows the view before the host is told, so the host
        // can fill getRvMultiCamera while the panel is already visible.
        multiCamera = findViewById<View>(R.id.iv_multi_camera) as ImageView?
        multiCamera?.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                setMultiCameraShow()
                if (liveVideoMultiCamera != null) {
                    liveVideoMultiCamera!!.onClickMultiCameraListener()
                }
            }
        })

        // Both share buttons report the same callback, and nothing happens until
        // setOnLandShareListener has been called.
        ivNormalShare?.visibility = VISIBLE
        ivNormalShare?.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                if (mLiveVideoLandShare != null) {
                    mLiveVideoLandShare!!.onClickLandShareListener()
                }
            }
        })
        ivLandShare?.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                if (mLiveVideoLandShare != null) {
                    mLiveVideoLandShare!!.onClickLandShareListener()
                }
            }
        })


        initDanmuView()
    }

    /**
     * Left empty, so a double tap on the surface does nothing in this player.
     */
    override fun touchDoubleUp() {
    }

    /**
     * Danmaku only starts preparing once the video is prepared.
     */
    override fun onPrepared() {
        super.onPrepared()
        danmakuLayout?.onPrepareDanmaku()
    }

    override
    fun onVideoPause() {
        super.onVideoPause()
        danmakuLayout?.danmakuOnPause()
    }

    override
    fun onVideoResume(seek: Boolean) {
        super.onVideoResume(seek)
        danmakuLayout?.danmakuOnResume()
    }

    override
    /**
     * Releases danmaku at the end of playback; it is prepared again only on the next onPrepared.
     */
    fun onCompletion() {
        super.onCompletion()
        danmakuLayout?.releaseDanmaku()
    }

    override
    fun clickStartIcon() {
        // The state is read after super has toggled it, so PLAYING means playback has just resumed
        // and the overlay follows it.
        super.clickStartIcon()
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            danmakuLayout?.danmakuOnResume()
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            danmakuLayout?.danmakuOnPause()
        }
    }

    private fun initDanmuView() {

        // mHadPlay is read once here, at init time.
        danmakuLayout = DanmakuLayout(getContext(), mHadPlay)
        ivDanmu = findViewById<View>(R.id.iv_danmu) as ImageView?
        ivSendDanMu = findViewById<View>(R.id.tv_send_danmu) as TextView?
        flDanmaku = findViewById<FrameLayout?>(R.id.fl_danmaku)

        // The layout reports the current visibility, and the listener sets the opposite and
        // mirrors it on the icon's selected state, so one click switches the overlay from shown to
        // hidden or back.
        danmakuLayout?.setDanmakuShowListener(object : DanmakuShowListener {
            override fun onClickDanmakuShowListener(isShow: Boolean) {
                danmakuLayout?.setDanmaKuShow(!isShow)
                ivDanmu?.isSelected = !isShow
            }
        })
        ivDanmu?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                danmakuLayout?.resolveDanmakuShow()
            }
        })
        // Sending is fully delegated to the host through setLiveVideoListener; without a listener
        // the tap is ignored.
        ivSendDanMu?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (liveVideoDanmaku != null) {//外部接管
                    if (liveVideoDanmaku != null) {
                        liveVideoDanmaku?.onClickDanmakuListener()
                    }
                }
            }
        })
        // Attached to the container only after its listener is set.
        flDanmaku?.addView(danmakuLayout)

        //点赞初始化

        liveTopBg = findViewById<View?>(R.id.live_top_bg) as ImageView?
        tvLiveTopCount = findViewById<View?>(R.id.live_top_count) as TextView?
        klv = findViewById<KsgLikeView?>(R.id.klv_view)
        // The like view draws its floating hearts from these nine images.
        klv?.addLikeImage(R.drawable.heart0)
        klv?.addLikeImage(R.drawable.heart1)
        klv?.addLikeImage(R.drawable.heart2)
        klv?.addLikeImage(R.drawable.heart3)
        klv?.addLikeImage(R.drawable.heart4)
        klv?.addLikeImage(R.drawable.heart5)
        klv?.addLikeImage(R.drawable.heart6)
        klv?.addLikeImage(R.drawable.heart7)
        klv?.addLikeImage(R.drawable.heart8)


        //点赞初始化
        liveTopBg?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                klv?.addFavor()
                if (liveVideoTop != null) {
                    liveVideoTop!!.onClickLiveTopListener(true)
                }
            }

        })
    }


    /**
     * init reads this, so a player created with the fullscreen flag inflates the landscape layout
     * and one without it inflates the normal layout.
     */
    override fun getLayoutId(): Int {
        if (mIfCurrentIsFullscreen) {
            return R.layout.tjplayer_video_live_land
        } else {
            return R.layout.tjplayer_video_live_normal
        }
    }


    /**
     * Keeps the model for the danmaku button visibility and then passes it to the inherited setUp
     * overload with false.
     */
    fun setUp(mLiveVideoModel: LiveVideoModel): Boolean {
        this.mLiveVideoModel = mLiveVideoModel
        return setUp(mLiveVideoModel, false)
    }

    override
    fun updateStartImage() {
        // Only the playing state shows the pause icon. Every other state shows the play icon.
        if (mStartButton is ImageView) {
            // The cast is guarded by the is check above, so a start button that is not an
            // ImageView is left unchanged.
            startView = mStartButton as ImageView?
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                startView?.setImageResource(R.mipmap.tjplayer_live_pause)
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                startView?.setImageResource(R.mipmap.tjplayer_live_play)
            } else {
                startView?.setImageResource(R.mipmap.tjplayer_live_play)
            }
        }
    }

    override
    fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // Cleared after the base move logic, so a horizontal drag in fullscreen never turns into a
        // seek.
        mChangePosition = false
    }

    override
    /**
     * Both casts throw a ClassCastException if either player is not a LiveVideoPlayer.
     */
    protected fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        val sf: LiveVideoPlayer = from as LiveVideoPlayer
        val st: LiveVideoPlayer = to as LiveVideoPlayer
        st.isMultiShow = sf.isMultiShow
        st.isClickMultiShow = sf.isClickMultiShow
    }

    override
    fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The returned player is the new fullscreen instance; the flags read from it below are the
        // values that cloneParams copied from this player.
        val liveVideoPlayer: LiveVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as LiveVideoPlayer
        liveVideoPlayer.mLiveVideoModel = mLiveVideoModel
        liveVideoPlayer.liveVideoMultiCamera = liveVideoMultiCamera
        // The setters are called again so the fullscreen views match the copied flags; when the
        // panel is open, the host is notified again so it can fill the new RecyclerView.
        if (liveVideoPlayer.isMultiShow) {
            liveVideoPlayer.setMultiCameraShow()
            if (liveVideoPlayer.liveVideoMultiCamera != null) {
                liveVideoPlayer.liveVideoMultiCamera?.onClickMultiCameraListener()
            }
        } else {
            liveVideoPlayer.setMultiCameraHide()
        }
        if (liveVideoPlayer.isClickMultiShow){
            liveVideoPlayer.setClickMultiCameraShow()
        }else{
            liveVideoPlayer.setClickMultiCameraHide()
        }

        liveVideoPlayer.mLiveVideoLandShare = mLiveVideoLandShare



        liveVideoPlayer.liveVideoDanmaku = liveVideoDanmaku


        // The fullscreen overlay starts at the current playback position and is forced visible and
        // prepared, whatever its visibility was here.
        liveVideoPlayer.danmakuLayout?.setDanmakuStartSeekPosition(liveVideoPlayer.currentPositionWhenPlaying)
        liveVideoPlayer.danmakuLayout?.setDanmaKuShow(true)
        liveVideoPlayer.danmakuLayout?.onPrepareDanmaku()

        // The like state is copied and then written to the new player's views, because those views
        // were created without it.
        liveVideoPlayer.liveVideoTop = liveVideoTop
        liveVideoPlayer.liveTopSelect = liveTopSelect
        liveVideoPlayer.liveTopCount = liveTopCount

        liveVideoPlayer.setTopCount()
        liveVideoPlayer.setIvSelect()

        return liveVideoPlayer
    }

    override
    fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        // gsyVideoPlayer is the fullscreen player being left, so the model, listener and
        // multi-camera flags flow back from it into this player.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        if (gsyVideoPlayer != null) {
            val liveVideoPlayer: LiveVideoPlayer? = gsyVideoPlayer as LiveVideoPlayer?
            liveVideoPlayer!!.mLiveVideoModel = mLiveVideoModel
            // This only runs if the full-screen player's danmaku view exists and is prepared. This
            // player's danmaku seeks to that player's position; the full-screen player's danmaku
            // toggles its visibility and is then released.
            if (liveVideoPlayer.danmakuLayout?.danmakuView != null
                && liveVideoPlayer.danmakuLayout?.danmakuView!!.isPrepared) {
                danmakuLayout?.resolveDanmakuSeek(liveVideoPlayer.currentPositionWhenPlaying)
                liveVideoPlayer.danmakuLayout?.resolveDanmakuShow()
                liveVideoPlayer.danmakuLayout?.releaseDanmaku()
            }

            // Adopts the fullscreen player's listener and then rebuilds this player's panel and
            // button from its flags, in the same order startWindowFullscreen used.
            liveVideoMultiCamera = liveVideoPlayer.liveVideoMultiCamera
            if (liveVideoPlayer.isMultiShow) {
                setMultiCameraShow()
                if (liveVideoMultiCamera != null) {
                    liveVideoMultiCamera!!.onClickMultiCameraListener()
                }
            } else {
                setMultiCameraHide()
            }
            if (liveVideoPlayer.isClickMultiShow){
                setClickMultiCameraShow()
            }else{
                setClickMultiCameraHide()
            }
        }
    }

    override
    protected fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the normal state the corner start button is hidden and only the large center start
        // button is shown.
        setViewShowState(mStartButton, INVISIBLE)
        centerStart?.visibility = VISIBLE
        // Every changeUi… method reapplies the danmaku buttons; if setUp(LiveVideoModel) was never
        // called, the model is null and the buttons keep their current visibility.
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override
    protected fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        centerStart?.visibility = INVISIBLE
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override
    protected fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = INVISIBLE
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override
    protected fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = INVISIBLE
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override
    fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = INVISIBLE
        // While buffering, the corner start button is shown again after the base UI change.
        setViewShowState(mStartButton, VISIBLE)
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    override
    protected fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar is hidden and the start button is left visible for replay.
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mStartButton, VISIBLE)
        centerStart?.visibility = INVISIBLE
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
    }

    /**
     * The center start button has no handler of its own, so a tap does nothing until the host sets
     * one here.
     */
    fun centerStartListener(listener: OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    /**
     * Adds the text to this player's overlay only; sending it anywhere else is left to the host.
     */
    fun sendDanmu(content: String) {
        if (danmakuLayout != null) {
            danmakuLayout?.addDanmaku(true, content)
        }
    }

    fun setLiveVideoListener(liveVideoDanmaku: LiveVideoDanmaku) {
        this.liveVideoDanmaku = liveVideoDanmaku
    }

    /**
     * INVISIBLE keeps the buttons' layout space, so hiding them does not shift the rest of the
     * control bar.
     */
    private fun setDanmaView(needDanma: Boolean) {
        if (needDanma) {
            ivDanmu?.visibility = VISIBLE
            ivSendDanMu?.visibility = VISIBLE
        } else {
            ivDanmu?.visibility = INVISIBLE
            ivSendDanMu?.visibility = INVISIBLE
        }
    }

    /**
     * Lets the host attach an adapter; the result is null if the current layout has no
     * rv_multi_camera.
     */
    fun getRvMultiCamera(): RecyclerView? {
        return rvMultiCamera
    }

    /**
     * The flag is set even if the view is null, so cloneParams and the fullscreen switches still
     * carry the state.
     */
    fun setMultiCameraShow(){
        isMultiShow = true
        llMultiCrmera?.visibility = VISIBLE
    }

    /**
     * GONE removes the panel from layout entirely, unlike the INVISIBLE used for the danmaku
     * buttons.
     */
    fun setMultiCameraHide(){
        isMultiShow = false
        llMultiCrmera?.visibility = GONE
    }

    /**
     * Controls only the button that opens the panel, separately from the panel itself.
     */
    fun setClickMultiCameraShow(){
        isClickMultiShow = true
        multiCamera?.visibility = VISIBLE
    }

    fun setClickMultiCameraHide(){
        isClickMultiShow = false
        multiCamera?.visibility = GONE
    }
}
