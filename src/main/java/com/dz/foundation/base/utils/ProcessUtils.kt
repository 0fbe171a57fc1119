/*
 * Finds out whether the current process is the app's main process, and what suffix names it. It
 * uses this to give each secondary process its own WebView data directory. getProcessInfo reads
 * the process name from the platform on Android P and later, and from ActivityManager before that;
 * a name containing ":" marks a secondary process. When no name can be found, it falls back to
 * AppModule.isMainProcess() and a PID-based suffix. setWebViewDataSuffix calls getProcessInfo and
 * sets a suffix only when the process is not the main one.
 */
package com.dz.foundation.base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.dz.foundation.base.module.AppModule

object ProcessUtils {

    /**
     * 进程信息
     */
    data class ProcessInfo(
        val isMainProcess: Boolean,
        val processSuffix: String,
        val processName: String
    )

    /**
     * 获取当前进程信息
     */
    fun getProcessInfo(context: Context): ProcessInfo {
        return try {
            // Application.getProcessName() exists only from API 28, hence the version split.
            val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                getProcessNameFromAm(context)
            }

            // Throwing here sends a null or empty name into the same fallback path as any other
            // failure.
            if (processName.isNullOrEmpty()) {
                throw IllegalStateException("Process name is null or empty")
            }

            val isMainProcess = !processName.contains(":")
            val processSuffix = if (isMainProcess) {
                "main"
            } else {
                // Characters outside letters, digits and underscore become "_", for example
                // "pkg:remote.web" gives the suffix "remote_web".
                processName.substringAfter(":").replace(Regex("[^a-zA-Z0-9_]"), "_")
            }

            ProcessInfo(
                isMainProcess = isMainProcess,
                processSuffix = processSuffix,
                processName = processName
            )
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("ProcessUtil", "Failed to get process name, falling back to PID-based detection", e)
            // 兜底：由 AppModule 判断是否为主进程
            val isMainProcess = try {
                // Any failure in this call counts as a non-main process, so the WebView step would
                // still set a suffix.
                AppModule.isMainProcess()
            } catch (ex: Exception) {
                LogUtil.logErrorWithThrowable("ProcessUtil", "AppModule.isMainProcess() failed, assuming non-main process", ex)
                false // 如果都失败了，假设是非主进程
            }

            // The PID changes between launches, so this suffix is not stable across restarts.
            val processSuffix = "pid_${android.os.Process.myPid()}"

            ProcessInfo(
                isMainProcess = isMainProcess,
                processSuffix = processSuffix,
                processName = "unknown"
            )
        }
    }

    /**
     * 通过 ActivityManager 获取进程名（兜底方案）
     */
    private fun getProcessNameFromAm(context: Context): String? {
        return try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val currentPid = android.os.Process.myPid()
            // Returns null when the list is null or has no entry for this PID, which makes
            // getProcessInfo take its fallback.
            manager.runningAppProcesses?.find { it.pid == currentPid }?.processName
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("ProcessUtil", "Failed to get process name via ActivityManager", e)
            null
        }
    }

    /**
     * 设置 WebView 数据目录后缀
     * 基于进程名自动设置，确保不同进程使用独立的数据目录
     */
    fun setWebViewDataSuffix(context: Context): Unit {
        // WebView.setDataDirectorySuffix exists only from API 28. It must run before the process
        // first uses WebView, or the platform throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        try {
            val info = getProcessInfo(context)
            if (!info.isMainProcess) {
                // 非主进程，使用进程名作为后缀
                android.webkit.WebView.setDataDirectorySuffix(info.processSuffix)
                LogUtil.logDebug(tag = "WebView", "Non-main process: WebView data directory suffix set to: ${info.processSuffix}")
            } else {
                // 主进程，不设置后缀（使用默认目录）
                LogUtil.logDebug(tag = "WebView", "Main process: Using default WebView data directory")
            }
        } catch (e: Exception) {
            // A failed setDataDirectorySuffix call lands here. The retry with a PID suffix is
            // logged, and if it throws as well the error is only logged.
            LogUtil.logErrorWithThrowable(tag = "WebView", "Failed to set WebView data directory suffix", e)
            // 兜底：使用 PID 作为后缀
            try {
                val fallbackSuffix = "pid_${android.os.Process.myPid()}"
                android.webkit.WebView.setDataDirectorySuffix(fallbackSuffix)
                LogUtil.logError(tag = "WebView", "Using fallback suffix: $fallbackSuffix")
            } catch (ex: Exception) {
                LogUtil.logErrorWithThrowable(tag = "WebView", "Failed to set fallback WebView data directory suffix", ex)
            }
        }
    }
}
