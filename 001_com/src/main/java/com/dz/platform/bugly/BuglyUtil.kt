package com.dz.platform.bugly

import android.content.Context
import com.dz.foundation.base.utils.LogUtil

/**
 * Crash reporting. The Bugly SDK is not in this build: a crash is written to the log with the user
 * id and the app's common info, then handed on to the handler that was there before.
 */
object BuglyUtil {
    private var userId = ""

    fun init(context: Context, setting: Int, commInfo: Any?) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            LogUtil.logError("Bugly", "crash in ${context.packageName} (setting $setting) user=$userId info=$commInfo: $error")
            previous?.uncaughtException(thread, error)
        }
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }
}
