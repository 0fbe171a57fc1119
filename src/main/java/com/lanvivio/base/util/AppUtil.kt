package com.lanvivio.base.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

object AppUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val lastPrint = HashMap<String, Long>()
    private const val FAST_PRINT_MS = 1000L

    @JvmStatic
    fun isUIThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun runOnUiThread(task: Runnable) {
        if (isUIThread()) task.run() else mainHandler.post(task)
    }

    @JvmStatic
    fun runOnUiThreadAtFrontQueue(task: Runnable) {
        mainHandler.postAtFrontOfQueue(task)
    }

    /**
     * 同一个 key 在 1 秒内再次打印时返回 true（调用方据此跳过日志）。
     */
    @JvmStatic
    @Synchronized
    fun isFastPrint(key: String): Boolean {
        val now = System.currentTimeMillis()
        val last = lastPrint[key]
        if (last != null && now - last < FAST_PRINT_MS) return true
        lastPrint[key] = now
        return false
    }

    fun getStackTraceLevel(level: Int): String {
        return Thread.currentThread().stackTrace.drop(3).take(level).joinToString("\n") { it.toString() }
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun dp2px(dp: Float): Float = dp * ApplicationHolder.get().resources.displayMetrics.density
}
