package com.dz.business.music.utils

import com.dz.business.base.music.data.MusicSourceType
import com.dz.business.base.music.data.MusicSongItem

/**
 * 正在播放的列表：播放队列由它的歌曲建成，分页加载接着它的页码和 listId 取下一页。
 * listType: 1 榜单, 2 歌单, 3 猜你喜欢, 4 历史记录。
 */
object PlayingListManager {

    /** The key under which observers of the playing list's songs are registered; MusicPlayer.exit removes them. */
    const val PLAYING_LIST_SONG_LIFECYCLE_OWNER = "PlayingListManager"

    val playingSongs: MutableList<MusicSongItem> = mutableListOf()

    var hasMore: Boolean = false
        private set

    var listType: Int = 0
        private set

    /** The listType of the list the player queue was last built from. */
    var playingType: Int = 0
        private set

    var page: Int = 0
        private set

    var listId: String? = null
        private set

    var sourceName: String? = null
        private set

    private var sourceCode: String? = null

    private var tabId: String? = null
    private var tabGroupName: String? = null
    private var tabPosition: String? = null

    val sourceType: MusicSourceType
        get() = when (listType) {
            1 -> MusicSourceType.CHART
            2 -> MusicSourceType.PLAYLIST
            else -> MusicSourceType.RECOMMEND
        }

    fun getSourceCode(): String? = sourceCode

    /**
     * Replaces the list; each song's listIndex becomes its position in it. sourceName and
     * sourceCode keep their values when not given.
     */
    fun updatePlaylist(
        songs: List<MusicSongItem>,
        hasMore: Boolean,
        listType: Int,
        page: Int?,
        listId: String?,
        isPlaying: Boolean = false,
        sourceName: String? = this.sourceName,
        sourceCode: String? = this.sourceCode
    ) {
        val copy = songs.toList()
        copy.forEachIndexed { index, song -> song.listIndex = index }
        playingSongs.clear()
        playingSongs.addAll(copy)
        this.hasMore = hasMore
        this.listType = listType
        this.page = page ?: 0
        this.listId = listId
        this.sourceName = sourceName
        this.sourceCode = sourceCode
        if (isPlaying) playingType = listType
    }

    /** The queue is rebuilt from the list now set: it becomes the playing one. */
    fun reset() {
        playingType = listType
    }

    /** A playing session starts with the list now set. */
    fun markStarted() {
        playingType = listType
    }

    fun setTabId(id: String) {
        tabId = id
    }

    fun setTabGroupName(name: String?) {
        tabGroupName = name
    }

    fun setTabPosition(position: String) {
        tabPosition = position
    }

    fun getTabId(): String? = tabId

    fun getTabGroupName(): String? = tabGroupName

    fun getTabPosition(): String? = tabPosition
}
