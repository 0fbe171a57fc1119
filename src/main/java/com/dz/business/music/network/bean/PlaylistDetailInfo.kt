package com.dz.business.music.network.bean

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.music.data.MusicSongItem

/**
 * 歌单详情
 * @param playlistId 歌单ID
 * @param songCount 歌曲数量
 * @param songs 歌曲列表
 * @param page 页码
 * @param hasMore 是否还有更多页
 */
data class PlaylistDetailInfo(
    val playlistId: String,
    val songCount: Int,
    val songs: MutableList<MusicSongItem>?,
    val page: Int?,
    val hasMore: Boolean,
) : BaseBean()
