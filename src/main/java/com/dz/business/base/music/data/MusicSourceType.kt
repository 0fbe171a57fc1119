package com.dz.business.base.music.data

/**
 * 音乐来源类型
 */
enum class MusicSourceType(val apiValue:Int) {
    /**
     * apiValue is the Int form of each type, so PLAYLIST maps to 1; keep these numbers stable.
     */
    PLAYLIST(1),   // 歌单
    CHART(2),         // 排行榜
    RECOMMEND(3);      // 推荐

}
