package com.dz.business.base.music.data

import com.dz.business.base.data.bean.BaseBean

// 歌曲信息类
data class MusicSongItem(
    val songId: String = "",
    val name: String = "",
    val singerName: String? = "",
    val albumName: String? = "",
    val coverUrl: String? = "",
    val duration: Int = 0,
    val lyricUrl: String? = "",
    val genre: String = "",
    val publicTime: String = "",
    var listIndex:Int = 0
):BaseBean()
