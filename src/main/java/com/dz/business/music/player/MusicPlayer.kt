/*
 * Singleton that plays one song at a time through the XoAudio SDK and turns the SDK's local
 * broadcasts into a status integer plus position and duration fields, republishing each change
 * through MusicEvents. playDirect announces the song, then startPlay resets progress, registers
 * the receiver and asks the SDK to play. From then on the receiver alone moves status between
 * loading, buffering, playing, paused, stopped, completed and error. On completion, the play mode
 * held by the shared MusicPlayQueue picks the song handed to the completion listener; the player
 * does not start that song itself. stop and exit unregister the receiver and reset progress, and
 * exit also empties the queue and returns to idle.
 */
package com.dz.business.music.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import audio.xo.base.AudioItem
import audio.xo.base.XoAudio
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.music.utils.PlayingListManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.event.EventLiveDataManager
import kotlin.collections.emptyList

/**
 * 音乐播放器引擎
 *
 * 直接封装 audio.xo.base.XoAudio SDK，通过 Application Context 调用 XoAudio。
 */
class MusicPlayer private constructor() {

    companion object {
        private const val TAG = "MusicPlayer"

        // 播放器状态常量
        private const val STATUS_IDLE = 0
        /**
         * Status codes are plain private ints, not in declaration order; outside code sees them
         * only through isPlaying and the posted status events.
         */
        private const val STATUS_PLAYING = 2
        private const val STATUS_PAUSED = 3
        private const val STATUS_STOPPED = 4
        private const val STATUS_ERROR = 5
        private const val STATUS_LOADING = 1
        private const val STATUS_COMPLETED = 6
        private const val STATUS_BUFFERING = 7
        private const val STATUS_BUFFER_END = 8

        /**
         * Renames the JVM getter of instance so it does not clash with the explicit getInstance()
         * below for Java callers.
         */
        @get:JvmName("instanceLazy")
        val instance by lazy { MusicPlayer() }

        fun getInstance(): MusicPlayer = instance
    }

    /** 当前播放队列 */
    val playQueue: MusicPlayQueue = MusicPlayQueue.instance

    /** 当前播放状态 */
    var status: Int = STATUS_IDLE
        /**
         * Written only by setStatus, so every real change is also posted as an event.
         */
        private set

    /** 播放进度（毫秒） */
    var positionMs: Long = 0L
        /**
         * Overwritten by each progress broadcast and reset to 0 when loading starts, on stop and
         * on exit.
         */
        private set

    /** 总时长（毫秒） */
    var durationMs: Long = 0L
        private set

    /** 歌曲播放完成时的回调（用于自动播放下一首） */
    private var songCompletedListener: ((MusicSongItem?) -> Unit)? = null

    /** BroadcastReceiver */
    private var receiver: BroadcastReceiver? = null

    // ==================== 公开方法 ====================

    fun markAsLoading() {
        // Only resets local state; unlike startPlay it neither registers the receiver nor calls
        // the SDK.
        positionMs = 0L
        durationMs = 0L
        setStatus(STATUS_LOADING)
        LogUtil.logDebug(TAG, "markAsLoading")
    }

    fun playDirect(song: MusicSongItem, playUrl: String) {
        LogUtil.logDebug(TAG, "playDirect name=${song.name}")
        // The event goes out before playback starts, but the queue is not updated here; the
        // progress fallback in the receiver compares broadcast ids with the queue's current song,
        // so the queue should already point at this song.
        MusicEvents.getInstance()?.songChanged?.post(song)
        startPlay(song, playUrl)
    }

    /**
     * No status check and no local update; positionMs changes only when the next progress
     * broadcast arrives.
     */
    fun seekTo(positionMs: Long) {
        try {
            XoAudio.seekTo(AppModule.application, positionMs)
            LogUtil.logDebug(TAG, "seekTo positionMs=$positionMs")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "seekTo error: ${e.message}")
        }
    }

    fun setVolume(volume: Float) {
        try {
            XoAudio.setVolume(AppModule.application, volume)
            LogUtil.logDebug(TAG, "setVolume volume=$volume")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "setVolume error: ${e.message}")
        }
    }

    var playMode: MusicPlayMode
        get() = playQueue.playMode
        set(mode) {
            LogUtil.logDebug(TAG, "setPlayMode $mode")
            playQueue.playMode = mode
        }

    fun setSongCompletedListener(listener: ((MusicSongItem?) -> Unit)?) {
        songCompletedListener = listener
    }

    val currentSong: MusicSongItem?
        get() = playQueue.getCurrentSong()

    val isPlaying: Boolean
        get() = status == STATUS_PLAYING

    // ==================== 内部播放方法 ====================

    private fun startPlay(song: MusicSongItem, playUrl: String) {
        // If status is already LOADING, for example after markAsLoading, setStatus posts nothing.
        setStatus(STATUS_LOADING)
        positionMs = 0L
        durationMs = 0L
        // Idempotent, so repeated plays keep a single receiver.
        registerReceiver()
        try {
            // Playback always starts at offset 0. If the call throws, status becomes ERROR but the
            // receiver stays registered.
            XoAudio.startPlaySingle(AppModule.application, AudioItem(song.songId, playUrl, song.name), 0L)
            LogUtil.logDebug(TAG, "startPlaySingle song=${song.name}")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "startPlaySingle error: ${e.message}")
            setStatus(STATUS_ERROR)
        }
    }

    // ==================== Receiver ====================

    fun registerReceiver() {
        // Guards against registering a second receiver on the same LocalBroadcastManager.
        if (receiver != null) return
        val app = AppModule.application

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action ?: return
                when (action) {
                    "action.progress.change" -> {
                        val current = intent.getLongExtra("params.current.position", 0L)
                        val duration = intent.getLongExtra("params.duration", 0L)
                        // Missing ids become empty strings, so a broadcast without an id counts as
                        // matching when the queue has no current song.
                        val id = intent.getStringExtra("params.id") ?: ""
                        val currentSongId = playQueue.getCurrentSong()?.songId ?: ""
                        // 兜底：status 为 BUFFERING/LOADING 时收到有效进度（current>0 且 ID 匹配），
                        // 自动转为 PLAYING。
                        if ((status == STATUS_BUFFERING || status == STATUS_LOADING) && current > 0 && id == currentSongId) {
                            LogUtil.logDebug(TAG, "progress received while status=$status, auto-transition current=${current}ms id=$id")
                            // Passing through BUFFER_END lets observers see buffering end before
                            // PLAYING. Example: status BUFFERING, current=1200, ids equal, so
                            // BUFFER_END then PLAYING is posted.
                            if (status == STATUS_BUFFERING) setStatus(STATUS_BUFFER_END)
                            setStatus(STATUS_PLAYING)
                        }
                        positionMs = current
                        // Duration is posted only when positive and different: 0 to 180000 posts
                        // once, and a repeated 180000 posts nothing.
                        if (duration > 0 && duration != durationMs) {
                            durationMs = duration
                            MusicEvents.getInstance()?.durationChanged?.post(duration)
                        }
                        // Position is posted on every broadcast, even if unchanged.
                        MusicEvents.getInstance()?.positionChanged?.post(current)
                        LogUtil.logDebug(TAG, "progress current=${current}ms duration=${duration}ms id=$id")
                    }

                    "action.playing.state.change" -> {
                        val isPlaying = intent.getBooleanExtra("params.playing.state", false)
                        // true always ends in PLAYING, leaving buffering through BUFFER_END. false
                        // pauses only from PLAYING, so LOADING or BUFFERING stay as they are.
                        if (isPlaying) {
                            if (status == STATUS_BUFFERING) setStatus(STATUS_BUFFER_END)
                            setStatus(STATUS_PLAYING)
                        } else {
                            if (status == STATUS_PLAYING) setStatus(STATUS_PAUSED)
                        }
                        LogUtil.logDebug(TAG, "playingState isPlaying=$isPlaying currentStatus=$status")
                    }

                    "action.audio.state.change" -> {
                        val audioState = intent.getIntExtra("params.audio.state", 0)
                        LogUtil.logDebug(TAG, "audioState state=$audioState currentStatus=$status")
                        when (audioState) {
                            // 缓冲：播放中时切换到 BUFFERING，否则回到 LOADING
                            2 -> {
                                // Example: PLAYING becomes BUFFERING; PAUSED, STOPPED or LOADING
                                // become LOADING.
                                setStatus(if (status == STATUS_PLAYING) STATUS_BUFFERING else STATUS_LOADING)
                            }
                            // 空闲
                            1 -> {
                                LogUtil.logInfo(TAG, "audioState IDLE received, currentStatus=$status → service may have died or stopped")
                                // Keeps a user pause from being shown as stopped when the service
                                // goes idle.
                                if (status != STATUS_PAUSED) {
                                    setStatus(STATUS_STOPPED)
                                }
                            }
                            // 播放完成
                            4 -> {
                                // Status stays COMPLETED unless the listener starts another song,
                                // whose startPlay moves it to LOADING.
                                setStatus(STATUS_COMPLETED)
                                onSongCompleted()
                            }
                        }
                    }

                    "action.audio.error" -> {
                        // Missing extras default to code -1 and an empty message.
                        val errorCode = intent.getIntExtra("params.audio.error.code", -1)
                        val errorMsg = intent.getStringExtra("params.audio.error.msg") ?: ""
                        LogUtil.logError(TAG, "audioError code=$errorCode msg=$errorMsg")
                        setStatus(STATUS_ERROR)
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction("action.progress.change")
            addAction("action.playing.state.change")
            addAction("action.audio.state.change")
            addAction("action.audio.error")
        }
        // LocalBroadcastManager delivers only broadcasts sent within this process.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver!!, filter)
        LogUtil.logDebug(TAG, "registerReceiver")
    }

    fun unregisterReceiver() {
        // No-op when nothing is registered; clearing the field lets a later registerReceiver build
        // a fresh receiver.
        val r = receiver ?: return
        LocalBroadcastManager.getInstance(AppModule.application).unregisterReceiver(r)
        receiver = null
        LogUtil.logDebug(TAG, "unregisterReceiver")
    }

    // ==================== 播放完成处理 ====================

    /**
     * 歌曲播放完成，根据播放模式决定是否自动播放下一首
     */
    private fun onSongCompleted() {
        val playMode = playQueue.playMode
        LogUtil.logDebug(TAG, "onSongCompleted mode=$playMode remaining=${playQueue.getRemainingCount()}")

        when (playMode) {
            MusicPlayMode.SEQUENTIAL -> {
                // SEQUENTIAL and SHUFFLE run the same code here; which song next() returns is
                // decided by the queue. A null result leaves status at COMPLETED and invokes
                // nothing.
                val nextSong = playQueue.next()
                LogUtil.logDebug(TAG, "onSongCompleted SEQUENTIAL: nextSong=${nextSong?.name ?: "null(end of list)"} remaining=${playQueue.getRemainingCount()}")
                if (nextSong != null) {
                    // 有下一首：触发 listener 自动播放
                    LogUtil.logDebug(TAG, "onSongCompleted: auto-play next=${nextSong.name}")
                    songCompletedListener?.invoke(nextSong)
                }
            }
            MusicPlayMode.SHUFFLE -> {
                val nextSong = playQueue.next()
                LogUtil.logDebug(TAG, "onSongCompleted SHUFFLE: nextSong=${nextSong?.name ?: "null(end of list)"} remaining=${playQueue.getRemainingCount()}")
                if (nextSong != null) {
                    // 有下一首：触发 listener 自动播放
                    LogUtil.logDebug(TAG, "onSongCompleted: auto-play next=${nextSong.name}")
                    songCompletedListener?.invoke(nextSong)
                }
            }
            MusicPlayMode.SINGLE_LOOP -> {
                // Without a current song the loop ends with no callback.
                val currentSong = playQueue.getCurrentSong() ?: return
                LogUtil.logDebug(TAG, "onSongCompleted: single loop, replay ${currentSong.name}")
                songCompletedListener?.invoke(currentSong)
            }
        }
    }

    // ==================== 生命周期方法 ====================

    /**
     * 播放/暂停切换
     * PLAYING → 暂停
     * PAUSED → 继续播放
     * 其他状态 → 忽略
     */
    fun toggle() {
        LogUtil.logDebug(TAG, "toggleMusic status=$status")
        // LOADING, BUFFERING, STOPPED, COMPLETED and ERROR are ignored, so toggling during loading
        // does nothing.
        when (status) {
            STATUS_PLAYING -> pause()
            STATUS_PAUSED -> resume()
            else -> LogUtil.logDebug(TAG, "toggleMusic ignored status=$status")
        }
    }

    /** 暂停播放 */
    fun pause() {
        if (status != STATUS_PLAYING) return
        // Status changes before the SDK call, so if pausing throws, status still reads PAUSED.
        setStatus(STATUS_PAUSED)
        try {
            XoAudio.pause(AppModule.application)
        } catch (e: Exception) {
            LogUtil.logError(TAG, "pause error: ${e.message}")
        }
    }

    /** 继续播放 */
    fun resume() {
        if (status != STATUS_PAUSED) return
        try {
            XoAudio.resume(AppModule.application)
            // Unlike pause, status becomes PLAYING only after the SDK call succeeds; on failure it
            // stays PAUSED.
            setStatus(STATUS_PLAYING)
        } catch (e: Exception) {
            LogUtil.logError(TAG, "resume error: ${e.message}")
        }
    }

    /** 停止播放队列（停止原生音频服务） */
    fun stop() {
        try {
            XoAudio.stopPlay(AppModule.application)
        } catch (e: Exception) {
            LogUtil.logError(TAG, "stop error: ${e.message}")
        }
        // Runs even if stopPlay threw, so cleanup always happens and later SDK broadcasts are no
        // longer heard.
        unregisterReceiver()
        positionMs = 0L
        durationMs = 0L
        setStatus(STATUS_STOPPED)
    }

    /**
     * 暂停当前音频但不改变外部状态，用于播放新歌前清理原生服务。
     * 不触发 unregisterReceiver、不重置 status、不清空 currentSong。
     */
    fun pauseForSwitch() {
        try {
            // Status may still read PLAYING afterwards; if a playing-state broadcast with false
            // arrives while registered, the receiver moves it to PAUSED.
            XoAudio.pause(AppModule.application)
            LogUtil.logDebug(TAG, "stopCurrentForSwitch: paused current audio status=$status")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "stopCurrentForSwitch error: ${e.message}")
        }
    }

    /** 退出：停止播放 → 清理资源 → 重置状态 → 清理事件观察者 */
    fun exit() {
        LogUtil.logDebug(TAG, "exit status=$status")

        // 1. 仅当状态不是 IDLE 时才 release
        if (status != STATUS_IDLE) {
            try {
                XoAudio.release(AppModule.application)
            } catch (e: Exception) {
                LogUtil.logError(TAG, "exit release error: ${e.message}")
            }
        } else {
            LogUtil.logDebug(TAG, "exit: status is IDLE, skip XoAudio.release to protect AudioBookService")
        }

        // 2. 清理 Receiver
        unregisterReceiver()

        // 3. 重置播放队列
        playQueue.resetSource(emptyList())

        // 4. 重置播放状态到初始值
        positionMs = 0L
        durationMs = 0L
        // Back at IDLE, a further exit skips release.
        setStatus(STATUS_IDLE)

        // 5. 清理 PlayingListManager 的事件观察者
        EventLiveDataManager.removeObserversByKey(PlayingListManager.PLAYING_LIST_SONG_LIFECYCLE_OWNER)
    }

    // ==================== 内部方法 ====================

    private fun setStatus(newStatus: Int) {
        // Repeated requests are dropped, so two consecutive LOADING calls produce one posted
        // event.
        if (status == newStatus) return
        status = newStatus
        // 通过 MusicEvents 广播播放状态变化
        MusicEvents.getInstance()?.playModeChanged?.post(newStatus)
        LogUtil.logDebug(TAG, "status → $newStatus")
    }
}
