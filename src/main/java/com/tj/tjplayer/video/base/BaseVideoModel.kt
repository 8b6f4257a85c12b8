package com.tj.tjplayer.video.base

/**
 * 播放器的model,主要关注url相关
 */
open class BaseVideoModel(val title: String, val path: String,val thumb:String)
