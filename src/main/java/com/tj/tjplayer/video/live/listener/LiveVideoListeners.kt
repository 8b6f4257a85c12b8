package com.tj.tjplayer.video.live.listener

/** The send-danmaku button was tapped: the host asks for the text. */
interface LiveVideoDanmaku {
    fun onClickDanmakuListener()
}

/** A share button was tapped. */
interface LiveVideoLandShare {
    fun onClickLandShareListener()
}

/** The multi-camera panel was opened: the host fills getRvMultiCamera(). */
interface LiveVideoMultiCamera {
    fun onClickMultiCameraListener()
}

/** The like button was tapped. */
interface LiveVideoTop {
    fun onClickLiveTopListener(isTop: Boolean)
}
