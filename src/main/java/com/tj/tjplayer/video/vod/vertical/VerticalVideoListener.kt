package com.tj.tjplayer.video.vod.vertical

/** The states of the vertical player, as they are entered. */
interface VerticalVideoListener {
    fun onPrepareing()
    fun onPlaying()
    fun onPause()
    fun onComplete()
}
