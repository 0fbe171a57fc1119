package com.dz.business.theatre.refactor.component.autoPlay

import com.dz.foundation.base.utils.LogUtil

/** The log of the cards' auto-play player (CardBookPlayer, the card items). */
object AutoPlayLogger {
    private const val TAG = "AutoPlay"

    fun debug(msg: String) = LogUtil.logDebug(TAG, msg)

    fun info(msg: String) = LogUtil.logInfo(TAG, msg)

    /** The items' trace points. */
    object TraceLog {
        fun log(msg: String) = LogUtil.logDebug("$TAG-trace", msg)
    }
}

/** The log of the auto-play's schedule (AutoPlayerViewModel). */
object TraceLog {
    private const val TAG = "AutoPlayTrace"

    fun debug(msg: String) = LogUtil.logDebug(TAG, msg)

    fun info(msg: String) = LogUtil.logInfo(TAG, msg)

    fun error(msg: String) = LogUtil.logError(TAG, msg)
}

/** How long a card's video may take from attach (or resume) to playing before its callback hears onBufferTimeout. */
object AutoPlayTimeout {
    var timeoutMills: Long = 5000L
}
