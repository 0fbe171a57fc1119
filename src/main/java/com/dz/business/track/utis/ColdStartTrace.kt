/*
 * Logs cold-start timing to the debug log under the "ColdStart" tag, gated by two switches read
 * from shared preferences. init must run first: until it does, both switches are false, and
 * logStage and logColdStartSummary return at once. logStage prints one line per stage, giving the
 * time since SpeedUtil's switch time and the time since the previous stage, and can append
 * getMemoryInfo's thread, heap, native and CPU figures. logColdStartSummary prints SpeedUtil's
 * status values, then each recorded time point as an offset from that same start. lastStageTime
 * and lastCpuTime keep the previous sample so each call can report a delta.
 */
package com.dz.business.track.utis

import android.content.Context
import android.os.Debug
import android.os.Process
import com.dz.business.base.SpeedUtil
import com.dz.foundation.base.utils.LogUtil
import java.io.File
import java.io.IOException

object ColdStartTrace {

    /**
     * Gates both logStage and logColdStartSummary. It is volatile so a value written by init on
     * one thread is seen by callers on other threads.
     */
    @Volatile
    private var enableRealtimeLog: Boolean = false

    // 来控制内存/CPU/线程相关的日志输出
    @Volatile
    private var enableCollectPerformanceData: Boolean = false

    /**
     * Missing keys default to false, and any Throwable while reading forces both switches back to
     * false, so a failed read leaves all logging off.
     */
    fun init(context: Context) {
        try {
            val sp = context.applicationContext
                . getSharedPreferences("sp_multi_process", Context.MODE_MULTI_PROCESS)
            enableRealtimeLog = sp.getBoolean("debug_enable_real_time_log", false)
            enableCollectPerformanceData = sp.getBoolean("debug_enable_collect_performance_log", false)
            LogUtil.logDebug(
                "ColdStart",
                "init: enableRealtimeLog=$enableRealtimeLog, enableCollectPerformanceData=$enableCollectPerformanceData"
            )
        } catch (e: Throwable) {
            enableRealtimeLog = false
            enableCollectPerformanceData = false
        }
    }

    /**
     * Wall-clock milliseconds of the previous logStage call. It is 0 before the first call, so
     * that call reports Δ0ms.
     */
    private var lastStageTime  = 0L
    /**
     * Process CPU milliseconds at the previous getMemoryInfo call. It is 0 before the first call,
     * so that call reports cpu+0ms.
     */
    private var lastCpuTime    = 0L

    // ========== 实时日志（每个阶段 1 行） ==========
    fun logStage(stage: String) {
        if (!enableRealtimeLog) return
        val now = System.currentTimeMillis()
        val coldStartTime = SpeedUtil.getSwitchTime()
        // With no switch time yet (0 or less), the line shows T+-1ms instead of an offset from the
        // epoch. Example: switch time 1000 and now 1450 give T+450ms; a previous stage at 1300
        // gives Δ150ms.
        val total = if (coldStartTime > 0) now - coldStartTime else -1L
        val delta = if (lastStageTime > 0) now - lastStageTime else 0L
        lastStageTime = now

        // Memory figures are added only when both switches are on. Because getMemoryInfo also
        // advances lastCpuTime, each CPU delta covers only the span since the previous stage
        // logged with memory info.
        val memInfo = if (enableCollectPerformanceData) " | ${getMemoryInfo()}" else ""
        LogUtil.logDebug(
            "ColdStart",
            "✅ $stage | T+${total}ms | Δ${delta}ms$memInfo"
        )
    }

    // ========== 最终汇总 ==========
    fun logColdStartSummary() {
        if (!enableRealtimeLog) return
        val start = SpeedUtil.getSwitchTime()
        // The summary needs a positive start time, since every printed offset is measured from it.
        if (start <= 0) return
        val end = System.currentTimeMillis()
        // The total runs up to the moment the summary is printed, not up to the last recorded
        // step.
        val total = end - start

        LogUtil.logDebug("ColdStart", "━━━━━━━━━━ 冷启动完成摘要 ━━━━━━━━━━")

        // ── 状态区：直接从 SpeedUtil 读 ──
        LogUtil.logDebug("ColdStart", "adStatus = ${SpeedUtil.getRetryCount()}  (1/2/3=无广告  4/6=广告失败  5=广告展示)")
        LogUtil.logDebug("ColdStart", "isHomePreload = ${SpeedUtil.isReportEnabled()}")
        LogUtil.logDebug("ColdStart", "isRenderCacheData = ${SpeedUtil.isUploadEnabled()}")
        LogUtil.logDebug("ColdStart", "videoType = ${SpeedUtil.getErrorCode()}")

        // ── App 初始化分段链路（从 SpeedUtil 设置时间点）──
        logStep("App.attachBaseContext",  start,                          start)
        // Each step from here is printed only if its recorded time is positive and not before
        // start. Unreached stages are therefore left out, and lines keep this fixed order rather
        // than being sorted by time.
        logStepIfReached("App.onCreate入口",         SpeedUtil.getResumeTime(),          start)
        logStepIfReached("CrashCapture初始化",        SpeedUtil.getPageLoadTime(),        start)
        logStepIfReached("PiKaChu初始化",             SpeedUtil.getVideoStartTime(),       start)
        logStepIfReached("主进程判断",                SpeedUtil.getVideoLoadTime(),        start)
        logStepIfReached("TheRouter初始化",           SpeedUtil.getBufferTime(),           start)
        logStepIfReached("DzRouter初始化",            SpeedUtil.getLastFrameTime(),        start)
        logStepIfReached("HiveSDK初始化",             SpeedUtil.getPlayStartTime(),        start)
        logStepIfReached("initAdSdk函数开始",         SpeedUtil.getStallTime(),            start)
        logStepIfReached("Tracker初始化",             SpeedUtil.getSeekTime(),             start)
        logStepIfReached("广告SDK初始化开始",          SpeedUtil.getPrepareTime(),          start)
        logStepIfReached("广告SDK初始化完成",          SpeedUtil.getCpuTime(),              start)
        logStepIfReached("App.onCreate完成",          SpeedUtil.getPauseTime(),            start)

        // ── Activity 链路 ──
        logStepIfReached("ColdSplashActivity.onCreate",  SpeedUtil.getSessionStart(),        start)
        logStepIfReached("ColdSplashActivity.finish",    SpeedUtil.getSessionEnd(),          start)
        logStepIfReached("MainActivity.onCreate",        SpeedUtil.getRenderCost(),          start)
        logStepIfReached("开屏页显示",                   SpeedUtil.getBatteryLevel(),         start)
        logStepIfReached("MainActivity首帧",             SpeedUtil.getLoadCost(),            start)
        logStepIfReached("MainActivity.onResume",        SpeedUtil.getColdStartTime(),       start)

        // ── 广告链路 ──
        if (SpeedUtil.getEndTime() > 0) {
            logStepIfReached("广告开始请求",              SpeedUtil.getEndTime(),             start)
        }
        // This single check covers both of the next two steps, so the second one is skipped
        // whenever getFpsCount is not positive, even if its own time is set.
        if (SpeedUtil.getFpsCount() > 0) {
            logStepIfReached("广告展示",                  SpeedUtil.getFpsCount(),            start)
            logStepIfReached("广告结束/跳过",             SpeedUtil.getCostTime(),            start)
        }

        // ── 1103 数据请求 ──
        logStepIfReached("1103请求开始",                  SpeedUtil.getRenderTime(),          start)
        logStepIfReached("1103请求完成",                  SpeedUtil.getParseTime(),            start)

        // ── 页面路由 ──
        logStepIfReached("HomeFragment.onCreate",         SpeedUtil.getWarmStartTime(),       start)
        logStepIfReached("HomeFragment.onResume",         SpeedUtil.getHotStartTime(),        start)
        logStepIfReached("推荐页.onCreate",               SpeedUtil.getFirstPageTime(),       start)
        logStepIfReached("推荐页.onResume",               SpeedUtil.getFirstFrameTime(),      start)

        // ── 1113 + ViewHolder ──
        logStepIfReached("1113请求开始",                  SpeedUtil.getAdLoadTime(),          start)
        logStepIfReached("1113响应(IO线程)",              SpeedUtil.getIoResponseTime(),      start)
        logStepIfReached("主线程收到1113数据",            SpeedUtil.getInitTime(),             start)
        logStepIfReached("UI收到1113数据",                SpeedUtil.getLoginTime(),            start)
        logStepIfReached("ViewHolder创建",                SpeedUtil.getRequestTime(),          start)
        logStepIfReached("ViewHolder渲染完成",            SpeedUtil.getResponseTime(),         start)
        logStepIfReached("剧名/内容展示",                 SpeedUtil.getDownloadTime(),         start)

        // ── 播放器链路 ──
        logStepIfReached("播放器init开始",                SpeedUtil.getDiskPeak(),             start)
        logStepIfReached("VP2 pageSelected",              SpeedUtil.getMemoryPeak(),           start)
        logStepIfReached("播放器init完成",                SpeedUtil.getFpsSum(),               start)
        logStepIfReached("播放器解码开始",                SpeedUtil.getFpsMax(),               start)
        logStepIfReached("播放器onPrepare",               SpeedUtil.getMaxSpeed(),             start)
        logStepIfReached("视频ready",                     SpeedUtil.getCacheTime(),            start)
        logStepIfReached("首帧播放🎬",                   SpeedUtil.getLagTime(),              start)

        LogUtil.logDebug("ColdStart", "━━━━━━━━━━ 总耗时约 ${total}ms ━━━━━━━━━━")
    }

    /**
     * Prints with no check, so a time of 0 would appear as a large negative offset.
     */
    fun logStep(label: String, time: Long, start: Long) {
        LogUtil.logDebug("ColdStart", "  $label → T+${time - start}ms")
    }

    /**
     * Example: start 5000 and time 5320 print T+320ms; a time of 0 or 4990 prints nothing.
     */
    fun logStepIfReached(label: String, time: Long, start: Long) {
        if (time > 0 && time >= start) {
            LogUtil.logDebug("ColdStart", "  $label → T+${time - start}ms")
        }
    }

    // ========== 内存监控 ==========
    fun getMemoryInfo(): String {
        // Figures are converted to whole MB by integer division, so 52 MB plus 999 KB shows as 52.
        // Heap use is totalMemory minus freeMemory, measured against maxMemory.
        val jvm      = Runtime.getRuntime()
        val jvmUsed  = (jvm.totalMemory() - jvm.freeMemory()) / 1024 / 1024
        val jvmMax   = jvm.maxMemory() / 1024 / 1024
        val native   = Debug.getNativeHeapAllocatedSize() / 1024 / 1024
        val threads  = getThreadCount()
        // Process.getElapsedCpuTime gives the CPU milliseconds this process has used. Only the
        // difference from the previous call is shown.
        val cpuMs    = Process.getElapsedCpuTime()
        val deltaCpu = if (lastCpuTime > 0) cpuMs - lastCpuTime else 0L
        lastCpuTime  = cpuMs
        return "thr=$threads | heap=$jvmUsed/${jvmMax}MB | native=${native}MB | cpu+${deltaCpu}ms"
    }

    /**
     * Reads /proc/self/status, takes the first line that starts with "Threads:", splits it on
     * whitespace and parses the second token, so "Threads:\t42" gives 42. It returns null, shown
     * as thr=null, when the file is missing, the line is absent, the token is not a number, or
     * reading throws IOException.
     */
    fun getThreadCount(): Int? = try {
        val status = File("/proc/self/status")
        if (status.exists()) {
            val threadsLine = status.readLines()
                .firstOrNull { it.startsWith("Threads:") }
            if (threadsLine == null) {
                LogUtil.logInfo("ColdStart", "/proc/self/status 中未找到 Threads 字段")
                null
            } else {
                threadsLine.split("\\s+".toRegex())[1].toIntOrNull()
                    ?: run {
                        LogUtil.logInfo("ColdStart", "线程数解析失败: $threadsLine")
                        null
                    }
            }
        } else {
            LogUtil.logInfo("ColdStart", "/proc/self/status 文件不存在，无法获取线程数")
            null
        }
    } catch (e: IOException) {
        LogUtil.logInfo("ColdStart", "Thread sampler /proc/self/status 失败:${e.message}")
        null
    }
}
