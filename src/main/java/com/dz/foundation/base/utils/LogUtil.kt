/*
 * Routes log calls at four levels through dispatchLog. It echoes a message to the platform log
 * while debugEnabled is set, always records it with LogCollector, and then forwards it to Timber
 * when logging is allowed. The many short aliases map onto logDebug, logAd, logInfo, logWarn,
 * logError, logErrorWithThrowable and logException. debugEnabled gates the platform echo and the
 * Timber debug level. The silent flag and the KvConfig log switch gate all Timber output from
 * dispatchLog.
 */
package com.dz.foundation.base.utils

import android.util.Log
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.data.kv.KvStore2
import timber.log.Timber

object LogUtil {
    private const val logLevelDebug = 1
    private const val logLevelInfo = 2
    private const val logLevelWarn = 3
    private const val logLevelError = 4

    private var debugEnabled = false
    /**
     * Read once when the object is first used; setSilent can override it later.
     */
    private var silent = EnvironmentFlags.isLogSilent()
            || RuntimeEnv.isLogSilent()

    @JvmStatic
    fun logAd(tag: String, msg: String) {
        // Collects and forwards at the info level, but echoes to the platform log at debug
        // priority.
        dispatchLog(logLevelInfo, tag, msg) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        dispatchLog(logLevelDebug, tag, msg) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun logDebugIf(tag: String, msg: String, enabled: Boolean) {
        // When enabled is false, the message skips collection and Timber entirely and reaches only
        // the platform log, and only while debugEnabled is set.
        if (enabled) {
            dispatchLog(logLevelDebug, tag, msg) {
                Log.d(tag, msg)
            }
        } else if (debugEnabled) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        dispatchLog(logLevelError, tag, msg) {
            Log.e(tag, msg)
        }
    }

    @JvmStatic
    fun logErrorWithThrowable(tag: String, msg: String, e: Throwable?) {
        // The throwable is passed through so that the error branch can hand it to Timber together
        // with the message.
        dispatchLog(logLevelError, tag, msg, e, block = { Log.e(tag, msg, e) })
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        dispatchLog(logLevelInfo, tag, msg) {
            Log.i(tag, msg)
        }
    }

    @JvmStatic
    fun isDebugEnabled() = debugEnabled

    @JvmStatic
    fun logException(tag: String, msg: String, tr: Throwable?) = logErrorWithThrowable(tag, msg, tr)

    @JvmStatic
    fun logException(tr: Throwable) {
        // Bypasses dispatchLog, so nothing reaches LogCollector. Timber receives the exception
        // whatever the silent flag, KvStore2 state or KvConfig switch.
        if (debugEnabled) {
            tr.printStackTrace()
        }
        Timber.tag("Exception").e(tr, "An exception occurred")
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String) {
        dispatchLog(logLevelWarn, tag, msg) {
            Log.w(tag, msg)
        }
    }

    // Other names the callers use for the levels above.
    @JvmStatic fun debug(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun d(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun logd(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun logD(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun log(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun self(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun logEvent(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun ys(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun f(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun b(tag: String, msg: String) = logDebug(tag, msg)
    @JvmStatic fun dAd(tag: String, msg: String) = logAd(tag, msg)
    @JvmStatic fun info(tag: String, msg: String) = logInfo(tag, msg)
    @JvmStatic fun i(tag: String, msg: String) = logInfo(tag, msg)
    @JvmStatic fun logI(tag: String, msg: String) = logInfo(tag, msg)
    @JvmStatic fun logi(tag: String, msg: String) = logInfo(tag, msg)
    @JvmStatic fun warn(tag: String, msg: String) = logWarn(tag, msg)
    @JvmStatic fun w(tag: String, msg: String) = logWarn(tag, msg)
    @JvmStatic fun logW(tag: String, msg: String) = logWarn(tag, msg)
    @JvmStatic fun error(tag: String, msg: String) = logError(tag, msg)
    @JvmStatic fun loge(tag: String, msg: String) = logError(tag, msg)
    @JvmStatic fun logE(tag: String, msg: String) = logError(tag, msg)
    @JvmStatic fun e(tag: String, msg: String, e: Throwable? = null) = logErrorWithThrowable(tag, msg, e)
    @JvmStatic fun eWithException(tag: String, msg: String, e: Throwable?) = logErrorWithThrowable(tag, msg, e)
    @JvmStatic fun printStackTrace(tr: Throwable) = logException(tr)
    /**
     * Unlike i(tag, msg), this overload logs the throwable as an exception rather than at the info
     * level.
     */
    @JvmStatic fun i(tr: Throwable) = logException(tr)
    @JvmStatic fun isDebug() = debugEnabled
    @JvmStatic fun isDebugMode() = debugEnabled

    fun isSilent(): Boolean {
        return silent
    }

    /**
     * The echo and the collector run before any gate, so a silent run or an uninitialised KvStore2
     * still collects every message. KvStore2 is checked before KvConfig is read. Example: with
     * debugEnabled false, a debug message is collected but neither echoed nor sent to Timber. An
     * info message in the same state reaches Timber when the switch is on.
     */
    fun dispatchLog(level: Int, tag: String, msg: String, throwable: Throwable? = null, block: () -> Unit) {
        if (debugEnabled) {
            block()
        }
        LogCollector.appendLog(level, tag, msg)
        if (silent) {
            return
        }
        if (!KvStore2.isInitialized()) {
            return
        }

        if (KvConfig.isLogEnabled().not()){
            return
        }

        // A level outside 1 to 4 matches no branch, so such a message is only collected.
        when (level) {
            logLevelDebug -> {
                if (debugEnabled) {
                    Timber.tag(tag).d(msg)
                }
            }

            logLevelInfo -> {
                Timber.tag(tag).i(msg)
            }

            logLevelWarn -> Timber.tag(tag).w(msg)
            logLevelError -> Timber.tag(tag).e(throwable,msg)
        }
    }

    fun setDebugEnabled(enabled: Boolean) {
        this.debugEnabled = enabled
    }

    fun setSilent(silent: Boolean) {
        this.silent = silent
    }
}
