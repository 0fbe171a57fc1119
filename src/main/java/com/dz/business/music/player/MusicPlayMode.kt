package com.dz.business.music.player

/**
 * SINGLE_LOOP builds the same queue order as SEQUENTIAL in MusicPlayQueue.
 */
enum class MusicPlayMode {
    SEQUENTIAL,   // 顺序
    SINGLE_LOOP,  // 单曲循环
    SHUFFLE       // 乱序
}
