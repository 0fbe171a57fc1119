package com.dz.business.music.network.bean

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.music.data.MusicSongItem

/**
 * 榜单项
 * @param chartId 榜单ID
 * @param name 名称
 * @param coverUrl 封面地址
 * @param updateDesc 更新描述
 * @param songs 歌曲列表
 */
data class ChartItem(
    val chartId: String,
    val name: String,
    val coverUrl: String,
    val updateDesc: String?,
    val songs: List<MusicSongItem>?,
) : BaseBean()
