/*
 * Holds the app-wide playback queue as a lazily created singleton. sourceSongs keeps songs in
 * arrival order, and playSongs is the order actually played, derived from it by rebuildActualOrder
 * for the current playMode. currentIndex points into playSongs, so each method that reshapes
 * playSongs also resets or keeps it valid. Changing playMode rebuilds the order at once while
 * keeping the current song, and appendSource extends both lists without a rebuild. next and
 * previous wrap around in every mode, including SINGLE_LOOP, which this class orders exactly like
 * SEQUENTIAL.
 */
package com.dz.business.music.player

import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.music.data.MusicSourceType
import com.dz.foundation.base.utils.LogUtil

/**
 * 播放队列。
 *
 * sourceSongs：完整原始列表
 * playSongs：实际播放顺序（乱序模式下会乱序排列）
 * currentIndex：当前播放位置
 * playMode：当前模式
 *
 * 模式切换：
 *   切换时立即重建 playSongs → rebuildActualOrder()
 *   当前播放的歌曲仍为当前歌曲，此后按新顺序继续播放
 */
class MusicPlayQueue {

    companion object {
        private val instanceLazy = lazy { MusicPlayQueue() }
        val instance: MusicPlayQueue get() = instanceLazy.value

        private const val TAG = "MusicPlayQueue"
    }

    /** 来源类型 */
    var sourceType: MusicSourceType = MusicSourceType.CHART
    /** 来源 ID */
    var sourceId: String? = null

    /**
     * This list is never reordered, since shuffle order lives only in playSongs. Switching back to
     * sequential therefore restores the original sequence.
     */
    private val sourceSongs: MutableList<MusicSongItem> = mutableListOf()
    private val playSongs: MutableList<MusicSongItem> = mutableListOf()
    private var currentIndex = 0
    var playMode: MusicPlayMode = MusicPlayMode.SEQUENTIAL
        set(value) {
            // The field is written before the rebuild because rebuildActualOrder reads playMode.
            // Its default argument captures the current song before playSongs is cleared.
            field = value
            rebuildActualOrder()  // 模式切换立即重建实际顺序
        }

    // ─── 访问 ────────────────────────────────────────────────

    fun getCurrentSong(): MusicSongItem? = playSongs.getOrNull(currentIndex)

    /** 前进到下一首 */
    fun next(): MusicSongItem? {
        if (playSongs.isEmpty()) return null
        // Wraps to the start: with 3 songs, index 2 goes to 0.
        currentIndex = (currentIndex + 1) % playSongs.size
        return getCurrentSong()
    }

    /** 后退到上一首 */
    fun previous(): MusicSongItem? {
        if (playSongs.isEmpty()) return null
        // Wraps to the end: with 3 songs, index 0 goes to 2.
        currentIndex = (if (currentIndex <= 0) playSongs.size else currentIndex) - 1
        return getCurrentSong()
    }

    /** 跳转到队列中指定歌曲的位置 */
    fun seekToSong(song: MusicSongItem): Boolean {
        // Matches by songId and takes the first match. currentIndex is left unchanged when the
        // song is absent.
        val idx = playSongs.indexOfFirst { it.songId == song.songId }
        if (idx < 0) return false
        currentIndex = idx
        return true
    }

    /** 当前位置之后剩余的歌曲数（至少0） */
    fun getRemainingCount(): Int = (playSongs.size - currentIndex - 1).coerceAtLeast(0)

    // ─── 增量追加 ────────────────────────────────────────────

    /**
     * 增量追加歌曲。
     * 新歌曲追加到 sourceSongs 末尾；
     * playSongs 按当前模式追加：顺序追加到末尾，乱序打乱后插入到当前位置之后。
     */
    fun appendSource(songs: List<MusicSongItem>) {
        LogUtil.logDebug(TAG, "appendSource +${songs.size} total=${sourceSongs.size + songs.size}")
        sourceSongs.addAll(songs)
        when (playMode) {
            MusicPlayMode.SINGLE_LOOP, MusicPlayMode.SEQUENTIAL -> {
                playSongs.addAll(songs)
            }
            MusicPlayMode.SHUFFLE -> {
                // Inserts right after the current song. With an empty playSongs, min(0 + 1, 0)
                // gives 0, so the songs go at the front.
                val insertFrom = (currentIndex + 1).coerceAtMost(playSongs.size)
                val shuffled = songs.shuffled()
                playSongs.addAll(insertFrom, shuffled)
            }
        }
    }

    // ─── 重建顺序 ────────────────────────────────────────────

    /**
     * 按当前选中歌曲上下文和当前播放模式重建实际队列顺序。
     * 切换播放模式或重置队列时调用。
     */
    fun rebuildActualOrder(currentSong: MusicSongItem? = getCurrentSong()) {
        // currentSong's default is evaluated at call time, before this clear, so it still names
        // the song that was playing.
        playSongs.clear()
        currentIndex = 0

        when (playMode) {
            MusicPlayMode.SINGLE_LOOP, MusicPlayMode.SEQUENTIAL -> {
                playSongs.addAll(sourceSongs)
                if (currentSong != null) {
                    val idx = playSongs.indexOfFirst { it.songId == currentSong.songId }
                    // An idx of 0 and a missing song (-1) both leave currentIndex at 0.
                    if (idx > 0) currentIndex = idx
                }
            }
            MusicPlayMode.SHUFFLE -> {
                val rest = sourceSongs.toMutableList()
                // Every entry sharing the songId is removed, so the current song appears exactly
                // once, at index 0, even when sourceSongs does not contain it.
                if (currentSong != null) rest.removeAll { it.songId == currentSong.songId }
                val shuffledRest = rest.shuffled()
                // 当前歌曲放首位，后面接随机排列的其余歌曲
                if (currentSong != null) playSongs.add(currentSong)
                playSongs.addAll(shuffledRest)
            }
        }

        val order = playSongs.mapIndexed { idx, song ->
            if (idx == currentIndex) "[${song.name}]" else song.name
        }.joinToString("→")
        LogUtil.logDebug(TAG, "rebuildActualOrder mode=$playMode size=${playSongs.size} currentIndex=$currentIndex order=$order")
    }

    /**
     * 重置队列。
     * 新列表替换 sourceSongs，playSongs 按当前模式构建，定位到当前歌曲。
     */
    fun resetSource(newSongs: List<MusicSongItem>, currentSong: MusicSongItem? = null) {
        LogUtil.logDebug(TAG, "resetSource size=${newSongs.size} currentSong=${currentSong?.name}")
        sourceSongs.clear()
        sourceSongs.addAll(newSongs)
        // Without a currentSong, sequential modes start at index 0, and shuffle plays a fully
        // shuffled list from its first entry.
        rebuildActualOrder(currentSong)
    }
}
