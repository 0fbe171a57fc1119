/*
 * Counts rewarded-video exposures per day in AdDataStore and turns a finished day's count into a
 * user level from 0 to 3. On the first exposure of a new day, recordRewardExposure sets the level
 * from the stored count and restarts the count at 1; on later exposures that day it adds 1.
 * refreshLevelOnAppStart makes the same day change at launch but restarts the count at 0.
 * canPreloadRewardAd then compares the stored level with the preset minimum. Both writers do
 * nothing while preload is off.
 */
package com.dz.platform.ad.utils

import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.data.AdDataStore

/**
 * 激励视频用户等级管理器
 * 
 * 功能：
 * 跟踪用户激励视频广告曝光并根据曝光数计算用户等级
 * 
 * 等级体系：
 * - 用户等级：0-3（根据曝光数与轻度、中度阈值分类）
 */
object RewardAdUserLevelManager {

    private const val TAG = "RewardAdUserLevelManager"

    /**
     * 根据曝光数计算用户等级
     * @param count 曝光数
     * @return 用户等级（0-无运营数据，1-新手，2-轻度，3-重度）
     */
    fun calculateUserLevel(count: Int): Int {
        // Zero or negative counts, as after a day without exposures, give level 0.
        if (count <= 0) {
            return 0 // 小于等于0为无运营数据
        }
        val lightThreshold = AdDataStore.instance.getLightThreshold()
        val mediumThreshold = AdDataStore.instance.getMediumThreshold()
        LogUtil.logDebug(
            "${TAG}",
            "calculateLevelFromCount 根据曝光数计算用户等级，曝光数：${count}，轻度阈值：${lightThreshold}，中度阈值：${mediumThreshold}"
        )
        // The thresholds are read on each call; for example, light 3 and medium 10 map count 3 to
        // 1, counts 4 and 10 to 2, and count 11 to 3.
        return when {
            count in 1..lightThreshold -> 1 // 1-轻度阈值为新手
            count in (lightThreshold + 1)..mediumThreshold -> 2 // 轻度阈值+1到中度阈值为轻度
            count >= mediumThreshold + 1 -> 3 // 大于中度阈值为重度
            else -> 0
        }
    }

    /**
     * 检查是否需要启用激励视频预加载
     * @return 是否需要预加载
     */
    fun canPreloadRewardAd(): Boolean {
        LogUtil.logDebug(
            "${TAG}",
            "canPreloadRewardAd 检查是否可以预加载激励视频广告，预加载开关：${AdDataStore.instance.isPreloadEnabled()}，用户等级：${AdDataStore.instance.getUserLevel()}，预设最低用户等级：${AdDataStore.instance.getPresetMinLevel()}"
        )
        // Both the preload switch and a level at or above the preset minimum are required.
        return AdDataStore.instance.isPreloadEnabled() && AdDataStore.instance.getUserLevel() >= AdDataStore.instance.getPresetMinLevel()
    }

    /**
     * 记录激励视频曝光
     */
    fun recordRewardExposure() {
        // While preload is off nothing is counted, so the count, date and level stay as last
        // stored.
        try {
            // 检查预加载是否启用
            if (!AdDataStore.instance.isPreloadEnabled()) {
                LogUtil.logDebug(
                    "${TAG}",
                    "recordRewardAdExposure 激励视频预加载未启用，不记录曝光"
                )
                return
            }
            val today = DeviceInfo2.instance.getTodayDate()
            // The date is compared as DeviceInfo2 returns it; a match means another exposure on
            // the same day.
            if (today == AdDataStore.instance.getLastExposureDate()) {
                // 同一天内，曝光数增加
                AdDataStore.instance.setExposureCount(
                    AdDataStore.instance.getExposureCount() + 1
                )
                LogUtil.logDebug(
                    "${TAG}",
                    "recordRewardAdExposure 同一天内曝光，曝光数增加，当前曝光数：${AdDataStore.instance.getExposureCount()}"
                )
            } else {
                // 跨天，重置曝光数，并将旧的曝光数转换为用户等级
                AdDataStore.instance.setUserLevel(
                    calculateUserLevel(
                        AdDataStore.instance.getExposureCount()
                    )
                )
                // The level is computed before the count is overwritten because it comes from the
                // last stored day's count, however many days ago that day was.
                AdDataStore.instance.setLastExposureDate(today)
                // Starts at 1 since this call is itself the new day's first exposure.
                AdDataStore.instance.setExposureCount(1)
                LogUtil.logDebug(
                    "${TAG}",
                    "recordRewardAdExposure 新的一天，重置曝光数，当前曝光数：${AdDataStore.instance.getExposureCount()}，用户等级：${AdDataStore.instance.getUserLevel()}"
                )
            }

        } catch (e: Exception) {
            // Errors are only printed; writes made before the failure are kept.
            e.printStackTrace()
        }
    }

    /**
     * 应用启动时刷新用户等级
     */
    fun refreshLevelOnAppStart() {
        try {
            // 检查预加载是否启用
            if (!AdDataStore.instance.isPreloadEnabled()) {
                LogUtil.logDebug(
                    "${TAG}",
                    "refreshLevelOnAppStart 激励视频预加载未启用，不刷新用户等级"
                )
                return
            }
            val today = DeviceInfo2.instance.getTodayDate()
            // Only a day change does anything here, so repeated launches on one day keep the
            // running count.
            if (today != AdDataStore.instance.getLastExposureDate()) {
                // 跨天，重置曝光数，并将旧的曝光数转换为用户等级
                AdDataStore.instance.setUserLevel(
                    calculateUserLevel(
                        AdDataStore.instance.getExposureCount()
                    )
                )
                AdDataStore.instance.setLastExposureDate(today)
                // Starts at 0 because a launch is not an exposure; the first exposure today then
                // takes the same-day branch and adds 1.
                AdDataStore.instance.setExposureCount(0)
                LogUtil.logDebug(
                    "${TAG}",
                    "refreshLevelOnAppStart 新的一天，重置曝光数，当前曝光数：${AdDataStore.instance.getExposureCount()}，用户等级：${AdDataStore.instance.getUserLevel()}"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
