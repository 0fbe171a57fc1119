package com.dz.business.base.data.bean

/**
 * 音频引用
 */
data class MusicBean(
    var id: String, // 主键
    var isPlay: Boolean // 是否播放状态
) :
    BaseBean()
