/*
 * Counts daily welfare page visits in WelfareKV and decides, for each experiment, whether a
 * logged-in user counts as high frequency. recordPageVisit and refreshOnAppStart both roll the
 * counters over when the date changes, moving the old day's count into the last-active-day slot.
 * isHighFrequencyUser checks today's count and then the last-active-day count against a threshold.
 * On a hit it reports one UV event per experiment, and it keeps track of reported experiments in
 * memory only.
 */
package com.dz.business.welfare

import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.welfare.data.WelfareKV
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LogUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * 高频用户判定管理器
 * 负责记录页面访问数据并判定是否为高频用户
 */
object WelfareHighFreqManager {

    /**
     * Holds the experiments already reported in this process. putIfAbsent lets only the first
     * caller report, even across threads.
     */
    val uvReportedExperiments = ConcurrentHashMap<String, Boolean>()

    /**
     * 根据实验阈值动态判定当前用户是否为高频用户
     * threshold=-1 表示所有已登录用户触发
     */
    fun isHighFrequencyUser(experiment: String, threshold: Int): Boolean {
        // Any threshold of zero or below, not only -1, reduces the check to login state and
        // reports nothing.
        if (threshold <= 0) return CommInfoUtil.isLogin()
        // 未登录不判定为高频用户
        if (!CommInfoUtil.isLogin()) return false
        // 当日访问次数达到一定阈值
        if (WelfareKV.welfareVisitCount >= threshold) {
            // Example: with threshold 3 and a count of 3 today, the hit is reported as today and
            // the last-day count is not checked.
            reportHighFreqUVIfNeeded(experiment, "today", threshold)
            LogUtil.logDebug(
                "WelfareHighFreqManager",
                "isHighFrequencyUser experiment:$experiment, 当日访问次数 ${WelfareKV.welfareVisitCount} 已达到阈值 $threshold，判定为高频用户"
            )
            return true
        }
        // 上一个活跃日访问次数达到一定阈值
        if (WelfareKV.welfareLastActiveDayVisitCount >= threshold) {
            reportHighFreqUVIfNeeded(experiment, "lastDay", threshold)
            LogUtil.logDebug(
                "WelfareHighFreqManager",
                "isHighFrequencyUser experiment:$experiment, 最近一个活跃日访问次数 ${WelfareKV.welfareLastActiveDayVisitCount} 已达到阈值 $threshold，判定为高频用户"
            )
            return true
        }
        return false
    }

    /**
     * 记录福利页面访问
     */
    fun recordPageVisit() {
        try {
            val today = DeviceInfo2.getToday()
            if (today == WelfareKV.welfareVisitDate) {
                // 同一天内，访问次数+1
                WelfareKV.welfareVisitCount = WelfareKV.welfareVisitCount + 1
                LogUtil.logDebug(
                    "WelfareHighFreqManager",
                    "recordWelfarePageVisit 同一天内访问，当前访问次数：${WelfareKV.welfareVisitCount}"
                )
            } else {
                // 新的一天，重置访问次数
                if (WelfareKV.welfareVisitDate.isNotEmpty()) {
                    // An empty stored date means no earlier day was recorded, so the
                    // last-active-day count is left unchanged.
                    WelfareKV.welfareLastActiveDayVisitCount = WelfareKV.welfareVisitCount
                }
                WelfareKV.welfareVisitDate = today
                // The first visit of a new day counts as 1, whereas refreshOnAppStart starts a new
                // day at 0.
                WelfareKV.welfareVisitCount = 1
                LogUtil.logDebug("WelfareHighFreqManager", "recordWelfarePageVisit 新的一天，重置访问次数")
            }
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("WelfareHighFreqManager", "recordWelfarePageVisit 异常", e)
        }
    }

    /**
     * 每次 App 启动时调用，幂等：跨天时归档今日数据并重置计数
     */
    fun refreshOnAppStart() {
        try {
            val today = DeviceInfo2.getToday()
            // A second call on the same day changes nothing, because the date already matches.
            if (today != WelfareKV.welfareVisitDate) {
                // 跨天前先归档：上次有访问记录，将其作为"最近活跃日"
                if (WelfareKV.welfareVisitDate.isNotEmpty()) {
                    WelfareKV.welfareLastActiveDayVisitCount = WelfareKV.welfareVisitCount
                }
                WelfareKV.welfareVisitDate = today
                // Example: stored date yesterday with 5 visits; afterwards the last-active-day
                // count is 5 and today's count is 0, and a later visit today makes it 1.
                WelfareKV.welfareVisitCount = 0
                LogUtil.logDebug("WelfareHighFreqManager", "refreshOnAppStart 新的一天，重置访问次数")
            }
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("WelfareHighFreqManager", "refreshOnAppStart 异常", e)
        }
    }

    /**
     * 每个实验只上报一次 UV，避免重复
     */
    fun reportHighFreqUVIfNeeded(experiment: String, source: String, threshold: Int) {
        // The experiment is marked before tracking, so if its report throws it is never tried
        // again.
        if (uvReportedExperiments.putIfAbsent(experiment, true) != null) return
        try {
            val message = "高频用户UV命中，experiment=$experiment, threshold=$threshold, source=$source"
            // The hit is sent as an error-level event with a fixed title and a message that
            // carries the experiment, threshold and source.
            DzTrackEvents.adClose()
                .error()
                .title("福利页高频命中")
                .message(message)
                .track()
            LogUtil.logDebug(
                "WelfareHighFreqManager",
                "reportHighFreqUVIfNeeded 已上报 UV，experiment=$experiment, threshold=$threshold, source=$source"
            )
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("WelfareHighFreqManager", "reportHighFreqUVIfNeeded 上报失败", e)
        }
    }
}
