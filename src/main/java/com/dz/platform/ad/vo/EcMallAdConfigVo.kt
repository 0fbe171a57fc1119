/*
 * Wraps ad task counters: count is the number of tasks still rewarded and awardNum the gold per
 * task, and the getters derive the completed count and gold totals from them. totalCount is the
 * only mutable field, so values read after setTotalCount use the new total.
 */
package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean
import com.dz.foundation.base.utils.LogUtil

data class EcMallAdConfigVo(
    private var totalCount: Int = 0,
    private val count: Int = 0,
    private val waitTime: Long = 0,
    private val awardNum: Int = 0,
    @get:JvmName("taskIdValue") val taskId: Int = 0,
) : BaseBean() {

    // The delivered totalCount is the total task count.
    private fun resolvedTotalCount(): Int =
        totalCount

    val allRewardTaskCount: Int get() = resolvedTotalCount()
    val allRewardTaskGold: Int get() = resolvedTotalCount() * awardNum

    fun getBrowseTaskDesc(second: Int) =
        "浏览${second}秒立得，当前已完成$completedTaskCount/${resolvedTotalCount()}次"

    /**
     * Example: totalCount 5 and count 2 give 3; a count above totalCount gives a negative result.
     */
    val completedTaskCount: Int
        get() = resolvedTotalCount() - count

    val leftRewardTaskGold: Int
        get() = count * awardNum

    val rewardTaskCount: Int
        get() = count

    val rewardTaskGold: Int
        get() = awardNum

    fun getTaskId(): Int = taskId

    fun nextHaveRewardTask(): Boolean {
        LogUtil.logDebug("EcMallAdConfigVo", "nextHaveRewardTask() count:$count waitTime:$waitTime currentTime:${System.currentTimeMillis()} ${waitTime - System.currentTimeMillis()}")
        // waitTime is compared with the current epoch milliseconds, so this is true only once that
        // time has passed.
        return count > 0 && waitTime < System.currentTimeMillis()
    }

    /**
     * Replaces the delivered total task count.
     */
    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }
}
