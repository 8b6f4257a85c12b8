/*
 * Holds title, path and thumb for the anchor player, plus a mutable isFull flag.
 */
package com.tj.tjplayer.video.anchor

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * 小主播全屏视频model对象
 */
class AnchorVideoModel(title: String, path: String,thumb:String) :
    BaseVideoModel(title = title, path = path,thumb = thumb) {
    var isFull: Boolean = false
}
