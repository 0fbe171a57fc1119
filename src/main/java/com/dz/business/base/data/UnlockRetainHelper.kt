/*
 * Decides whether the unlock retain dialog may show and keeps a per-day show count, all stored in
 * AppSettings. The count and its date (kept in coverUrl) go through resetIfNewDay before each read
 * and increment here, so the first access on a new day starts from zero. The interval check is
 * separate: it only reads iaaRetainLastShowTime, which nothing here writes.
 */
package com.dz.business.base.data

import com.dz.foundation.base.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * IAA解锁挽留助手类
 * 用于管理解锁挽留弹窗的显示逻辑，包括每日显示次数控制和时间间隔检查
 */
object UnlockRetainHelper {

    // 日期格式，用于判断是否是同一天
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * 获取今天的日期字符串
     */
    fun getTodayDate(): String {
        // Today's date in the device's default time zone, as a string that resetIfNewDay compares
        // for equality.
        return dateFormat.format(Date())
    }

    /**
     * 获取当天已显示次数
     * 如果日期不同，会自动重置计数
     */
    fun getDailyShowCount(): Int {
        // Resetting first means a count left from an earlier day reads as 0.
        resetIfNewDay()
        return AppSettings.instance.loadCount
    }

    /**
     * 增加当天显示次数
     */
    fun incrementDailyShowCount() {
        resetIfNewDay()
        AppSettings.instance.loadCount = AppSettings.instance.loadCount + 1
    }

    /**
     * 检查是否超过了时间间隔
     * @param requiredIntervalMinutes 需要的时间间隔（分钟）
     * @return true表示可以显示，false表示不可以显示
     */
    fun shouldShowRetainDialog(requiredIntervalMinutes: Int?): Boolean {
        LogUtil.logDebug("IaaUnlockRetainDialogComp", "检查弹窗显示的时间间隔，间隔分钟数=${requiredIntervalMinutes}")
        if (requiredIntervalMinutes == null) {
            LogUtil.logDebug("IaaUnlockRetainDialogComp", "没有配置时间间隔，默认不显示")
            return false // 如果没有配置时间间隔，默认不显示
        }
        
        val lastShowTime = AppSettings.instance.iaaRetainLastShowTime
        LogUtil.logDebug("IaaUnlockRetainDialogComp", "上次显示的时间=${lastShowTime}")
        // 如果是第一次显示，直接允许显示
        if (lastShowTime == 0L) {
            LogUtil.logDebug("IaaUnlockRetainDialogComp", "没有上次显示的时间记录，可以显示")
            return true 
        }
        
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastShowTime
        // For 30 minutes: 30 * 60 * 1000L = 1,800,000 ms; the Long factor makes the product Long.
        val requiredIntervalMillis = requiredIntervalMinutes * 60 * 1000L
        LogUtil.logDebug("IaaUnlockRetainDialogComp", "检测结果，间隔时间是否到了=${timeDiff >= requiredIntervalMillis},距离上次显示的间隔=$timeDiff,需要的间隔=${requiredIntervalMillis}")
        // A difference exactly equal to the interval counts as elapsed.
        return timeDiff >= requiredIntervalMillis
    }

    /**
     * 如果日期变更，重置计数
     */
    fun resetIfNewDay() {
        val today = getTodayDate()
        val savedDate = AppSettings.instance.coverUrl
        
        if (savedDate != today) {
            // 日期不同，重置计数
            AppSettings.instance.loadCount = 0
            // Storing today means later calls on the same day keep the count.
            AppSettings.instance.coverUrl = today
        }
    }
}
