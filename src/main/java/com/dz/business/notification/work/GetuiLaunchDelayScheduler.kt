/*
 * Plans one-shot WorkManager requests for `GetuiLaunchDelayWorker`, all tagged
 * "GETUI_LAUNCH_DELAY_WORK". The shared state is kept in static fields on `GetuiLaunchDelayWorker`
 * and in the `GetuiLaunchKv` store. `refreshSortedPushConfs` parses the stored JSON into
 * `localPushConfig` and rebuilds the config groups keyed by sort in ascending order.
 * `startDelayWorker` and `scheduleRandomPush` then pick a random unpushed config from the lowest
 * group that still has one, store it in `pushConfInfo`, mark it pushed and enqueue a single
 * request. `canPushToday` gates pushing by the enable flag, the daily limit and the frequency. On
 * a day change it clears the cached config, so `refreshSortedPushConfs` must run again before the
 * planners find anything.
 */
package com.dz.business.notification.work

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.data.bean.LocalPushConf
import com.dz.business.base.data.bean.PushConfInfoVo
import com.dz.business.notification.data.GetuiLaunchKv
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random

// 个推延时任务调度：负责规划和启动延时推送任务

object GetuiLaunchDelayScheduler {
/**
 * 规划个推延时任务
 * 设置首个定时任务
 */
fun startDelayWorker() {
    LogUtil.logDebug("GETUI_LAUNCH_DELAY_WORK", "getuiStartDelayWorker 开始执行")
    try {
        // Earlier tagged work is cancelled first; each call then enqueues at most one request,
        // because of the `break` and the `isFlag` check below.
        WorkManager.getInstance(AppModule.application)
            .cancelAllWorkByTag("GETUI_LAUNCH_DELAY_WORK")
        // Cleared up front, so if nothing gets planned the worker sees no selected config.
        GetuiLaunchDelayWorker.pushConfInfo = null
        GetuiLaunchDelayWorker.localPushConfig?.let { config ->
            LogUtil.logDebug(
                "GETUI_LAUNCH_DELAY_WORK",
                "getuiStartDelayWorker=1208下发的有配置内容"
            )
            // The groups in `pushConfOrderedMap` are built from this list by
            // `refreshSortedPushConfs`; a null list means nothing is planned.
            if (config.pushConfInfoVoList != null) {

                LogUtil.logDebug(
                    "GETUI_LAUNCH_DELAY_WORK",
                    "getuiSortedMap=${GetuiLaunchDelayWorker.pushConfOrderedMap}"
                )

                // The keys come in ascending sort order, since the map is a `LinkedHashMap` filled
                // from sorted entries; the first group with any unpushed item wins.
                val sortedMap = GetuiLaunchDelayWorker.pushConfOrderedMap.keys
                var isPlanNext = false
                for (i in sortedMap) {
                    // Collects the indexes of items not yet pushed; `isPush` being null counts as
                    // not pushed.
                    val canShow = ArrayList<Int>()
                    GetuiLaunchDelayWorker.pushConfOrderedMap[i]?.forEachIndexed { index, item ->
                        if (item.isPush != true) {
                            canShow.add(index)
                        }
                    }
                    LogUtil.logDebug(
                        "GETUI_LAUNCH_DELAY_WORK",
                        "canShow=$canShow"
                    )
                    if (canShow.isEmpty()) {
                        continue
                    } else {
                        //随机取Sort值中的一种
                        val random = Random.nextInt(canShow.size)
                        // Example: for a group [pushed, free, free], `canShow` is [1, 2],
                        // `nextInt(2)` yields 0 or 1, and item 1 or 2 is picked.
                        val intRandom = canShow[random]
                        val value = GetuiLaunchDelayWorker.pushConfOrderedMap[i] ?: ArrayList()
                        // Skips the group if its list is shorter than the chosen index, for
                        // example when the map no longer holds that key and the empty fallback is
                        // used.
                        if (value.size <= intRandom) continue
                        GetuiLaunchDelayWorker.pushConfInfo = value[intRandom]
                        // The pushed mark lives only on the in-memory config object, so the next
                        // planning call skips this item until the reset below or a refresh.
                        value[intRandom].isPush = true
                        LogUtil.logDebug(
                            "GETUI_LAUNCH_DELAY_WORK",
                            "config = $config"
                        )
                        val oneTimeWorkRequest =
                            OneTimeWorkRequest.Builder(GetuiLaunchDelayWorker::class.java)
                                .setInitialDelay(config.behavioralInterval ?: 1, TimeUnit.MINUTES)
                                .addTag("GETUI_LAUNCH_DELAY_WORK")
                                .build()
                        WorkManager.getInstance(AppModule.application).enqueue(oneTimeWorkRequest)
                        isPlanNext = true
                        break
                    }
                }
                // Reached when every item in every group is already pushed, or when there are no
                // groups at all; an empty map enqueues nothing.
                if (!isPlanNext) {
                    // 全部推送过：重置状态，仅为第一条规划任务
                    var isFlag = false
                    // Example: for {1:[a,b], 2:[c]} with all items pushed, every flag is cleared,
                    // `a` is chosen and marked, and exactly one request is enqueued.
                    for (i in sortedMap) {
                        GetuiLaunchDelayWorker.pushConfOrderedMap[i]?.forEach {
                            it.isPush = false
                            if (!isFlag) {
                                GetuiLaunchDelayWorker.pushConfInfo = it
                                it.isPush = true
                                val oneTimeWorkRequest =
                                    OneTimeWorkRequest.Builder(GetuiLaunchDelayWorker::class.java)
                                        .setInitialDelay(
                                            config.behavioralInterval ?: 1,
                                            TimeUnit.MINUTES
                                        )
                                        .addTag("GETUI_LAUNCH_DELAY_WORK")
                                        .build()
                                WorkManager.getInstance(AppModule.application)
                                    .enqueue(oneTimeWorkRequest)
                                LogUtil.logDebug(
                                    "GETUI_LAUNCH_DELAY_WORK",
                                    "enqueue 延时任务成功，id=${oneTimeWorkRequest.id}"
                                )
                                isFlag = true
                            }
                        }
                    }
                }
            }
        }
    } catch (e: Throwable) {
        //record结果，不重试
        LogUtil.logDebug(
            "GETUI_LAUNCH_DELAY_WORK",
            "onFailure : it==" + e.message
        )
        // Errors are only logged and printed, so the caller never sees an exception.
        e.printStackTrace()
    }
}

/**
 * 规划下一次个推延时任务（延时 2 小时）
 * 仅在今日展示次数未达到上限时规划
 */
fun scheduleRandomPush() {
    try {
        // Same cancel-then-plan-one pattern as `startDelayWorker`, but with a fixed 2-hour delay.
        WorkManager.getInstance(AppModule.application)
            .cancelAllWorkByTag("GETUI_LAUNCH_DELAY_WORK")
        GetuiLaunchDelayWorker.localPushConfig?.let { config ->
            config.topLimit?.let {
                // Plans only while today's count is below `topLimit`. Example: with a limit of 3,
                // a count of 2 plans a request and a count of 3 plans none. With a null limit or
                // the cap reached, the tagged work cancelled above stays cancelled.
                if (it > GetuiLaunchKv.delayTodayShowCount) {
                    var isPlanNext = false
                    val sortedMap = GetuiLaunchDelayWorker.pushConfOrderedMap.keys
                    // Same group selection as `startDelayWorker`: the lowest sort group with an
                    // unpushed item, then a random item within it.
                    for (i in sortedMap) {
                        val canShow = ArrayList<Int>()
                        GetuiLaunchDelayWorker.pushConfOrderedMap[i]?.forEachIndexed { index, item ->
                            if (item.isPush != true) {
                                canShow.add(index)
                            }
                        }
                        if (canShow.isEmpty()) {
                            continue
                        } else {
                            //随机取Sort值中的一种
                            val random = Random.nextInt(canShow.size)
                            val intRandom = canShow[random]
                            val value = GetuiLaunchDelayWorker.pushConfOrderedMap[i] ?: ArrayList()
                            LogUtil.logDebug(
                                "GETUI_LAUNCH_DELAY_WORK",
                                "value=${value.size} random=$intRandom"
                            )
                            if (value.size <= intRandom) continue
                            GetuiLaunchDelayWorker.pushConfInfo = value[intRandom]
                            value[intRandom].isPush = true
                            val oneTimeWorkRequest =
                                OneTimeWorkRequest.Builder(
                                    GetuiLaunchDelayWorker::class.java
                                )
                                    .setInitialDelay(2, TimeUnit.HOURS)
                                    .addTag("GETUI_LAUNCH_DELAY_WORK")
                                    .build()
                            WorkManager.getInstance(AppModule.application)
                                .enqueue(oneTimeWorkRequest)
                            isPlanNext = true
                            break
                        }

                    }
                    // Wraps around once every item has been pushed: it resets all flags and plans
                    // the first item of the lowest group.
                    if (!isPlanNext) {
                        // 全部推送过：重置状态，仅为第一条规划任务
                        var isFlag = false
                        for (i in sortedMap) {
                            GetuiLaunchDelayWorker.pushConfOrderedMap[i]?.forEach {
                                it.isPush = false
                                if (!isFlag) {
                                    GetuiLaunchDelayWorker.pushConfInfo = it
                                    it.isPush = true
                                    val oneTimeWorkRequest =
                                        OneTimeWorkRequest.Builder(
                                            GetuiLaunchDelayWorker::class.java
                                        )
                                            .setInitialDelay(2, TimeUnit.HOURS)
                                            .addTag("GETUI_LAUNCH_DELAY_WORK")
                                            .build()

                                    WorkManager.getInstance(AppModule.application)
                                        .enqueue(oneTimeWorkRequest)
                                    isFlag = true
                                }
                            }
                        }
                    }
                }
            }
        }
    } catch (e: Throwable) {
        // Errors are logged with no stack trace and nothing is rethrown.
        LogUtil.logDebug(
            "GETUI_LAUNCH_DELAY_WORK",
            "onFailure : it==" + e.message
        )
    }
}

/**
 * 检查今天是否可以推送
 * 检查是否开启延时推送、是否达到推送限制，按周推送时还检查今天是否在推送日内；
 * 跨天时重置今日计数与缓存的配置
 */
fun canPushToday(): Boolean {
    // Starts false, so a disabled flag, a zero limit or a frequency other than 1 or 2 returns
    // false.
    var canShowNotification = false
    //检查是否开启延时推送
    if (GetuiLaunchKv.canShowDelayNotification == 1 && GetuiLaunchKv.delayNotificationLimit != 0) {
        // Day string in the device's default time zone, compared with `lastOpenDate` to detect a
        // new day.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        when (GetuiLaunchKv.pushFrequency) {
            1 -> {
                LogUtil.logDebug(
                    "GETUI_LAUNCH_DELAY_WORK",
                    "delayTodayShowCount=${GetuiLaunchKv.delayTodayShowCount} delayNotificationLimit=${GetuiLaunchKv.delayNotificationLimit}"
                )
                // On a new day the count restarts at 0 and the cached groups and config are
                // dropped, so the planners find nothing until `refreshSortedPushConfs` reloads
                // them.
                if (GetuiLaunchKv.lastOpenDate != today) {
                    GetuiLaunchKv.lastOpenDate = today
                    GetuiLaunchKv.delayTodayShowCount = 0
                    GetuiLaunchDelayWorker.pushConfMap.clear()
                    GetuiLaunchDelayWorker.pushConfOrderedMap.clear()
                    GetuiLaunchDelayWorker.pushConfInfo = null
                    GetuiLaunchDelayWorker.localPushConfig = null
                    LogUtil.logDebug(
                        "GETUI_LAUNCH_DELAY_WORK",
                        "getuiLocalPushConf 不是同一天清空=${GetuiLaunchDelayWorker.pushConfInfo}"
                    )
                }
                // Example: a count of 2 with a limit of 3 gives true; a count of 3 gives false.
                canShowNotification =
                    GetuiLaunchKv.delayTodayShowCount < GetuiLaunchKv.delayNotificationLimit
            }

            2 -> {
                // `Calendar.DAY_OF_WEEK` runs from 1 for Sunday to 7 for Saturday.
                var dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                if (dayOfWeek < 1 || dayOfWeek > 7) {
                    dayOfWeek = 0
                }
                LogUtil.logDebug(
                    "GETUI_LAUNCH_DELAY_WORK",
                    "getuiGetAlreadyPush 包含周几${GetuiLaunchKv.pushWeeks} dayOfWeek=$dayOfWeek"
                )
                // The day is looked up as its number in string form, e.g. Monday as "2". On an
                // unlisted day no reset happens and the result stays false.
                if (GetuiLaunchKv.pushWeeks.contains(dayOfWeek.toString())) {
                    if (GetuiLaunchKv.lastOpenDate != today) {
                        GetuiLaunchKv.lastOpenDate = today
                        GetuiLaunchKv.delayTodayShowCount = 0
                        GetuiLaunchDelayWorker.pushConfMap.clear()
                        GetuiLaunchDelayWorker.pushConfOrderedMap.clear()
                        GetuiLaunchDelayWorker.pushConfInfo = null
                        GetuiLaunchDelayWorker.localPushConfig = null
                        LogUtil.logDebug(
                            "GETUI_LAUNCH_DELAY_WORK",
                            "getuiLocalPushConf 不是同一天清空=${GetuiLaunchDelayWorker.pushConfInfo}"
                        )
                    }
                    canShowNotification =
                        GetuiLaunchKv.delayTodayShowCount < GetuiLaunchKv.delayNotificationLimit
                }
            }
        }
    }
    LogUtil.logDebug("GETUI_LAUNCH_DELAY_WORK", "getuiGetAlreadyPush canPush=$canShowNotification")

    return canShowNotification
}

/**
 * 刷新排序后的推送配置
 * 读取本地配置，按 sort 分组并按 sort 升序排列
 */
fun refreshSortedPushConfs() {
    // Both maps are cleared before parsing, so groups from an earlier load never mix with the new
    // config.
    GetuiLaunchDelayWorker.pushConfMap.clear()
    GetuiLaunchDelayWorker.pushConfOrderedMap.clear()
    GetuiLaunchDelayWorker.localPushConfig = GsonUtils.fromJson(
        GetuiLaunchKv.listPushDelay,
        LocalPushConf::class.java
    )
    GetuiLaunchDelayWorker.localPushConfig?.pushConfInfoVoList?.let { pushConfInfoVoList ->
        pushConfInfoVoList.forEach {
            // Items without a sort value are dropped. Example: sorts 2, 1, 2 on a, b, c give
            // {2:[a,c], 1:[b]}.
            it.sort?.let { sort ->
                if (GetuiLaunchDelayWorker.pushConfMap[sort.toInt()] == null) {
                    GetuiLaunchDelayWorker.pushConfMap[sort.toInt()] = ArrayList()
                }
                GetuiLaunchDelayWorker.pushConfMap[sort.toInt()]?.add(it)
            }
        }
        // 对 map 按键进行排序
        val sortedEntries = GetuiLaunchDelayWorker.pushConfMap.entries.sortedBy { it.key }
        val sortedMap = LinkedHashMap<Int, List<PushConfInfoVo>>()
        for ((key, value) in sortedEntries) {
            if (value != null) {
                sortedMap[key] = value
            }
        }
        // A new map instance replaces the old one rather than being filled in place.
        GetuiLaunchDelayWorker.pushConfOrderedMap = sortedMap
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        // Stamps today only after a successful load with a non-null list, so a later
        // `canPushToday` on the same day does not clear the config just loaded.
        GetuiLaunchKv.lastOpenDate = today
    }
}
}
