package com.dz.business.music.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dz.business.base.data.bean.BaseBean

/**
 * 音乐模块本地数据库实体。
 *
 * 用于持久化音乐播放历史记录。
 *
 * @property songId 歌曲唯一标识。
 * @property name 歌曲名称。
 * @property singerName 歌手名称。
 * @property albumName 专辑名称。
 * @property coverUrl 封面地址。
 * @property duration 歌曲时长。
 * @property lyricUrl 歌词地址。
 * @property playTime 播放时间。
 * @property playUrl 播放地址。
 * @property expireTime 播放地址过期时间，可为空。
 */
@Entity(tableName = "music_history")
data class MusicHistoryEntity(
    @PrimaryKey
    val songId: String = "",
    val name: String = "",
    val singerName: String? = "",
    val albumName: String? = "",
    val coverUrl: String? = "",
    val duration: Int = 0,
    val lyricUrl: String? = "",
    val playTime: Long? = 0,
    val playUrl: String? = null,
    val expireTime: Long? = null
) : BaseBean()
