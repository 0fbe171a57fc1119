package com.dz.business.music.network.bean

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.music.data.MusicSongItem

/**
 * 榜单详情信息
 * @param chartId 榜单ID
 * @param songCount 歌曲数量
 * @param songs 歌曲列表
 * @param page 页码
 * @param hasMore 是否还有更多页
 */
data class ChartDetailInfo(
    val chartId: String,
    val songCount: Int,
    val songs: List<MusicSongItem>?,
    val page: Int?,
    val hasMore: Boolean,
) : BaseBean()
