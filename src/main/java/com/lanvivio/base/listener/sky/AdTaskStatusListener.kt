package com.lanvivio.base.listener.sky

/**
 * 激励任务（下载、安装、浏览）的进度回调
 */
interface AdTaskStatusListener {
    fun onDownloadCompleted()

    fun onInstallCompleted()

    /** 浏览任务还差多少毫秒 */
    fun onViewedTimeChange(remainMs: Long)

    fun canGetReward(canGet: Boolean)

    fun hasRewarded(): Boolean

    /** 行为激励开关（下载即奖励）是否打开 */
    fun isBehaviorRewardSwitchOn(): Boolean
}
