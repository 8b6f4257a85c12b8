/*
 * An ad video model: the base title, path and thumbnail, plus a link and two ids.
 */
package com.tj.tjplayer.video.ad

import com.tj.tjplayer.video.base.BaseVideoModel

class AdVideoModel(title: String, path: String, thumb: String) : BaseVideoModel(title, path, thumb) {
    // 跳转的链接
    var linkUrl :String= ""
    var contentId :Int= 0
    var id : Int=0
}
