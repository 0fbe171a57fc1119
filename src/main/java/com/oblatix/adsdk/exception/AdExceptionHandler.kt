/*
 * Installs a process-wide uncaught exception handler that reports crashes whose stack traces
 * contain frames from the SDK's own packages, then passes the crash on. Constructing the single
 * instance saves the existing default handler and replaces it. On a crash it reports the full
 * trace, waits briefly, and then delegates to the saved handler, or kills the process if there was
 * none.
 */
package com.oblatix.adsdk.exception

import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.util.AdUtils
import java.io.PrintWriter
import java.io.StringWriter

class AdExceptionHandler : Thread.UncaughtExceptionHandler {

    /**
     * The handler that was installed before this one; when it is null, the process is killed
     * instead of delegating.
     */
    private var mDefaultExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Delay in milliseconds after reporting and before the crash is handed on.
     */
    private val SLEEP_TIMEOUT_MS = 500L

    private fun killProcessAndExit() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid())
            // System.exit runs only if killProcess returns; errors from either call are swallowed.
            System.exit(10)
        } catch (e1: Throwable) {
        }

    }

    companion object {
        private var sInstance: AdExceptionHandler? = null

        fun init() {
            // Only the first call creates an instance, so the default handler is replaced just
            // once.
            if (sInstance == null) {
                sInstance = AdExceptionHandler()
            }
        }

        /**
         * 捕获自己App Crash 记录并上报
         */
        @JvmStatic
        fun reportAdCrashed(e: Throwable) {
            try {
                val info = StringWriter()
                val printWriter = PrintWriter(info)
                e.printStackTrace(printWriter)
                // Every chained cause is appended, so an SDK frame that appears only deep in the
                // cause chain still matches the package filter below.
                var cause: Throwable? = e.cause
                while (cause != null) {
                    cause.printStackTrace(printWriter)
                    cause = cause.cause
                }
                printWriter.close()
                val result = info.toString()

                // Only traces with frames from com.oblatix. or cn.oblatix. packages are reported; any
                // other crash is only forwarded.
                if (result.contains("at com.oblatix.") || result.contains("at cn.oblatix.")) {
                    //保证是自己的问题
                    adLog("Crash occurred: $result")
                    AdUtils.reportAdCrashed(e.javaClass.simpleName, result, System.currentTimeMillis())
                }
            } catch (e2: Throwable) {
                e2.printStackTrace()
            }

        }

        fun throwException() {
            throw RuntimeException("OblatixAdExceptionHandler")
        }
    }

    init {
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler must be read before this one is registered; otherwise this handler
        // would delegate to itself.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            reportAdCrashed(e)
            // Pause before handing over to the default handler.
            try {
                Thread.sleep(SLEEP_TIMEOUT_MS)
            } catch (ignored: InterruptedException) {
                ignored.printStackTrace()
            }

        } catch (ignored: Throwable) {
            try {
                ignored.printStackTrace()
            } catch (e3: Throwable) {
                // If even printing fails, the method returns without reaching the saved handler or
                // killing the process.
                return
            }
        }

        try {
            if (mDefaultExceptionHandler != null) {
                mDefaultExceptionHandler?.uncaughtException(t, e)
            } else {
                killProcessAndExit()
            }
        } catch (ignored: Throwable) {
        }
    }
}
