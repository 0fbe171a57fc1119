/*
 * Keeps two bounded histories of ping results, a long-running one and a recent one. Callers feed
 * them through the add methods and then ask whether the last entries are all good or all bad.
 * logSummaries averages the last three entries of each queue and writes the results to AppSettings
 * as text.
 */
package com.dz.business.base.network.quality.service

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.quality.PingStat
import com.dz.business.base.network.quality.PingStatLog
import java.util.Locale
import kotlin.collections.ArrayDeque

internal class PingStatWindow(val capacity: Int) {
    private val historyStats = ArrayDeque<PingStat>()
    private val recentStats = ArrayDeque<PingStat>()

    fun addHistory(stat: PingStat) = addBounded(historyStats, stat)
    fun addRecent(stat: PingStat) = addBounded(recentStats, stat)

    private fun addBounded(queue: ArrayDeque<PingStat>, stat: PingStat) {
        // Capacity must be at least 1, because at 0 the size check passes on an empty queue and
        // removeFirst throws. With capacity 3, adding a fourth stat drops the oldest one.
        if (queue.size >= capacity) queue.removeFirst()
        queue.addLast(stat)
    }

    fun summarize(analytics: ArrayDeque<PingStatLog>): Triple<Double, Double, Double> {
        // An empty list and any thrown exception both yield zeros. The returns inside this inline
        // runCatching block exit summarize itself.
        runCatching {
            if (analytics.isEmpty()) return Triple(0.0, 0.0, 0.0)
            var totalDelay = 0.0
            var totalLossRate = 0.0
            var totalNetRate = 0.0
            for (log in analytics) {
                totalDelay += log.avgDelay
                totalLossRate += log.lossRate
                totalNetRate += log.netRate
            }
            val count = analytics.size.toDouble()
            // Averages rounded to two decimal places
            return Triple(
                String.format(Locale.US, "%.2f", totalDelay / count).toDouble(),
                String.format(Locale.US, "%.2f", totalLossRate / count).toDouble(),
                String.format(Locale.US, "%.2f", totalNetRate / count).toDouble()
            )
        }
        return Triple(0.0, 0.0, 0.0)
    }

    /**
     * Each check is false while fewer than count entries exist, and a count of 0 gives true.
     */
    fun isHistoryAllGood(count: Int) = historyStats.size >= count && historyStats.takeLast(count).all { it.isGood }
    fun isRecentAllGood(count: Int) = recentStats.size >= count && recentStats.takeLast(count).all { it.isGood }
    fun isHistoryAllBad(count: Int) = historyStats.size >= count && historyStats.takeLast(count).all { !it.isGood }

    fun logSummaries() {
        val historySummary = ArrayDeque<PingStatLog>()
        val recentSummary = ArrayDeque<PingStatLog>()

        // Net rate is passed as 0.0, so the third stored average is always 0.0.
        historyStats.takeLast(3).forEach {
            historySummary.add(PingStatLog(it.avgDelay, it.lossRate, 0.0))
        }
        recentStats.takeLast(3).forEach {
            recentSummary.add(PingStatLog(it.avgDelay, it.lossRate, 0.0))
        }


        AppSettings.instance.setHistoryPingStat(summarize(historySummary).toString())
        AppSettings.instance.setRecentPingStat(summarize(recentSummary).toString())

    }

}
