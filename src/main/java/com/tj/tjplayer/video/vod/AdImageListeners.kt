package com.tj.tjplayer.video.vod

/** The pause-ad image is shown: the host loads it into getAdImageVIew(). */
interface AdImgDataListener {
    fun onAdImgDataListener()
}

/** The pause-ad image was tapped. */
interface VerticalAdImgListener {
    fun onClickAdImgListener()
}
