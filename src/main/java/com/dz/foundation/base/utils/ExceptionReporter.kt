package com.dz.foundation.base.utils

/**
 * Reports handled exceptions. The app ships no crash-report service here, so each report goes to
 * the log with its extras; sampleRate is the share of reports a service would keep.
 */
object ExceptionReporter {
    @JvmStatic
    @JvmOverloads
    fun reportSentry(message: String, throwable: Throwable? = null, sampleRate: Double = 1.0) {
        LogUtil.logErrorWithThrowable("ExceptionReporter", "$message (sampleRate=$sampleRate)", throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun reportException(tag: String, throwable: Throwable?, extras: Map<String, String?> = emptyMap(),
                        sampleRate: Double = 1.0) {
        LogUtil.logErrorWithThrowable("ExceptionReporter", "$tag $extras (sampleRate=$sampleRate)", throwable)
    }

    @JvmStatic
    fun report(tag: String, throwable: Throwable?) = reportException(tag, throwable)
}
