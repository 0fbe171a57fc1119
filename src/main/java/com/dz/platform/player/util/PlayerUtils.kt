/*
 * Computes buffer caps for three cases: the current episode, the episode after next, and a preload
 * episode. The constants name them as milliseconds. Every function reads its inputs from the
 * switch, the total (playerBuffer) and the type held in PlayerConfig2.PlayerState, and logs them
 * first. When the switch is off it returns a fixed value; otherwise it branches on
 * playerBufferType. In type 1, the next-next and preload functions subtract the curMaxBuffer
 * argument from playerBuffer, so their results depend on the current episode's cap that the caller
 * passes in.
 */
package com.dz.platform.player.util

import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.player.PlayerConfig2

object PlayerUtils {
    /**
     * Cap for the current episode when the switch is off, when playerBuffer is not positive, and
     * for type 3 or an unknown type.
     */
    const val DEFAULT_BUFFER_READY_MAX_MS = 60_000
    /**
     * Value returned by type 3 in the next-next and preload functions. It is also the preload
     * fallback and the preload result when the switch is off.
     */
    const val DEFAULT_BUFFER_READY_MIN_MS = 3_000

    /**
     * 获取当前集的最大缓存
     */
    fun getCurrentMaxBuffer(playerDuration: Long): Int {
        val logTag = "PlayerUtils"
        LogUtil.logDebug(
            logTag,
            "获取当前集最大缓存,开关：${PlayerConfig2.PlayerState.isPlayerBufferSwitch} " +
                " PlayerKV.playerBuffer==" + PlayerConfig2.PlayerState.playerBuffer +
                "  PlayerKV.playerBufferType==" + PlayerConfig2.PlayerState.playerBufferType +
                "  playerDuration==" + playerDuration
        )
        // Both the switch and a positive playerBuffer are required; otherwise 60000 comes back
        // whatever the type.
        return if (PlayerConfig2.PlayerState.isPlayerBufferSwitch && PlayerConfig2.PlayerState.playerBuffer > 0) {
            when (PlayerConfig2.PlayerState.playerBufferType) {
                3 -> {
                    LogUtil.logDebug(logTag, "当前集最大缓存为：${DEFAULT_BUFFER_READY_MAX_MS}")
                    DEFAULT_BUFFER_READY_MAX_MS
                }

                4 -> {
                    LogUtil.logDebug(logTag, "当前集最大缓存为：${DEFAULT_BUFFER_READY_MAX_MS}")
                    PlayerConfig2.PlayerState.currentFixedBufferMs
                }

                2 -> {
                    // Takes 60% using integer division, e.g. playerBuffer 25000 gives 15000.
                    val proportBufferReady = PlayerConfig2.PlayerState.playerBuffer * 6 / 10
                    LogUtil.logDebug(logTag, "当前集最大缓存为：${proportBufferReady}")
                    proportBufferReady
                }

                1 -> {
                    // Caps playerBuffer at the episode length, e.g. playerBuffer 30000 with
                    // playerDuration 20000 gives 20000. The Long duration is only converted when
                    // it is below the Int total.
                    if (playerDuration >= PlayerConfig2.PlayerState.playerBuffer) {
                        LogUtil.logDebug(logTag, "当前集最大缓存为：${PlayerConfig2.PlayerState.playerBuffer}")
                        PlayerConfig2.PlayerState.playerBuffer
                    } else {
                        LogUtil.logDebug(logTag, "当前集最大缓存为：${playerDuration}")
                        playerDuration.toInt()
                    }

                }

                else -> {
                    LogUtil.logDebug(logTag, "当前集最大缓存为：${DEFAULT_BUFFER_READY_MAX_MS}")
                    DEFAULT_BUFFER_READY_MAX_MS
                }
            }
        } else {
            LogUtil.logDebug(logTag, "当前集最大缓存为：${DEFAULT_BUFFER_READY_MAX_MS}")
            DEFAULT_BUFFER_READY_MAX_MS
        }
    }

    /**
     * 获取下下集最大缓存
     */
    fun getNextNextMaxBuffer(curMaxBuffer: Int, preMaxBuffer: Int): Int {
        val logTag = "PlayerUtils"
        LogUtil.logDebug(
            logTag,
            "获取下下集最大缓存\n   PlayerKV.playerBufferSwitch==" + PlayerConfig2.PlayerState.isPlayerBufferSwitch +
                "\n   PlayerKV.playerBufferType=" + PlayerConfig2.PlayerState.playerBufferType +
                "\n   curMaxBuffer=" + curMaxBuffer +
                "\n   preMaxBuffer=" + preMaxBuffer
        )
        // Unlike the other two functions, this checks only the switch. With playerBuffer 0, type 2
        // yields 0 and type 1 yields a negative difference that is clamped to 0.
        val nextNextMaxBuffer = if (PlayerConfig2.PlayerState.isPlayerBufferSwitch) {
            when (PlayerConfig2.PlayerState.playerBufferType) {
                3 -> {
                    LogUtil.logDebug(logTag, "获取下下集最大缓存,固定模式：${DEFAULT_BUFFER_READY_MIN_MS}毫秒")
                    DEFAULT_BUFFER_READY_MIN_MS
                }

                1 -> {
                    // Gives the episode after next whatever total remains after the current and
                    // previous caps, e.g. 30000 - 20000 - 5000 = 5000. A result at or below zero
                    // becomes 0.
                    val nextNextMaxBuffer = PlayerConfig2.PlayerState.playerBuffer - curMaxBuffer - preMaxBuffer
                    if (nextNextMaxBuffer > 0) {
                        LogUtil.logDebug(logTag, "获取下下集最大缓存大于0秒为:$nextNextMaxBuffer")
                        nextNextMaxBuffer
                    } else {
                        LogUtil.logDebug(logTag, "获取下下集最大缓存小于或等于0秒，设置为:0秒")
                        0
                    }
                }

                2 -> {
                    // Takes 10% with integer truncation, e.g. 12345 gives 1234.
                    val proportBufferReady = PlayerConfig2.PlayerState.playerBuffer * 1 / 10
                    LogUtil.logDebug(logTag, "获取下下集最大缓存,阶梯模式：${proportBufferReady}")
                    proportBufferReady
                }

                4 -> {
                    LogUtil.logDebug(logTag, "获取下下集最大缓存,固定模式：${PlayerConfig2.PlayerState.fixedBufferMs}毫秒")
                    PlayerConfig2.PlayerState.fixedBufferMs
                }

                else -> {
                    LogUtil.logDebug(logTag, "获取下下集最大缓存，未知类型:0")
                    0
                }
            }
        } else {
            LogUtil.logDebug(logTag, "获取下下集最大缓存为:0")
            0
        }
        return nextNextMaxBuffer
    }

    /**
     * 获取预加载集最大缓存
     */
    fun getPreloadMaxBuffer(curMaxBuffer: Int, preDuration: Int): Int {
        val logTag = "PlayerUtils"
        LogUtil.logDebug(
            logTag,
            "获取预加载集最大缓存" +
                "  PlayerKV.playerBufferSwitch==" + PlayerConfig2.PlayerState.isPlayerBufferSwitch +
                "  PlayerKV.playerBuffer==" + PlayerConfig2.PlayerState.playerBuffer +
                "  PlayerKV.playerBufferType==" + PlayerConfig2.PlayerState.playerBufferType +
                "  curMaxBuffer==" + curMaxBuffer +
                "  preDuration==" + preDuration
        )
        // Every typed branch is then capped by preDuration through minOf. The off branch returns
        // 3000 with no such cap.
        val preloadMaxBuffer = if (PlayerConfig2.PlayerState.isPlayerBufferSwitch && PlayerConfig2.PlayerState.playerBuffer > 0) {
            when (PlayerConfig2.PlayerState.playerBufferType) {
                3 -> {
                    LogUtil.logDebug(logTag, "获取预加载集最大缓存，返回固定值:${DEFAULT_BUFFER_READY_MIN_MS}")
                    DEFAULT_BUFFER_READY_MIN_MS
                }

                1 -> {
                    // Gives the preload episode the total left after curMaxBuffer, but never less
                    // than 3000. For example, playerBuffer 30000 with curMaxBuffer 20000 gives
                    // 10000, which minOf with preDuration 8000 reduces to 8000. A curMaxBuffer of
                    // 28000 leaves 2000 and falls back to 3000.
                    if (curMaxBuffer >= PlayerConfig2.PlayerState.playerBuffer) {
                        LogUtil.logDebug(logTag, "获取预加载集最大缓存，当前集已使用所有缓存时长:${DEFAULT_BUFFER_READY_MIN_MS}")
                        DEFAULT_BUFFER_READY_MIN_MS
                    } else {
                        if (PlayerConfig2.PlayerState.playerBuffer - curMaxBuffer > DEFAULT_BUFFER_READY_MIN_MS) {
                            val preloadBufferReady = PlayerConfig2.PlayerState.playerBuffer - curMaxBuffer
                            LogUtil.logDebug(logTag, "获取预加载集最大缓存，预加载集时长大于3，返回:${preloadBufferReady}")
                            preloadBufferReady
                        } else {
                            LogUtil.logDebug(logTag, "获取预加载集最大缓存，预加载集时长小于3，返回默认值:${DEFAULT_BUFFER_READY_MIN_MS}")
                            DEFAULT_BUFFER_READY_MIN_MS
                        }
                    }
                }

                2 -> {
                    // Takes 30%, e.g. playerBuffer 20000 gives 6000 before the preDuration cap.
                    val preloadBufferReady = PlayerConfig2.PlayerState.playerBuffer * 3 / 10
                    LogUtil.logDebug(logTag, "获取预加载集最大缓存，返回阶梯:${preloadBufferReady}")
                    preloadBufferReady
                }

                4 -> {
                    LogUtil.logDebug(logTag, "获取预加载集最大缓存，返回固定值:${DEFAULT_BUFFER_READY_MIN_MS}")
                    PlayerConfig2.PlayerState.preloadFixedBuffer
                }

                else -> {
                    LogUtil.logDebug(logTag, "获取预加载集最大缓存，返回默认值:${DEFAULT_BUFFER_READY_MIN_MS}")
                    DEFAULT_BUFFER_READY_MIN_MS
                }
            }.let { minOf(it, preDuration) }
        } else {
            DEFAULT_BUFFER_READY_MIN_MS
        }
        LogUtil.logDebug(logTag, "获取预加载集最大缓存为:${preloadMaxBuffer}")
        return preloadMaxBuffer
    }
}
