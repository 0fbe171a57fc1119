package com.dz.business.music.utils

/**
 * 歌词行数据
 */
data class LyricLine(
    val timeMs: Long,  // 时间戳（毫秒）
    val text: String   // 歌词文本
)
