/*
 * Video data for the on-demand player; VodVideoPlayer.setUp passes its cache flag to the base
 * setUp.
 */
package com.tj.tjplayer.video.vod.noraml

import com.tj.tjplayer.video.base.BaseVideoModel

class VodVideoModel(
    title: String,
    path: String,
    imgUrl: String,
    var cache: Boolean
) :
    BaseVideoModel(title, path, imgUrl) {
    /**是否需要显示广告图片*/
    var isNeedAd: Boolean = false
}
