/*
 * Drags a floating player by its FrameLayout margins and forwards double taps. Each event goes
 * first to a GestureDetector for the double tap; ACTION_DOWN records the raw pointer and the
 * starting margins, and ACTION_MOVE sets each margin to start plus raw movement, clamped to its
 * range. The player must sit in a FrameLayout.
 */
package com.tj.tjplayer.video.base

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Touch of the small window: a drag moves it within [0, marginLeft] x [0, marginTop], a double tap
 * calls the callback.
 */
class BaseSmallVideoTouch(
    private val player: BaseVideoPlayer,
    private val marginLeft: Int,
    private val marginTop: Int,
    private val callback: DoubleClickCallback
) : View.OnTouchListener {
    interface DoubleClickCallback {
        fun onDoubleClick()
    }

    private var downX = 0f
    private var downY = 0f
    private var startLeft = 0
    private var startTop = 0
    private val gestures = GestureDetector(player.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            callback.onDoubleClick()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        val params = player.layoutParams as FrameLayout.LayoutParams
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates, because the player moves under the finger and
                // view-relative ones would shift with it.
                downX = event.rawX
                downY = event.rawY
                startLeft = params.leftMargin
                startTop = params.topMargin
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: left margin 100, finger moved 50 px right, marginLeft 120: 150 is
                // clamped to 120.
                params.leftMargin = (startLeft + (event.rawX - downX).toInt()).coerceIn(0, marginLeft)
                params.topMargin = (startTop + (event.rawY - downY).toInt()).coerceIn(0, marginTop)
                player.layoutParams = params
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true
    }
}
