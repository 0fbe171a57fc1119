package com.dz.business.base.utils

import android.os.SystemClock
import com.dz.foundation.base.manager.task.TaskManager
import unnamed.AppEvents

/**
 * 播放器空闲/忙碌状态：广告请求前后取一次快照，随广告埋点上报。
 * 状态来自 AppEvents.observePlayerState() 上发出的 [PlayerSubState]。
 */
object PlayerIdleBusyManager {

    enum class PlayerSubState(val status: String) {
        IDLE("idle"),
        BUSY("busy")
    }

    @Volatile
    private var state: PlayerSubState = PlayerSubState.IDLE
    @Volatile
    private var stateSince: Long = SystemClock.elapsedRealtime()

    init {
        // The ad loaders read it from their worker threads too; its LiveData takes observers on the main thread only.
        TaskManager.runOnMainThread {
            AppEvents.eventBus.observePlayerState().observeForever { newState ->
                synchronized(PlayerIdleBusyManager) {
                    if (newState != null && newState != state) {
                        state = newState
                        stateSince = SystemClock.elapsedRealtime()
                    }
                }
            }
        }
    }

    @Synchronized
    private fun keepTime(of: PlayerSubState): Long =
        if (state == of) SystemClock.elapsedRealtime() - stateSince else 0L

    /** 当前状态 idle / busy */
    @get:JvmName("playerStatusValue")
    val playerStatus: String
        get() = state.status

    /** 当前空闲状态已持续的毫秒数，忙碌时为 0 */
    @get:JvmName("idleTimeMsValue")
    val idleTimeMs: Long
        get() = keepTime(PlayerSubState.IDLE)

    /** 当前忙碌状态已持续的毫秒数，空闲时为 0 */
    @get:JvmName("busyTimeMsValue")
    val busyTimeMs: Long
        get() = keepTime(PlayerSubState.BUSY)

    /** The player state period a snapshot is of: it changes with each idle/busy switch. */
    @get:Synchronized
    val sessionId: String get() = "${state.status}_$stateSince"

    fun getPlayerStatus(): String = playerStatus

    fun getIdleTimeMs(): Long = idleTimeMs

    fun getBusyTimeMs(): Long = busyTimeMs

    fun getPlayerQos(): String? = playerStatus

    fun getPdsAverage(): Long? = idleTimeMs

    fun getPlayerRemainBuffer(): Long? = busyTimeMs

    fun getRemainBuffer(): Long? = getPlayerRemainBuffer()

    fun getPlayerTag(): String? = getPlayerQos()

    fun getIdleTime(): Long? = getPdsAverage()

    fun getBusyTime(): Long? = getPlayerRemainBuffer()
}
