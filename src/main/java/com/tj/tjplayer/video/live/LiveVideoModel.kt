/*
 * Passes imgUrl to the base as thumb and adds a mutable isNeedDanma flag.
 */
package com.tj.tjplayer.video.live

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * 直播视频model对象
 */
class LiveVideoModel(title: String, path: String,imgUrl:String) : BaseVideoModel(title = title, path = path,thumb = imgUrl) {
    var isNeedDanma:Boolean=false
}
