package com.dz.business.music.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 歌单项
 * @param playlistId 歌单ID
 * @param name 名称
 * @param coverUrl 封面
 * @param songCount 包含歌曲数量
 * @param desc 描述
 */
data class PlaylistItem(
    val playlistId: String,
    val name: String,
    val coverUrl: String,
    val songCount: Int,
    val desc: String?,
) : BaseBean()
