package com.tj.tjplayer.video.tv

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * 电视视频model
 */
class TvVideoModel(title: String, path: String, imgUrl: String) : BaseVideoModel(title = title, path = path,thumb = imgUrl)
