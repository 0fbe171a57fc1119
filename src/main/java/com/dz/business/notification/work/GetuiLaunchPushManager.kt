/*
 * On a Getui relaunch, fetches the push rule config from the server and, for a signed-in user,
 * stores it in GetuiLaunchKv, then hands off to GetuiLaunchDelayScheduler. A successful response
 * passes two null checks before reaching updatePushConf. That method rewrites the stored push list
 * at most once per day per user, but refreshes the sorted configs and starts the delay worker on
 * every call that gets that far. Request failures are only logged and leave stored state
 * unchanged.
 */
package com.dz.business.notification.work

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.LocalPushConf
import com.dz.business.base.data.bean.PushConfInfoVo
import com.dz.business.notification.data.GetuiLaunchKv
import com.dz.business.notification.network.NotificationNetwork
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.google.gson.Gson

/**
 * 个推拉活推送管理类
 * 负责解析 1208 接口数据并更新本地存储，以及协调后台 Worker 的调度。
 */
object GetuiLaunchPushManager {

    /**
     * 个推拉活时调用
     * 负责向服务器 1208 加载最新的推送规则
     */
    fun onGetuiAppLaunch() {
        LogUtil.logDebug("GetuiLaunchPushManager", "个推拉活，请求 1208 接口")
        // When uid is empty, no request is sent and no worker is started.
        if (AppSettings.instance.uid.isEmpty()) {
            LogUtil.logDebug("GetuiLaunchPushManager", "用户未登录，跳过 1208 配置更新")
            return
        }

        // The success and error handlers are attached first, and doRequest then sends the call; a
        // null data or null linkRegulationConf ends processing without touching storage.
        NotificationNetwork.getInstance().createApi().fetchLinkRegulation()
            .onSuccess {
                val data = it.data
                if (data == null) {
                    LogUtil.logDebug("GetuiLaunchPushManager", "1208 接口返回数据为空，跳过配置更新")
                    return@onSuccess
                }
                LogUtil.logDebug(
                    "GetuiLaunchPushManager",
                    "1208 接口返回成功，data=${data.linkRegulationConf}"
                )

                val pushConfig = data.linkRegulationConf
                if (pushConfig == null) {
                    LogUtil.logDebug("GetuiLaunchPushManager", "linkRegulationConf 为空，跳过配置更新")
                    return@onSuccess
                }
                updatePushConf(pushConfig)
            }
            .onError { e ->
                LogUtil.logError("GetuiLaunchPushManager", "1208 接口请求失败: ${e.message}")
            }
            .doRequest()
    }

    private fun updatePushConf(pushConfig: LocalPushConf?) {
        if (pushConfig == null){
            LogUtil.logDebug("GetuiLaunchPushManager", "pushConfig 为空，跳过配置处理")
            return
        }
        val newFrequency = pushConfig.frequency
        // A null frequency stops everything here, so neither the stored list nor the scheduler is
        // touched, unlike a null topLimit or weeks, which default below.
        if (newFrequency == null) {
            LogUtil.logDebug("GetuiLaunchPushManager", "frequency 为空，跳过配置处理")
            return
        }

        // ================================================================
        // 推送列表刷新（同天同用户 → 跳过）
        // ================================================================
        val isSameUserId =
            GetuiLaunchKv.geTuiNotificationUserId.isNotEmpty() &&
                    GetuiLaunchKv.geTuiNotificationUserId == AppSettings.instance.uid
        val isSameDay = DateUtils.isSameDay(
            GetuiLaunchKv.getuiNotificationTimeMillis,
            System.currentTimeMillis(),
        )
        LogUtil.logDebug(
            "GetuiLaunchPushManager",
            "推送列表门控 isSameDay=$isSameDay isSameUser=$isSameUserId 存储时间:${GetuiLaunchKv.getuiNotificationTimeMillis}",
        )
        // isSameUserId is false whenever the stored id is empty, so the first run for a user
        // always takes the refresh branch, whatever the stored time.
        if (isSameDay && isSameUserId) {
            // 当天已更新过推送列表，不重复操作
            LogUtil.logDebug("GetuiLaunchPushManager", "推送列表未更新（同天同用户门控）")
        } else {
            // Stamping the time and uid first makes any later call on the same day for the same
            // user skip this whole branch.
            GetuiLaunchKv.getuiNotificationTimeMillis = System.currentTimeMillis()
            GetuiLaunchKv.geTuiNotificationUserId = AppSettings.instance.uid

            GetuiLaunchKv.delayNotificationLimit = pushConfig.topLimit ?: 0
            // Elvis binds tighter than ==, so this reads (topLimit ?: 0) == 0: topLimit 3 gives
            // limit 3 and flag 1, while a null or 0 topLimit gives limit 0 and flag 0.
            GetuiLaunchKv.canShowDelayNotification = if (pushConfig.topLimit ?: 0 == 0) 0 else 1
            GetuiLaunchKv.pushFrequency = pushConfig.frequency ?: 0
            GetuiLaunchKv.pushWeeks = pushConfig.weeks ?: ""
            // 次数按天重置
            GetuiLaunchKv.delayTodayShowCount = 0

            // 将全局参数（behavioralInterval/redDotNumber）注入每条详情
            val allPushList = mutableListOf<PushConfInfoVo>()
            // A null pushConfInfoVoList stores an empty list. Each item's own behavioralInterval
            // and redDotNumber are overwritten in place by the top-level values.
            pushConfig.pushConfInfoVoList?.forEach { vo ->
                vo.behavioralInterval = pushConfig.behavioralInterval
                vo.redDotNumber = pushConfig.redDotNumber
                allPushList.add(vo)
            }

            // copy keeps every other field of pushConfig and replaces only the list, and the whole
            // config is persisted as one JSON string.
            GetuiLaunchKv.listPushDelay = Gson().toJson(
                pushConfig.copy(pushConfInfoVoList = allPushList)
            )
            LogUtil.logDebug("GetuiLaunchPushManager", "推送列表已更新 共${allPushList.size}条")
        }

        // ================================================================
        // 延时通知调度
        // ================================================================
        LogUtil.logDebug(
            "GetuiLaunchPushManager",
            "初始化延时 Worker，userTodaySign=${pushConfig.userTodaySign}",
        )

        // Both scheduler calls also run on the same-day skip path, so the worker is started again
        // even when the stored list did not change.
        GetuiLaunchDelayScheduler.refreshSortedPushConfs()

        GetuiLaunchDelayScheduler.startDelayWorker()
    }
}
