/*
 * Implements MusicService on top of the shared MusicPlayer singleton and PlayingListManager.
 * insertNext (and startPlayWithSource, which calls it and then release) resets the playing list
 * and stores tracking fields. On the first start it also registers the player helpers, then seeds
 * the play queue and schedules fetchAndPlay after a short delay. fetchAndPlay takes a play URL
 * from the history cache or the network, passes it to MusicPlayer.playDirect, and first checks
 * whether the next page of the list should be preloaded. pendingTask holds the one outstanding
 * fetch or playback task, loadingNextPage stops page loads from overlapping, and exit undoes the
 * registrations and closes the player screen.
 */
package com.dz.business.music

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import audio.xo.base.XoAudio
import com.dz.business.base.BBaseMC
import com.dz.business.base.audio.AudioServiceProvider
import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.music.MusicMR
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.music.data.MusicSourceType
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.bcommon.ui.MenuAudioFloatComp
import com.dz.business.music.db.MusicHistoryManager
import com.dz.business.music.network.MusicNetWork
import com.dz.business.music.network.bean.ChartDetailInfo
import com.dz.business.music.network.bean.MusicChannelInfo
import com.dz.business.music.network.bean.PlaylistDetailInfo
import com.dz.business.music.notification.MusicNotificationDelegate
import com.dz.business.music.player.MusicAudioFocusManager
import com.dz.business.music.player.MusicHeadsetReceiver
import com.dz.business.music.player.MusicPlayEventHandler
import com.dz.business.music.player.MusicPlayMode
import com.dz.business.music.player.MusicPlayer
import com.dz.business.music.ui.activity.MusicPlayerActivity
import com.dz.business.music.ui.fragment.MusicChannelFragment
import com.dz.business.music.utils.MusicRepository
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.business.music.utils.PlayingListManager
import com.dz.foundation.base.manager.task.Task
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 音频播放管理
 */
class MusicMSImpl : MusicService {

    companion object {
        private const val TAG = "MusicMSImpl"
        /**
         * insertNext cancels any still-pending task and waits this long before fetchAndPlay, so
         * several calls within 350 ms leave only the last scheduled fetch.
         */
        private const val FETCH_DELAY_MS = 350L
    }

    /**
     * Set to true when a background page load starts. It goes back to false on every outcome:
     * error callbacks, an empty result, a successful append, and exit. While it is true,
     * checkAndPreloadIfNeeded returns at once; isPlayerReady also reports it.
     */
    private var loadingNextPage = false
    /**
     * One slot shared by the delayed first fetch, the cache/network coroutine and the playDirect
     * block. Each writer cancels the previous task first, and exit cancels it and sets it to null.
     */
    private var pendingTask: Task? = null

    /**
     * These three helpers are registered only on the status-0 path of insertNext and are
     * unregistered in exit.
     */
    private val playEventHandler = MusicPlayEventHandler()
    private val audioFocusManager = MusicAudioFocusManager()
    private val headsetReceiver = MusicHeadsetReceiver()
    /**
     * Added to the process lifecycle on the first start and removed in exit. Each time the app
     * resumes it calls onAudioCompShown, which shows the floating bar again when status is 1, 2 or
     * 3.
     */
    private val appForegroundObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            onAudioCompShown()
        }
    }

    /**
     * Only records the tab name, and the id and position as strings, in MusicTrackUtil and
     * PlayingListManager; it starts no playback. createPlayerFragment calls it with listLength as
     * the id and listCategory as the position.
     */
    override fun playSong(name: String, id: Long, groupName: String?, position: Int) {
        MusicTrackUtil.setTabName(name)
        PlayingListManager.setTabId(id.toString())
        PlayingListManager.setTabGroupName(groupName)
        PlayingListManager.setTabPosition(position.toString())
    }

    /**
     * Logs, then calls start on the object that MusicMR.get().musicPlayer() returns.
     */
    override fun release() {
        LogUtil.logDebug(TAG, "openPlayerPage")
        MusicMR.get().musicPlayer().start()
    }

    /**
     * Pauses the current playback and nothing more; the queue is not advanced here, which is what
     * playNextSong does.
     */
    override fun playNext() {
        MusicPlayer.instance.pause()
    }

    /**
     * Forwards every argument to insertNext and then calls release. release runs even when
     * insertNext returned early because the song was already active.
     */
    override fun startPlayWithSource(
        song: MusicSongItem,
        sourceType: MusicSourceType,
        sourceName: String?,
        channelName: String?,
        channelGroupId: String?,
        channelGroupName: String?,
        columnId: String?,
        columnName: String?,
        columnPos: String?
    ) {
        LogUtil.logInfo(TAG, "playSongAndOpenPlayer songId=${song.songId} sourceType=$sourceType")
        insertNext(
            song,
            sourceType,
            sourceName,
            channelName,
            channelGroupId,
            channelGroupName,
            columnId,
            columnName,
            columnPos
        )
        release()
    }

    override fun insertNext(
        song: MusicSongItem,
        sourceType: MusicSourceType,
        sourceName: String?,
        channelName: String?,
        channelGroupId: String?,
        channelGroupName: String?,
        columnId: String?,
        columnName: String?,
        columnPos: String?
    ) {
        // Status is read once, before any change. The status-0 registration check further down
        // uses this snapshot, not the value after markAsLoading.
        val currentSong = MusicPlayer.instance.currentSong
        val currentStatus = MusicPlayer.instance.status

        // Early exit: same song id, the list type equals the playing type, and status is not 0, 4,
        // 5 or 6. Example: the same song at status 3 is resumed, and at status 1 or 2 nothing
        // happens. At status 4 or 5, which stopPlayer treats as retryable, the song is set up
        // again in full.
        if (currentSong?.songId == song.songId
            && (PlayingListManager.listType == PlayingListManager.playingType)
            && (currentStatus != 0
                    && currentStatus != 4
                    && currentStatus != 5
                    && currentStatus != 6)
        ) {
            if (currentStatus == 3) {
                LogUtil.logDebug(TAG, "playSong: same song paused, resume songId=${song.songId}")
                MusicPlayer.instance.resume()
            } else {
                LogUtil.logDebug(
                    TAG,
                    "playSong: already active songId=${song.songId} status=$currentStatus from=${PlayingListManager.listType}, skip"
                )
            }
            return
        }

        // The queue built below is read from PlayingListManager.playingSongs after this reset.
        PlayingListManager.reset()

        MusicTrackUtil.channelName = channelName
        MusicTrackUtil.channelGroupId = channelGroupId
        MusicTrackUtil.channelGroupName = channelGroupName
        MusicTrackUtil.columnId = columnId
        MusicTrackUtil.columnName = columnName
        MusicTrackUtil.columnPos = columnPos
        // The song is stored as MusicTrackUtil's fallback before any fetch starts.
        MusicTrackUtil.setFallbackSong(song)

        LogUtil.logDebug(
            TAG, "playSong ${song.name} sourceType=$sourceType currentStatus=$currentStatus " +
                    "${MusicTrackUtil.channelName} ${MusicTrackUtil.channelGroupId} ${MusicTrackUtil.channelGroupName} " +
                    "${MusicTrackUtil.columnId} ${MusicTrackUtil.columnName} ${MusicTrackUtil.columnPos} "
        )

        // Only a status of 0 initialises XoAudio and registers the event handler, focus manager,
        // headset receiver and foreground observer. Calls made while a song is active skip this,
        // and exit is the matching step that removes them.
        if (currentStatus == 0) {
            ensureXoAudioInitialized()
            PlayingListManager.markStarted()
            playEventHandler.register()
            audioFocusManager.register()
            MusicHeadsetReceiver.register(headsetReceiver)
            ProcessLifecycleOwner.get().lifecycle.addObserver(appForegroundObserver)
        }

        // Hides the other floating window and shows the MUSIC float bar. It marks the player as
        // loading and stops reader TTS so both do not sound at once.
        FloatWindowManage.instance.manager.setVisible(false)
        showMusicComp()
        MusicPlayer.instance.markAsLoading()
        ReaderAudioService.instance?.stopTTS()

        // toList takes a snapshot, so later changes to playingSongs reach the queue only through
        // appendSource.
        val queue = PlayingListManager.playingSongs.toList()
        // Source type and id are set before resetSource rebuilds the queue around the chosen song.
        MusicPlayer.instance.playQueue.sourceType = sourceType
        MusicPlayer.instance.playQueue.sourceId = sourceName
        MusicPlayer.instance.playQueue.resetSource(queue, song)
        // Moves the queue cursor to the chosen song so that next() and previous() step from it.
        MusicPlayer.instance.playQueue.seekToSong(song)

        // Replaced on every insertNext and cleared in exit. On a natural song end it reports the
        // end and a non-user skip, then fetches the next song. A null next song stops after the
        // reports.
        MusicPlayer.instance.setSongCompletedListener { nextSong ->
            MusicTrackUtil.onMusicPlayEnd()
            MusicTrackUtil.reportSkip(
                BBaseMC.nextLabel,
                null, // an automatic advance is pressed nowhere: no position
                nextSong,
                fromUser = false
            )
            fetchAndPlay(nextSong ?: return@setSongCompletedListener)
        }

        // Cancelling first means an earlier delayed fetch that has not yet run is dropped in
        // favour of this song.
        pendingTask?.cancel()
        pendingTask = TaskManager.runDelayed(FETCH_DELAY_MS) {
            fetchAndPlay(song)
        }
    }

    /**
     * With no service class it only logs and returns, leaving XoAudio uninitialised. Failures
     * inside the try are logged and swallowed, so insertNext carries on either way. XoAudio's own
     * focus handling is switched off while this class registers MusicAudioFocusManager. Progress
     * ticks every 1000 ms, and a seek moves 10 s back or forward.
     */
    private fun ensureXoAudioInitialized() {
        val serviceClass = AudioServiceProvider.getServiceClass()
        if (serviceClass == null) {
            LogUtil.logError(TAG, "ensureXoAudioInitialized: audioServiceClass not set, skip")
            return
        }
        try {
            XoAudio.init(serviceClass, true)
            XoAudio.setHandleAudioFocus(false)
            XoAudio.setProgressIntervalTimeMs(1_000L)
            XoAudio.setSeekBackIncrementMs(10_000L)
            XoAudio.setSeekForwardIncrementMs(10_000L)
            LogUtil.logDebug(TAG, "ensureXoAudioInitialized success")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "ensureXoAudioInitialized failed: ${e.message}")
        }
    }

    /**
     * Order: preload check, cancel the pending task, pauseForSwitch and mark as loading. Then a
     * coroutine tries the history cache and falls back to the network, doing all player calls on
     * Main.
     */
    private fun fetchAndPlay(song: MusicSongItem) {
        checkAndPreloadIfNeeded(song)

        pendingTask?.cancel()

        LogUtil.logDebug(
            TAG,
            "获取歌曲：fetchAndPlay start: songId=${song.songId} name=${song.name} duration=${song.duration}"
        )
        MusicPlayer.instance.pauseForSwitch()
        MusicPlayer.instance.markAsLoading()

        pendingTask = TaskManager.launchSuspend {
            // A cached URL that is still valid skips the network request entirely.
            val cachedUrl = MusicHistoryManager.getValidUrl(song.songId)
            if (cachedUrl != null) {
                withContext(Dispatchers.Main) {
                    LogUtil.logDebug(TAG, "fetchAndPlay: cache hit songId=${song.songId}")
                    // A null notification together with status 0 is the pair the code logs as exit
                    // having been called. Playback is then skipped so a late result does not
                    // restart music.
                    if (AudioServiceProvider.getNotification() == null
                        && MusicPlayer.instance.status == 0
                    ) {
                        LogUtil.logDebug(
                            TAG,
                            "fetchAndPlay: exit before cache play, skip songId=${song.songId}"
                        )
                        return@withContext
                    }
                    // A notification delegate is set before every playDirect.
                    // handleUrlFetchFailure and exit set it back to null, which is what the exit
                    // check reads.
                    AudioServiceProvider.setNotification(MusicNotificationDelegate())
                    MusicPlayer.instance.markAsLoading()
                    MusicPlayer.instance.playDirect(song, cachedUrl)
                }
                return@launchSuspend
            }

            withContext(Dispatchers.Main) {
                MusicNetWork.instance.getSongPlayUrl().withSongId(song.songId)
                    .onSuccess {
                        val code = it.code
                        // 6003 / 6004: the song cannot be played any more
                        if (code == 6003
                            || it.code == 6004
                        ) {
                            LogUtil.logInfo(
                                TAG,
                                "fetchAndPlay: song unavailable code=${it.code} songId=${song.songId}"
                            )

                            // Runs as a separate task outside pendingTask, so later cancels do not
                            // stop it. It removes the song from history and, 100 ms later, posts
                            // playStarted on Main.
                            TaskManager.launchSuspend {
                                MusicHistoryManager.deleteSongIfExists(song.songId)
                                delay(100)
                                withContext(Dispatchers.Main) {
                                    MusicEvents.getInstance()?.playStarted?.post(Unit)
                                }
                            }

                            // The player stops here; it does not move on to another song.
                            handleUrlFetchFailure(song)
                            return@onSuccess
                        }
                        val url = it.data?.playUrl
                        // A missing expireTime becomes 0. Only a positive value is cached, so a
                        // URL with 0 is fetched again next time.
                        val expireTime = it.data?.expireTime ?: 0L

                        if (url.isNullOrEmpty()) {
                            LogUtil.logError(TAG, "fetchAndPlay: empty playUrl songId=${song.songId}")
                            handleUrlFetchFailure(song)
                            return@onSuccess
                        }
                        // Checked again after the response, because exit may have run while the
                        // request was in flight.
                        if (AudioServiceProvider.getNotification() == null
                            && MusicPlayer.instance.status == 0
                        ) {
                            LogUtil.logDebug(
                                TAG,
                                "fetchAndPlay: exit was called before response, skip play songId=${song.songId}"
                            )
                            return@onSuccess
                        }
                        if (expireTime > 0L) {
                            MusicHistoryManager.saveUrl(song, url, expireTime)
                        }
                        LogUtil.logDebug(
                            TAG,
                            "fetchAndPlay: got url, starting playback songId=${song.songId}"
                        )
                        AudioServiceProvider.setNotification(MusicNotificationDelegate())
                        MusicPlayer.instance.markAsLoading()
                        pendingTask?.cancel()
                        // playDirect runs as a new task kept in pendingTask, so a later fetch or
                        // exit can cancel it.
                        pendingTask = TaskManager.launchBlock {
                            MusicPlayer.instance.playDirect(song, url)
                        }
                    }.onError { e ->
                        LogUtil.logError(
                            TAG,
                            "fetchAndPlay error songId=${song.songId} e=${e.message}"
                        )
                        // The toast appears only if showTextIfActive allows it; the player is
                        // stopped in any case.
                        ToastManager.showTextIfActive("网络异常，请稍后重试")
                        handleUrlFetchFailure(song)
                    }
                    .onFinish {
                    }.doRequest()
            }
        }
    }

    /**
     * Clears the notification delegate and stops the player. A later fetch sets a new delegate.
     */
    private fun handleUrlFetchFailure(song: MusicSongItem) {
        LogUtil.logInfo(TAG, "handleUrlFetchFailure song=${song.name}, stop")
        AudioServiceProvider.setNotification(null)
        MusicPlayer.instance.stop()
    }

    /**
     * Returns at once when PlayingListManager.hasMore is false or a page load is already running.
     */
    private fun checkAndPreloadIfNeeded(song: MusicSongItem) {
        if (!PlayingListManager.hasMore || loadingNextPage) return

        val mode = MusicPlayer.instance.playMode
        val shouldPreload: Boolean

        // In shuffle mode it preloads when one song or none remains in the queue, whatever the
        // list type.
        if (mode == MusicPlayMode.SHUFFLE) {
            val remaining = MusicPlayer.instance.playQueue.getRemainingCount()
            shouldPreload = remaining <= 1
            if (shouldPreload) {
                LogUtil.logInfo(
                    TAG,
                    "checkAndPreloadIfNeeded SHUFFLE: remaining=$remaining song=${song.name}"
                )
            }
        } else {
            // In other modes, list type 4 never preloads.
            if (PlayingListManager.listType == 4) {
                return
            }
            val songs = PlayingListManager.playingSongs
            if (songs.size < 2) return
            // Preloads when the song is one of the last two. Example: with 10 songs, index 8 or 9
            // preloads and index 7 returns. A song that is not found gives -1, which also returns.
            val index = songs.indexOfFirst { it.songId == song.songId }
            if (index < songs.size - 2) return
            shouldPreload = true
            LogUtil.logInfo(
                TAG,
                "checkAndPreloadIfNeeded SEQ/SINGLE: song=${song.name} idx=$index size=${songs.size}"
            )
        }

        if (!shouldPreload) return
        loadNextPageBackground()
    }

    /**
     * Picks the source by listType: 1 loads the chart with listId and the current page, 2 loads
     * the playlist the same way, and any other value loads the recommendation feed. Each path ends
     * in onPreloadSuccess or resets the flag in onError.
     */
    private fun loadNextPageBackground() {
        loadingNextPage = true
        LogUtil.logInfo(TAG, "loadNextPageBackground from=${PlayingListManager.listType}")

        when (PlayingListManager.listType) {
            1 -> {
                val chartId = PlayingListManager.listId
                MusicRepository.getRankSongsFromNet(
                    chartId,
                    PlayingListManager.page,
                    object :
                        MusicRepository.MusicCallback<ChartDetailInfo> {
                        // onStart and onFinish do nothing; the flag is handled in onSuccess and
                        // onError.
                        override fun onStart() {}

                        override fun onSuccess(data: ChartDetailInfo?) {
                            onPreloadSuccess(
                                data?.songs ?: emptyList(),
                                data?.hasMore ?: false,
                                data?.page
                            )
                        }

                        override fun onError(e: Exception) {
                            LogUtil.logError(
                                TAG,
                                "loadNextPageBackground RANK fail: ${e.message}"
                            )
                            loadingNextPage = false
                        }

                        override fun onFinish() {}
                    })
            }

            2 -> {
                val playlistId = PlayingListManager.listId
                MusicRepository.getPlayListSongsFromNet(
                    playlistId,
                    PlayingListManager.page,
                    object : MusicRepository.MusicCallback<PlaylistDetailInfo> {
                        override fun onStart() {}

                        override fun onSuccess(data: PlaylistDetailInfo?) {
                            onPreloadSuccess(
                                data?.songs ?: emptyList(),
                                data?.hasMore ?: false,
                                data?.page
                            )
                        }

                        override fun onError(e: Exception) {
                            LogUtil.logError(
                                TAG,
                                "loadNextPageBackground PLAYLIST fail: ${e.message}"
                            )
                            loadingNextPage = false
                        }

                        override fun onFinish() {}
                    })
            }

            else -> {
                // No page is passed for the recommendation feed, so onPreloadSuccess keeps the
                // current page.
                MusicRepository.getMusicListFromNet(
                    false,
                    object : MusicRepository.MusicCallback<MusicChannelInfo> {
                        override fun onStart() {}

                        override fun onSuccess(data: MusicChannelInfo?) {
                            onPreloadSuccess(
                                data?.recommendations ?: emptyList<MusicSongItem>(),
                                data?.hasMore ?: false
                            )
                        }

                        override fun onError(e: Exception) {
                            LogUtil.logError(
                                TAG,
                                "loadNextPageBackground RECOMMEND fail: ${e.message}"
                            )
                            loadingNextPage = false
                        }

                        override fun onFinish() {}
                    },
                    true
                )
            }
        }
    }

    /**
     * An empty result only clears the flag and leaves hasMore unchanged, so a later check may ask
     * again. Otherwise a new list (existing plus new songs, e.g. 20 + 20 = 40) is stored with the
     * same type and id. It takes the page from the response or keeps the current one. The new
     * songs are appended to the play queue and announced through playlistChanged.
     */
    private fun onPreloadSuccess(songs: List<MusicSongItem>, hasMore: Boolean, page: Int? = null) {
        if (songs.isEmpty()) {
            LogUtil.logInfo(TAG, "onPreloadSuccess: empty result, skip")
            loadingNextPage = false
            return
        }

        LogUtil.logInfo(TAG, "onPreloadSuccess: +${songs.size} songs hasMore=$hasMore")
        val existing = PlayingListManager.playingSongs
        PlayingListManager.updatePlaylist(
            existing + songs,
            hasMore,
            PlayingListManager.listType,
            page ?: PlayingListManager.page,
            PlayingListManager.listId,
            isPlaying = true,
            sourceCode = PlayingListManager.getSourceCode()
        )
        MusicPlayer.instance.playQueue.appendSource(songs)
        MusicEvents.getInstance()?.playlistChanged?.post(songs)
        loadingNextPage = false
    }

    override fun getCurrentSongId(): String? {
        return MusicPlayer.instance.currentSong?.songId
    }

    /**
     * Only triggers MusicTrackUtil's pending-report check; the player is not touched.
     */
    override fun resumePlayer() {
        MusicTrackUtil.checkAndReportPending()
    }

    /**
     * Resumes the current song in MusicPlayer.
     */
    override fun releasePlayer() {
        MusicPlayer.instance.resume()
    }

    /**
     * Cancels pending work and resets the flag before MusicPlayer.exit. The completion listener is
     * cleared first, so no completion callback from then on starts another fetch. Clearing the
     * notification makes any fetch still in flight meet its exit check. The music player activity
     * is then found and finished, and the optional toast is shown 300 ms later.
     */
    override fun exit(showExitToast: Boolean) {
        LogUtil.logDebug(TAG, "exit showExitToast=$showExitToast")
        MusicTrackUtil.onMusicPlayEnd()
        pendingTask?.cancel()
        pendingTask = null
        loadingNextPage = false
        MusicPlayer.instance.setSongCompletedListener(null)
        MusicPlayer.instance.exit()
        playEventHandler.unregister()
        audioFocusManager.unregister()
        MusicHeadsetReceiver.unregister(headsetReceiver)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appForegroundObserver)
        AudioServiceProvider.setNotification(null)
        MusicNotificationDelegate.clearNotification()
        dismissMusicComp()
        val activity: Activity? = LocalActivityMgr.instance.findActivity(MusicPlayerActivity::class.java.name)
        activity?.finish()
        if (showExitToast) {
            TaskManager.runDelayed(300L) {
                ToastManager.showStringRes(R.string.music_exit)
            }
        }
    }

    /** Stops the music and leaves it, with no toast. */
    override fun stop() {
        exit(false)
    }

    /**
     * Status 4 or 5 fetches the current song again, since a plain toggle would not replay it; any
     * other status toggles play and pause.
     */
    override fun stopPlayer() {
        val status = MusicPlayer.instance.status
        if (status == 4 || status == 5) {
            val current = MusicPlayer.instance.currentSong
            if (current != null) {
                LogUtil.logDebug(
                    TAG,
                    "toggleMusic: status=$status → retry fetchAndPlay ${current.name}"
                )
                fetchAndPlay(current)
            } else {
                LogUtil.logError(TAG, "toggleMusic: status=$status but no current song")
            }
        } else {
            MusicPlayer.instance.toggle()
        }
    }

    /**
     * Shows the float bar under tag MUSIC; dismissMusicComp uses the same class and tag.
     */
    private fun showMusicComp() {
        val manager = FloatWindowManage.instance
        LogUtil.logDebug(TAG, "showMusicComp allDismiss=${manager.manager.getAllDismissed()}")
        manager.manager.show(MenuAudioFloatComp::class.java, "MUSIC")
    }

    private fun dismissMusicComp() {
        FloatWindowManage.instance.manager
            .dismiss(MenuAudioFloatComp::class.java, "MUSIC")
        LogUtil.logDebug(TAG, "dismissMusicComp")
    }

    override fun getCurrentSong(): MusicSongItem? {
        return MusicPlayer.instance.currentSong
    }

    /**
     * Returns the page-loading flag: true while a background page load is running.
     */
    override fun isPlayerReady(): Boolean {
        return loadingNextPage
    }

    override fun getCurrentCoverUrl(): String? {
        return MusicPlayer.instance.currentSong?.coverUrl
    }

    /**
     * Compares the id with the playing list's id, not with the songs in it.
     */
    override fun isSongInPlaylist(songId: String?): Boolean {
        return songId == PlayingListManager.listId
    }

    override fun openPlayer() {
        LogUtil.logDebug(TAG, "trackFloatBarShown")
        MusicTrackUtil.reportMusicPopupExposure()
    }

    override fun isPlaying(): Boolean {
        return MusicPlayer.instance.isPlaying
    }

    /**
     * Returns playback progress as a percentage clamped to 0..100. Example: 45000 ms into a 180000
     * ms song gives 25. A duration of zero or less gives 0.
     */
    override fun getPlayMode(): Int {
        val position = MusicPlayer.instance.positionMs
        val duration = MusicPlayer.instance.durationMs
        if (duration <= 0) return 0
        return ((position.toDouble() / duration) * 100).toInt().coerceIn(0, 100)
    }

    /**
     * Returns the raw MusicPlayer status code.
     */
    override fun getPlayProgress(): Int {
        return MusicPlayer.instance.status
    }

    /**
     * Records the tab through the MusicService instance and returns a fresh MusicChannelFragment.
     */
    override fun createPlayerFragment(
        name: String,
        listLength: Long,
        groupName: String,
        listCategory: Int
    ): Fragment {
        MusicService.instance?.playSong(name, listLength, groupName, listCategory)
        return MusicChannelFragment()
    }

    /**
     * Called by the foreground observer on each app resume; the float bar is shown only for status
     * 1, 2 or 3.
     */
    override fun onAudioCompShown() {
        val status = MusicPlayer.instance.status
        if (status == 1
            || status == 2
            || status == 3
        ) {
            LogUtil.logDebug(TAG, "showFloatBarIfActive status=$status")
            showMusicComp()
        }
    }

    /**
     * Steps the queue back. With no previous song it logs and does nothing; otherwise the song is
     * fetched like any other.
     */
    override fun playPrevSong() {
        val prevSong = MusicPlayer.instance.playQueue.previous()
        if (prevSong == null) {
            LogUtil.logDebug(TAG, "playPrevSong: no prev song in queue")
            return
        }
        LogUtil.logDebug(TAG, "playPrevSong target=${prevSong.name} songId=${prevSong.songId}")
        fetchAndPlay(prevSong)
    }

    /**
     * Steps the queue forward and fetches the song, which also runs the preload check; an empty
     * result only logs.
     */
    override fun playNextSong() {
        val nextSong = MusicPlayer.instance.playQueue.next()
        if (nextSong == null) {
            LogUtil.logDebug(TAG, "playNextSong: no next song in queue")
            return
        }
        LogUtil.logDebug(TAG, "playNextSong target=${nextSong.name} songId=${nextSong.songId}")
        fetchAndPlay(nextSong)
    }
}
