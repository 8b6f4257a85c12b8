package com.tj.tjplayer.video.danmaku

/** Told whether the danmaku show now, when the user asks to switch them. */
interface DanmakuShowListener {
    fun onClickDanmakuShowListener(isShow: Boolean)
}
