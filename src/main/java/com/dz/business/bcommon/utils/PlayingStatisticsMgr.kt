package com.dz.business.bcommon.utils

import android.os.SystemClock
import com.dz.business.base.utils.PlayDurationUtil

/**
 * 观看时长统计：startStatistics 开始给一部剧计时，stopStatistics 结束并累加。
 * 未上报的时长按剧汇总（秒），上报给福利任务后清零；总观看时长在进程内一直累加，当天的另记入 [PlayDurationUtil]。
 */
object PlayingStatisticsMgr {

    private val durations = LinkedHashMap<String, Float>()
    private var currentBookId: String? = null
    private var startedAt = 0L
    private var totalPlayTime = 0f

    @Synchronized
    fun startStatistics(bookId: String) {
        stopStatistics()
        currentBookId = bookId
        startedAt = SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun stopStatistics() {
        val bookId = currentBookId ?: return
        durations[bookId] = (durations[bookId] ?: 0f) + countRunning()
        currentBookId = null
    }

    /** 进程内累计观看秒数（含正在计时的部分）。 */
    @Synchronized
    fun getPlayTime(): Float = totalPlayTime + runningSeconds()

    /** 未上报的观看秒数。 */
    @Synchronized
    fun getPlayingDuration(): Float = durations.values.sum() + runningSeconds()

    /** 未上报的观看秒数，按剧汇总。 */
    @Synchronized
    fun getPlayingDurationMap(): Map<String, Float> {
        val map = LinkedHashMap(durations)
        currentBookId?.let { map[it] = (map[it] ?: 0f) + runningSeconds() }
        return map
    }

    /** 各剧未上报的整秒数，福利页展示时带给页面。 */
    @Synchronized
    fun getBookReads(): Map<String, Long> = getPlayingDurationMap().mapValues { it.value.toLong() }

    /** 时长已上报：清掉未上报部分，正在计时的从现在重新算。 */
    @Synchronized
    fun onReadTimeReported() {
        clear()
    }

    @Synchronized
    fun clear() {
        durations.clear()
        if (currentBookId != null) countRunning()
    }

    @Synchronized
    fun reset() {
        clear()
    }

    /** 正在计时的秒数记入总时长和当天时长，并从现在重新计时。 */
    private fun countRunning(): Float = runningSeconds().also {
        totalPlayTime += it
        PlayDurationUtil.addPlayDuration((it * 1000).toLong())
        startedAt = SystemClock.elapsedRealtime()
    }

    private fun runningSeconds(): Float =
        if (currentBookId == null) 0f else (SystemClock.elapsedRealtime() - startedAt) / 1000f
}
