package com.tj.tjplayer.video.danmaku

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The live player's danmaku layer, a plain view (no danmaku library): it shows the latest texts
 * sent, newest at the bottom. Texts sent while paused show on resume; a seek clears the screen, as
 * sent texts have no place on the timeline.
 */
class DanmakuLayout(context: Context, private var hadPlay: Boolean) : FrameLayout(context) {
    /** The lines on screen; null until prepared and after release. */
    var danmakuView: DanmakuView? = null
        private set
    /** Hidden until switched on (the switch is selected while they show). */
    private var show = false
    private var startSeekPosition = -1
    private var showListener: DanmakuShowListener? = null

    init {
        visibility = GONE
    }

    fun onPrepareDanmaku() {
        val view = danmakuView ?: DanmakuView(context).also { danmakuView = it; addView(it) }
        view.isPrepared = true
        hadPlay = true
        if (startSeekPosition >= 0) {
            resolveDanmakuSeek(startSeekPosition)
            startSeekPosition = -1
        }
    }

    fun danmakuOnPause() {
        danmakuView?.paused = true
    }

    fun danmakuOnResume() {
        danmakuView?.resume()
    }

    fun releaseDanmaku() {
        removeAllViews()
        danmakuView = null
    }

    fun setDanmakuShowListener(listener: DanmakuShowListener) {
        showListener = listener
    }

    fun setDanmaKuShow(show: Boolean) {
        this.show = show
        visibility = if (show) VISIBLE else GONE
    }

    /** Hands the current setting to the listener, which switches it; applies it without one. */
    fun resolveDanmakuShow() {
        showListener?.onClickDanmakuShowListener(show) ?: setDanmaKuShow(show)
    }

    /** Adds a text at once (every text here is a live one); nothing before the layer is prepared. */
    fun addDanmaku(@Suppress("UNUSED_PARAMETER") isLive: Boolean, text: String) {
        danmakuView?.add(text)
    }

    /** Where the layer starts when it is prepared. */
    fun setDanmakuStartSeekPosition(position: Int) {
        startSeekPosition = position
    }

    /** A seek to position: the texts on screen go. */
    fun resolveDanmakuSeek(@Suppress("UNUSED_PARAMETER") position: Int) {
        val view = danmakuView
        if (hadPlay && view != null && view.isPrepared) {
            view.clear()
        }
    }

    /** The lines: at most MAX_LINES. */
    class DanmakuView(context: Context) : LinearLayout(context) {
        var isPrepared = false
        var paused = false
        private val waiting = ArrayList<String>()

        init {
            orientation = VERTICAL
            gravity = Gravity.BOTTOM
        }

        fun add(text: String) {
            if (paused) {
                waiting.add(text)
                return
            }
            if (childCount == MAX_LINES) removeViewAt(0)
            addView(TextView(context).apply {
                setText(text)
                setTextColor(Color.WHITE)
                setShadowLayer(2f, 1f, 1f, Color.BLACK)
            })
        }

        fun resume() {
            paused = false
            waiting.forEach { add(it) }
            waiting.clear()
        }

        fun clear() {
            removeAllViews()
            waiting.clear()
        }

        private companion object {
            const val MAX_LINES = 5
        }
    }
}
