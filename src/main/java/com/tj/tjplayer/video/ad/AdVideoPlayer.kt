/*
 * An ad player built on GSY's ad player that inflates its own layout and keeps the thumbnail
 * layout visible in every UI state. The mute flag lives in GSYVideoADManager; needMute only
 * mirrors it. setVolumeSwitch refreshes it on prepare and after a click.
 */
package com.tj.tjplayer.video.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.shuyu.gsyvideoplayer.GSYVideoADManager
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer
import com.tj.tjplayer.R

class AdVideoPlayer : GSYADVideoPlayer {

    private var ivAdVolumeSwitch: ImageView? = null
    private var needMute: Boolean = false
    private var llAdDown: LinearLayout? = null

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_ad
    }

    override fun init(context: Context?) {
        super.init(context)
        ivAdVolumeSwitch = findViewById(R.id.iv_ad_volume_switch)
        llAdDown = findViewById(R.id.ll_ad_down)
        ivAdVolumeSwitch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Toggles from the cached copy, and setVolumeSwitch then re-reads the manager.
                // Example: needMute false, a tap sets mute true, and the icon turns unselected.
                GSYVideoADManager.instance().setNeedMute(!needMute)
                setVolumeSwitch()
            }
        })
    }

    override fun onClickUiToggle() {
        super.onClickUiToggle()
    }

    val jumpAdBtn: View? get() = mJumpAd

    val adDown: LinearLayout? get() = llAdDown

    fun setUp(adVideoModel: AdVideoModel): Boolean {
        // Only path and title reach the player, with false as the boolean argument. The thumbnail
        // and ad fields are not used.
        return setUp(adVideoModel.path, false, adVideoModel.title)
    }

    override fun onPrepared() {
        super.onPrepared()
        setVolumeSwitch()
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // Re-shows the thumbnail layout after the base call; each state change below does the
        // same.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    /**
     * 广告是否需要静音
     */
    fun setNeedVolumeMute(isNeed:Boolean){
        // Only the manager's flag changes; needMute and the icon wait for the next
        // setVolumeSwitch.
        GSYVideoADManager.instance().setNeedMute(isNeed)
    }

    private fun setVolumeSwitch() {
        needMute = GSYVideoADManager.instance().isNeedMute
        // Selected means sound is on.
        ivAdVolumeSwitch?.isSelected = !needMute
    }
}
