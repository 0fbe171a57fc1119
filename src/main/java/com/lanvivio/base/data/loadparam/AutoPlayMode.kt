package com.lanvivio.base.data.loadparam

/**
 * 信息流视频的自动播放策略
 */
enum class AutoPlayMode {
    ALWAYS,
    ONLY_WIFI,
    NEVER,
}
