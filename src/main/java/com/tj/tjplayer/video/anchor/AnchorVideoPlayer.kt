/*
 * Anchor player that uses the base player's behaviour with its own layout. It turns off double-tap
 * and offers a model-based setUp that never caches while playing.
 */
package com.tj.tjplayer.video.anchor

import android.content.Context
import android.util.AttributeSet

import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

/**
 * 组件用于播放全屏的小主播
 *
 *
 * 小主播页面，不需要播放控件，播放控件只要一个全屏操作拉伸布局即可
 */
class AnchorVideoPlayer : BaseVideoPlayer {
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_anchor
    }

    /**
     * 传入自定义视频播放model
     * @param anchorVideoModel AnchorVideoModel
     * @return Boolean
     */
    fun setUp(anchorVideoModel: AnchorVideoModel): Boolean {
        // Always passes false for cacheWithPlay, so callers cannot turn on caching through this
        // overload.
        return setUp(anchorVideoModel, false)
    }

    /**
     * Returning without calling super drops the library's double-tap handling.
     */
    override fun touchDoubleUp() {
        return
    }
}
