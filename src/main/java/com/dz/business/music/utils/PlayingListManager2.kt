/*
 * Singleton holding the current playing list. replaceSongs builds the list and appendSongs grows
 * it page by page. Each song's listIndex is set to its position in the whole list.
 */
package com.dz.business.music.utils

import com.dz.business.base.music.data.MusicSongItem

/**
 * 正在播放列表管理器
 * 维护当前播放的完整歌曲列表，支持分页追加
 */
object PlayingListManager2 {
    
    // 当前播放列表
    private val playingSongs = mutableListOf<MusicSongItem>()
    
    /**
     * 设置完整的播放列表（替换现有列表）
     */
    fun replaceSongs(newSongs: List<MusicSongItem>, hasMore: Boolean) {
        playingSongs.clear()
        // 为每首歌设置在完整列表中的位置
        newSongs.forEachIndexed { index, song ->
            song.listIndex = index
        }
        playingSongs.addAll(newSongs)
        this.hasMore = hasMore
    }
    
    /**
     * 追加歌曲到播放列表（用于分页加载）
     */
    fun appendSongs(newSongs: List<MusicSongItem>, hasMore: Boolean) {
        // Numbering continues after the songs already held: with 20 held, ten new songs get
        // listIndex 20 to 29.
        val startIndex = playingSongs.size
        newSongs.forEachIndexed { index, song ->
            song.listIndex = startIndex + index
        }
        playingSongs.addAll(newSongs)
        this.hasMore = hasMore
    }
    
    /**
     * 获取当前播放列表
     */
    fun getPlayingSongs(): List<MusicSongItem> = playingSongs.toList()
    
    /**
     * 清空播放列表
     */
    fun clear() {
        // hasMore is left as it was.
        playingSongs.clear()
    }
    
    /**
     * 是否还有更多数据
     */
    var hasMore: Boolean = false
        private set
}
