package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/**
 * AB config playerBufferConfig_Android: the player's buffer switch, size and type, the buffer
 * optimisation and the preload durations (ms).
 */
data class PlayerBufferConfig(
    var open: Boolean = false,
    var buffer: Int = 0,
    var type: Int = -1,
    var dataSavingSwitch: Boolean = false,
    var newBufferOpt: Boolean = false,
    var bufferOptSwitch: Boolean = false,
    var bufferOptConfig: BufferOptConfig? = null,
    var preloadConfig: PreloadConfig = PreloadConfig()
) : BaseBean() {
    /** When the buffer optimisation applies: episodes and minutes watched in the session. */
    data class BufferOptConfig(
        var minSessionEpisodes: Int = 5,
        var minSessionDuration: Float = 5f,
        var playThreshold: Float = 0.5f,
        var minWatchedChapterIndex: Int = 2
    ) : BaseBean()

    data class PreloadConfig(
        var currentBufferSec: Int = 30000,
        var nextBufferSec: Int = 3000,
        var next2BufferSec: Int = 500,
        var next2BufferTriggerSec: Int = 12000
    ) : BaseBean()
}
