package com.dz.business.music.network.bean

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.music.data.MusicSongItem

/**
 * 音乐频道信息
 * @param playlists 歌单列表
 * @param charts 榜单列表
 * @param recommendations 推荐歌曲
 * @param page 页码
 * @param hasMore 是否还有更多页
 */
data class MusicChannelInfo(
    val playlists: List<PlaylistItem>?,
    val charts: List<ChartItem>?,
    val recommendations: List<MusicSongItem>?,
    val page: Int?,
    val hasMore: Boolean,
) : BaseBean()
