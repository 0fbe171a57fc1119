package com.dz.business.music.utils

import android.os.SystemClock
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.track.base.put
import com.dz.business.track.events.DzTrackEvents

/**
 * 音乐埋点：页面浏览、歌曲曝光、切歌点击、悬浮条曝光，以及一首歌的收听时长（暂停或结束时上报）。
 * The channel and column fields are the context of the last song started from a list.
 */
object MusicTrackUtil {

    var channelName: String? = null
    var channelGroupId: String? = null
    var channelGroupName: String? = null
    var columnId: String? = null
    var columnName: String? = null
    var columnPos: String? = null

    private var tabName: String? = null
    private var pageLevel: String? = null
    /** The song reported when a switch or a listening report has no song of its own. */
    private var fallbackSong: MusicSongItem? = null

    /** The song being listened to, since when (uptime), and how long before the last pause. */
    private var listeningSong: MusicSongItem? = null
    private var listeningSince = 0L
    private var listenedMs = 0L

    fun setTabName(name: String?) {
        tabName = name
    }

    /** The theatre tab the music channel sits in. */
    fun getSourceName(): String? = tabName

    fun setPageLevel(level: String?) {
        pageLevel = level
    }

    fun setFallbackSong(song: MusicSongItem?) {
        fallbackSong = song
    }

    fun reportAppView(level: String?, title: String?) {
        DzTrackEvents.get().appViewScreen()
            .setScreenName(level)
            .setTitle(title)
            .track()
    }

    fun reportPageView(pageName: String?) {
        DzTrackEvents.get().appViewScreen()
            .setScreenName(pageLevel)
            .setTitle(pageName)
            .track()
    }

    fun reportBookView(
        songId: String?,
        songName: String?,
        position: Int,
        chapterId: String?,
        chapterName: String?,
        cpPartnerId: String?,
        cpPartnerName: String?,
        firstTierPlaySource: String?,
        secondTierPlaySource: String?,
        thirdTierPlaySource: String?,
        origin: String?,
        channelName: String?,
        columnName: String?,
        rankId: String?,
        rankName: String?,
        recReason: String?,
        playlistId: String?,
        playlistName: String?,
        channelGroupName: String?,
        song: MusicSongItem?,
        contentType: String?,
        pageName: String?
    ) {
        DzTrackEvents.get().bookView()
            .bookId(songId)
            .bookName(songName)
            .position(position)
            .chapterId(chapterId)
            .chapterName(chapterName)
            .cpPartnerId(cpPartnerId)
            .cpPartnerName(cpPartnerName)
            .firstTierPlaySource(firstTierPlaySource)
            .secondTierPlaySource(secondTierPlaySource)
            .thirdTierPlaySource(thirdTierPlaySource)
            .put("Origin", origin)
            .put("ChannelName", channelName)
            .put("ColumnName", columnName)
            .put("RankId", rankId)
            .put("RankName", rankName)
            .put("RecReason", recReason)
            .put("PlaylistId", playlistId)
            .put("PlaylistName", playlistName)
            .put("ChannelGroupName", channelGroupName)
            .put("Singer", song?.singerName)
            .put("ContentType", contentType)
            .put("PageName", pageName)
            .track()
    }

    /** A click on the playing list entry of the player. */
    fun reportPlaylistClick(song: MusicSongItem) {
        DzTrackEvents.get().buttonClick()
            .setButtonName("播放列表")
            .bookId(song.songId)
            .bookName(song.name)
            .track()
    }

    /**
     * A switch to the previous or next song: label is the button, position where it was pressed;
     * fromUser is false for an automatic advance.
     */
    fun reportSkip(
        label: String,
        position: String?,
        song: MusicSongItem?,
        source: String? = null,
        fromUser: Boolean = true
    ) {
        val target = song ?: fallbackSong
        DzTrackEvents.get().buttonClick()
            .setButtonName(label)
            .positionName(position)
            .bookId(target?.songId)
            .bookName(target?.name)
            .origin(source)
            .columnName(columnName)
            .put("IsManual", fromUser)
            .track()
    }

    fun reportMusicPopupExposure() {
        val song = listeningSong ?: fallbackSong
        DzTrackEvents.get().popupShow()
            .setPopupName("音乐悬浮条")
            .setBookId(song?.songId)
            .setBookName(song?.name)
            .track()
    }

    fun onMusicPlayStart(song: MusicSongItem) {
        if (listeningSong?.songId != song.songId) {
            onMusicPlayEnd()
            listeningSong = song
            listenedMs = 0L
        }
        listeningSince = SystemClock.uptimeMillis()
    }

    fun onMusicPaused() {
        if (listeningSince > 0L) {
            listenedMs += SystemClock.uptimeMillis() - listeningSince
            listeningSince = 0L
        }
    }

    /** Reports the listening time of the song that was playing, once. */
    fun onMusicPlayEnd() {
        onMusicPaused()
        val song = listeningSong ?: return
        reportListening(song, listenedMs)
        listeningSong = null
        listenedMs = 0L
    }

    /** Reports the time listened so far (the app came back), and goes on counting from zero. */
    fun checkAndReportPending() {
        val song = listeningSong ?: return
        val playing = listeningSince > 0L
        onMusicPaused()
        if (listenedMs > 0L) reportListening(song, listenedMs)
        listenedMs = 0L
        if (playing) listeningSince = SystemClock.uptimeMillis()
    }

    private fun reportListening(song: MusicSongItem, ms: Long) {
        DzTrackEvents.get().buttonClick()
            .setButtonName("音乐收听")
            .bookId(song.songId)
            .bookName(song.name)
            .columnName(columnName)
            .put("ListenDuration", ms / 1000)
            .track()
    }
}
