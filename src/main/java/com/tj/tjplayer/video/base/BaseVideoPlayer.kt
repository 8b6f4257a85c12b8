/*
 * Extends the GSY standard player with its own layout, play/pause and enlarge/shrink icons, and a
 * setUp that takes a BaseVideoModel and forwards its path and title. init sets the small floating
 * window's marginLeft and marginTop to screen width and height minus 100. setSmallVideoTextureView
 * hands those margins to BaseSmallVideoTouch, whose double-click callback opens fullscreen.
 * showSmallVideo strips the start button and total time from the floating player. cloneParams
 * copies mShowFullAnimation into the player it clones to.
 */
package com.tj.tjplayer.video.base

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R

/**
 * 0.基类
 * 1.定制播放器布局文件
 * 2.自定义播放器model传入
 * 3.自设置小屏的位置和大小
 * 4.自设置控件的逻辑处理
 */
open class BaseVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    //小播放窗口起始位置以及大小
    private var marginLeft = 0
    private var marginTop = 0

    override fun init(context: Context?) {
        super.init(context)
        var mStatusBarHeight: Int
        var mActionBarHeight: Int
        //1.定制小播放窗口的位置和大小
        mActionBarHeight = CommonUtil.getActionBarHeight(mContext as Activity?)
        mStatusBarHeight = CommonUtil.getStatusBarHeight(mContext)
        //小窗口的位置，由于布局只设置了大小，为了方便，这里使用动态计算位置
        marginLeft = CommonUtil.getScreenWidth(context) - 100
        marginTop = CommonUtil.getScreenHeight(context) - 100
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_base
    }

    private var startView: ImageView? = null

    /**
     * 修改播放暂停按钮
     */
    override fun updateStartImage() {
        // Only an ImageView start button gets an icon. In the small window mStartButton is null
        // (see showSmallVideo), so this block is skipped there.
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            // The pause icon shows only while playing. The error state and every other state show
            // the play icon.
            when (mCurrentState) {
                GSYVideoPlayer.CURRENT_STATE_PLAYING -> {
                    if (startView != null) {
                        startView!!.setImageResource(R.mipmap.tjplayer_pause)
                    }
                }
                GSYVideoPlayer.CURRENT_STATE_ERROR -> {
                    if (startView != null) {
                        startView!!.setImageResource(R.mipmap.tjplayer_play)
                    }
                }
                else -> {
                    if (startView != null) {
                        startView!!.setImageResource(R.mipmap.tjplayer_play)
                    }
                }
            }
        }
    }

    //3.修改按钮图标
    override fun getEnlargeImageRes(): Int {
        return R.mipmap.tjplayer_enlarge
    }

    override fun getShrinkImageRes(): Int {
        return R.mipmap.tjplayer_shrink
    }

    /**
     * 提供自定义的播放器产品传入接口
     * @param mVideoModel BaseVideoModel
     * @param cacheWithPlay Boolean
     * @return Boolean
     */
    fun setUp(
        mVideoModel: BaseVideoModel,
        cacheWithPlay: Boolean
    ): Boolean {
        // Only path and title reach the library setUp; thumb is not passed on. The Boolean result
        // is whatever the library returns.
        return setUp(mVideoModel.path, cacheWithPlay, mVideoModel.title)
    }

    /**
     * 重写小播放视频方法，拓展自己需要的特性
     * @param size Point?
     * @param actionBar Boolean
     * @param statusBar Boolean
     * @return GSYBaseVideoPlayer
     */
    override fun showSmallVideo(
        size: Point?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The library's floating copy must be a BaseVideoPlayer, or this cast throws
        // ClassCastException.
        val gsyVideoPlayer: BaseVideoPlayer =
            super.showSmallVideo(size, actionBar, statusBar) as BaseVideoPlayer
        //小窗口隐藏播放按钮
        if (gsyVideoPlayer.mStartButton != null) gsyVideoPlayer.mStartButton.visibility = View.GONE
        // Nulling the reference after hiding the button makes later checks skip it, such as the
        // ImageView test in updateStartImage.
        gsyVideoPlayer.mStartButton = null
        //小窗口隐藏总时间
        gsyVideoPlayer.mTotalTimeTextView.visibility = View.GONE
        return gsyVideoPlayer
    }

    /**
     * 重写小视频移动逻辑，自定义位置
     * @param onTouchListener OnTouchListener?
     */
    override fun setSmallVideoTextureView(onTouchListener: View.OnTouchListener?) {
        // The listener passed in is ignored and replaced by BaseSmallVideoTouch. It receives this
        // player and the margins computed in init.
        super.setSmallVideoTextureView(BaseSmallVideoTouch(this,  marginLeft, marginTop,object :
            BaseSmallVideoTouch.DoubleClickCallback {
            override fun onDoubleClick() {
                // A double-click on the floating window opens fullscreen with both the action bar
                // and status bar flags set to true.
                startWindowFullscreen(mContext, true, true)
            }
        }))
    }

    /**
     * 重写全屏方法，返回全屏后的播放器
     * @param context Context?
     * @param actionBar Boolean
     * @param statusBar Boolean
     * @return GSYBaseVideoPlayer
     */
    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The result is narrowed to BaseVideoPlayer, so a library copy of another type would throw
        // here.
        return super.startWindowFullscreen(context, actionBar, statusBar) as BaseVideoPlayer
    }

    /**
     * 重写克隆参数到全屏视图播放
     * @param from GSYBaseVideoPlayer?
     * @param to GSYBaseVideoPlayer?
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        // Both players must be BaseVideoPlayer instances, or these casts throw.
        val fromGSYVideoPlayer: BaseVideoPlayer = from as BaseVideoPlayer
        val toGSYVideoPlayer: BaseVideoPlayer = to as BaseVideoPlayer
        // Runs after the library copy so that this field is added on top of what super already
        // transferred.
        toGSYVideoPlayer.mShowFullAnimation = fromGSYVideoPlayer.mShowFullAnimation
    }
}
