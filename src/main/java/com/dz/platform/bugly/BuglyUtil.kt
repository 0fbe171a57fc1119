package com.dz.platform.bugly

import android.app.Application
import com.dz.foundation.base.utils.ExceptionReporter

/**
 * Crash reporting: once started, an uncaught exception is reported (with the user id, the
 * setting and the app's common info) before the previous handler runs. Setting 0 is on; any
 * other value leaves crash reporting off.
 */
object BuglyUtil {
    @Volatile
    var userId: String = ""
        private set
    private var commInfo: Any? = null
    private var started = false

    @JvmStatic
    fun init(app: Application, setting: Int, commInfo: Any?) {
        this.commInfo = commInfo
        if (started || setting != 0) return
        started = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            ExceptionReporter.reportException(
                "crash", error,
                mapOf("userId" to userId, "thread" to thread.name, "package" to app.packageName, "commInfo" to this.commInfo?.toString())
            )
            previous?.uncaughtException(thread, error)
        }
    }

    @JvmStatic
    fun setUserId(id: String) {
        userId = id
    }
}
