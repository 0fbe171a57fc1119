/*
 * Turns play-mode changes from MusicEvents into side effects on tracking, play history and the
 * notification, always for the song MusicPlayer currently holds. register subscribes once under
 * this instance's tag, and unregister removes that subscription so register can subscribe again.
 * Each handled mode maps to one private handler, and values not listed are ignored.
 */
package com.dz.business.music.player

import com.dz.business.base.music.MusicEvents
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.vm.ViewModelTagUtil
import com.dz.business.music.db.MusicHistoryManager
import com.dz.business.music.notification.MusicNotificationDelegate
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.event.EventLiveDataManager

/**
 * 播放状态驱动的副作用处理：
 * - 播放启动：打点、记录播放历史、刷新通知栏
 * - 播放暂停/卡顿：打点、刷新通知栏
 * - 播放结束：打点、刷新通知栏
 */
class MusicPlayEventHandler {

    private var registered = false

    private fun getEventKey() = ViewModelTagUtil.getTag(this)

    fun register() {
        if (registered) return
        subscribeEvents()
        registered = true
        LogUtil.logDebug(TAG, "register")
    }

    fun unregister() {
        EventLiveDataManager.removeObserversByKey(getEventKey())
        registered = false
        LogUtil.logDebug(TAG, "unregister")
    }

    private fun subscribeEvents() {
        MusicEvents.getInstance()?.playModeChanged?.observe(getEventKey()) { playMode ->
            val song = MusicPlayer.getInstance().currentSong ?: return@observe
            when (playMode) {
                2 -> handlePlayStarted(song)
                3 -> handlePlayPaused(song)
                7 -> handlePlayLagStart(song)
                8 -> handlePlayLagEnd(song)
                // Modes 4, 6 and 5 share one handler, so tracking records them identically.
                4, 6, 5 -> handlePlayEnded(song)
            }
        }
    }

    /** 开始播放 */
    private fun handlePlayStarted(song: MusicSongItem) {
        LogUtil.logInfo(TAG, "onPlayStarted songId=${song.songId} name=${song.name}")
        MusicTrackUtil.onMusicPlayStart(song)
        MusicHistoryManager.recordPlay(song)
        // The notification is shown at once and again from the loadCover callback, so it appears
        // without waiting for the image.
        MusicNotificationDelegate.showNotification()
        MusicNotificationDelegate.loadCover(song.coverUrl) {
            MusicNotificationDelegate.showNotification()
        }
        // playStarted is posted 100 ms later on the main thread, so its observers run after this
        // handler's synchronous work has finished.
        TaskManager.runOnMainThreadDelayed(100L) {
            MusicEvents.getInstance()?.playStarted?.post(Unit)
        }
    }

    /** 暂停 */
    private fun handlePlayPaused(song: MusicSongItem) {
        LogUtil.logInfo(TAG, "onPlayPaused songId=${song.songId} name=${song.name}")
        MusicTrackUtil.onMusicPaused()
        MusicNotificationDelegate.showNotification()
    }

    /** 缓冲开始 */
    private fun handlePlayLagStart(song: MusicSongItem) {
        LogUtil.logInfo(TAG, "onPlayLagStart songId=${song.songId} name=${song.name}")
        // Buffering start reports the same pause tracking as a real pause.
        MusicTrackUtil.onMusicPaused()
        MusicNotificationDelegate.showNotification()
    }

    /** 缓冲结束 */
    private fun handlePlayLagEnd(song: MusicSongItem) {
        // Buffering end only logs and does not refresh tracking or the notification.
        LogUtil.logInfo(TAG, "onPlayLagEnd songId=${song.songId} name=${song.name}")
    }

    /** 播放结束 / 错误 */
    private fun handlePlayEnded(song: MusicSongItem) {
        LogUtil.logInfo(TAG, "onPlayEnded songId=${song.songId} name=${song.name}")
        MusicTrackUtil.onMusicPlayEnd()
        MusicNotificationDelegate.showNotification()
    }

    companion object {
        private const val TAG = "MusicPlayEventHandler"
    }
}
