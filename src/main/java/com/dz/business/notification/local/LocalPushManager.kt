/*
 * Schedules local notifications from server config and shows or cancels them as the app moves
 * between background and foreground. updateConfig receives the config and passes its parts to the
 * countdown, delayed-push, ad jump-out and red-dot handling. Each part first validates its config
 * and persists it, then creates or updates a notification object in pushMap, which start
 * refreshes. pushMap and isListening are shared state. The first call to start registers a
 * lifecycle listener, and that listener later shows every stored notification when the app goes to
 * the background and cancels them all when it returns.
 */
package com.dz.business.notification.local

import android.app.Activity
import android.content.Context
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.LocalPushConf
import com.dz.business.base.data.bean.PushConfInfoVo
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.notification.base.BaseNotification
import com.dz.business.notification.data.NotificationKv
import com.dz.business.notification.jumpout.AdJumpOutPush
import com.dz.business.notification.redDot.RedDotPush
import com.dz.business.notification.utils.AppIconBadgeUtils
import com.dz.business.notification.work.DelayPushRouter
import com.dz.business.notification.work.NotificationCountDownTimeWorker
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetworkUtil
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LocalPushManager {

    private val TAG = "LocalPushManager"

    /**
     * Keys are push types: updateConfig stores the AdJumpOutPush at 103 and the RedDotPush at 104.
     * Existing entries are reused across updates, so each type keeps one instance until removePush
     * or a logout clears it.
     */
    private val pushMap = mutableMapOf<Int, BaseNotification>()

    /**
     * Set once in start and not reset in this object, so the lifecycle listener is added at most
     * once, even after stop.
     */
    private var isListening = false

    /**
     * 移除推送类型
     */
    fun removePush(pushType: Int) {
        // Once removed, that type is no longer shown or cancelled by the lifecycle listener. A key
        // that is not present is simply ignored.
        pushMap.remove(pushType)
    }

    /**
     * 更新配置
     */
    fun updateConfig(config: CommonConfigBean?) {
        // When logged out, nothing is saved and the map is emptied, so later background and
        // foreground events find no notifications to act on.
        if (CommInfoUtil.isLoggedOut()) {
            pushMap.clear()
            return
        }

        //倒计时推送的配置
        config?.newLocalPushConf?.let { conf ->
            saveCountDownTimeNotificationConfig(conf)
        }

        // Both saves receive the same newLocalPushConf. Each one checks stylePushType itself, so
        // only one branch does work: 2 takes the countdown path, and any other value, including
        // null, takes the limit and frequency path.
        config?.newLocalPushConf?.let {
            saveLocalPushConfig(it)
        }

        // 广告跳出推送
        val adJumpOutPushCon = config?.adJumpOutPushCon
        if (adJumpOutPushCon != null) {
            LogUtil.logDebug(TAG, "广告跳出配置:$adJumpOutPushCon")
            // The instance already at key 103 is reused when it is an AdJumpOutPush; otherwise a
            // new one is built and stored. Either way, it then receives the new config.
            val adJumpOutPush = pushMap[103] as? AdJumpOutPush
                ?: AdJumpOutPush(adJumpOutPushCon).also { pushMap[103] = it }
            adJumpOutPush.updateConfig(adJumpOutPushCon)
            start(AppModule.application, 103)
        } else {
            LogUtil.logDebug(TAG, "广告跳出配置下发为空，关闭广告跳出推送")
            // The entry is released but stays in pushMap, so it is still reached by the lifecycle
            // listener.
            pushMap[103]?.release()
        }

        // 红点推送
        config?.redDotLocalPushVo?.let { redDotLocalPushVo ->
            LogUtil.logDebug(TAG, "红点推送配置:$redDotLocalPushVo")
            //检测通知权限
            val hasNotificationPermissions =
                NetworkUtil.isNotificationEnabled(AppModule.application)

            // These returns leave updateConfig itself, not just the let block. Red-dot handling is
            // the last step, so no later step is skipped.
            if (AppIconBadgeUtils.isXiaomi() && !hasNotificationPermissions) {
                LogUtil.logError(TAG, "小米手机未开启通知权限,不触发图标红点更新逻辑")
                return
            }
            // 业务拦截
            if (!RedDotPush.canShow()) {
                LogUtil.logError(TAG, "红点推送,当前不可展示")
                return
            }

            // All four checks must pass before an instance is created: behavioralInterval at least
            // 1 and redDotNumber at least 1 (null counts as 0), and redDotPushMethod and frequency
            // each 1 or 2. For example, frequency 3 logs and returns without touching
            // NotificationKv.
            if (
                (redDotLocalPushVo.behavioralInterval ?: 0L) < 1L
            ) {
                LogUtil.logDebug(TAG, "红点推送配置异常")
                return
            }

            if ((redDotLocalPushVo.redDotNumber ?: 0) < 1) {
                LogUtil.logDebug(TAG, "红点推送配置异常")
                return
            }
            val redDotPushMethod = redDotLocalPushVo.redDotPushMethod
            if (!(redDotPushMethod == 1 || redDotPushMethod == 2)) {
                LogUtil.logDebug(TAG, "红点推送配置异常")
                return
            }
            val frequency = redDotLocalPushVo.frequency
            if (frequency == null || (frequency != 1 && frequency != 2)) {
                LogUtil.logDebug(TAG, "红点推送配置异常")
                return
            }
            val redDotPush = pushMap[104] as? RedDotPush
                ?: RedDotPush(redDotLocalPushVo).also { pushMap[104] = it }

            val redDotPushConfig = NotificationKv
            //跨天，重置当日展示次数
            if (!DateUtils.isSameDay(redDotPushConfig.redDotConfigSaveTime, System.currentTimeMillis())) {
                redDotPushConfig.redDotConfigSaveTime = System.currentTimeMillis()
                redDotPushConfig.redDotPushFrequency = frequency
                redDotPushConfig.redDotPushWeeks = redDotLocalPushVo.weeks ?: ""
                redDotPushConfig.redDotPushTodayShowCount = 0
            }

            //记录红点推送最后触发日期
            redDotPushConfig.redDotLastShowDate =
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
            redDotPush.updateConfig(redDotLocalPushVo)
            start(AppModule.application, 104)
            return
        }

    }

    /**
     * 保存倒计时推送配置
     */
    fun saveCountDownTimeNotificationConfig(conf: LocalPushConf) {

        // Only style type 2 is handled here; any other value makes this method do nothing.
        if (conf.stylePushType == 2) {
            LogUtil.logDebug(TAG, "saveCountDownTimeNotificationConfig")
            val countDownTimePushList: MutableList<PushConfInfoVo> = mutableListOf()
            // Only items with showType 2 are kept. The config-level fields are copied onto each
            // item so that every serialized entry carries them. This changes the item objects
            // inside conf as well.
            conf.pushConfInfoVoList?.forEach { vo ->
                if (vo.showType != 2) {
                    return@forEach
                }
                //复写字段值，进行缓存
                vo.apply {
                    behavioralInterval = conf.behavioralInterval
                    suspensionTime = conf.suspensionTime
                    stylePushType = conf.stylePushType
                    stylePushTime = conf.stylePushTime
                    userTodaySign = conf.userTodaySign
                    redDotNumber = conf.redDotNumber
                }
                countDownTimePushList.add(vo)
            }

            LogUtil.logDebug(TAG, "saveCountDownTimeNotificationConfig--countDownTimePushList：$countDownTimePushList")
            val appSettings = AppSettings
            // The stored list is replaced as a whole. If no item qualifies, an empty JSON array is
            // saved.
            appSettings.setCountDownTimePushList(Gson().toJson(countDownTimePushList))

            // The worker receives the sign and red-dot values first and is then started from the
            // list saved just above.
            NotificationCountDownTimeWorker.initConfig(conf.userTodaySign, conf.redDotNumber)
            NotificationCountDownTimeWorker.startCountDownTimePushByPushTime()
        }
    }

    /**
     * 保存延迟倒计时推送配置
     */
    fun saveDelayCountDownTimeNotificationConfig(conf: LocalPushConf) {
        // There is no stylePushType check here; saveLocalPushConfig calls this only when
        // stylePushType is not 2 and frequency is set.
        LogUtil.logDebug(TAG, "saveDelayCountDownTimeNotificationConfig")
        val countDownTimePushList: MutableList<PushConfInfoVo> = mutableListOf()
        val appSettings = AppSettings
        //同一天内且配置未变化时不重新保存
        val isSameLanguage =  if (appSettings.pushListUid.isEmpty()) false else appSettings.pushListUid == appSettings.uid
        // The list is rebuilt only on a new day or another user id. Otherwise the cached list
        // and today's count are kept.
        if (!DateUtils.isSameDay(appSettings.lastEventTime, System.currentTimeMillis()) || !isSameLanguage) {
            appSettings.lastEventTime = System.currentTimeMillis()
            appSettings.lastUid = appSettings.uid
            NotificationKv.delayTodayShowCount = 0

            conf.pushConfInfoVoList?.forEach { vo ->
                if (vo.showType != 2) {
                    return@forEach
                }
                //复写字段值，进行缓存
                vo.apply {
                    behavioralInterval = conf.behavioralInterval
                    suspensionTime = conf.suspensionTime
                    stylePushType = conf.stylePushType
                    stylePushTime = conf.stylePushTime
                    userTodaySign = conf.userTodaySign
                    redDotNumber = conf.redDotNumber
                }
                countDownTimePushList.add(vo)
            }
            appSettings.setCountDownTimePushList(Gson().toJson(countDownTimePushList))
            LogUtil.logDebug(TAG, "saveDelayCountDownTimeNotificationConfig,更新配置")
        }
        // This runs on every call, including when the cached list is kept.
        NotificationCountDownTimeWorker.initConfig(conf.userTodaySign, conf.redDotNumber)
    }

    fun saveLocalPushConfig(conf: LocalPushConf) {
        // This branch and saveCountDownTimeNotificationConfig exclude each other on stylePushType,
        // so each config goes down exactly one of them.
        if (conf.stylePushType != 2) {
            val appSettings = AppSettings
            //设置展示上限
            val topLimit = conf.topLimit ?: 0
            appSettings.topLimit = topLimit

            val frequency = conf.frequency
            if (frequency != null) {
                // This runs before the day check below. It tracks its own day stamp,
                // lastEventTime, apart from groupKey3, so one may reset while the other does not.
                saveDelayCountDownTimeNotificationConfig(conf)
                if (!DateUtils.isSameDay(appSettings.groupKey3, System.currentTimeMillis())) { //跨天，重置当日展示次数
                    appSettings.groupKey3 = System.currentTimeMillis()
                    appSettings.entryKey50 = 1
                    appSettings.orientation = frequency
                    appSettings.segmentTag = conf.weeks ?: ""
                    NotificationKv.delayTodayShowCount = 0
                    if (topLimit ?: 0 == 0) {
                        appSettings.entryKey50 = 0
                    }
                    // The whole config is cached as JSON, but only on the first update of a new
                    // day.
                    appSettings.pushConfig = Gson().toJson(conf)
                    LogUtil.logDebug(
                        TAG,
                        "1150配置更新 存储时间:${appSettings.groupKey3} " + "上限:${appSettings.sessionLimit2}, " + "是否展示:${appSettings.entryKey50}"
                    )
                } else {
                    LogUtil.logDebug(
                        TAG,
                        "1150配置未更新 时间不符合 存储时间:${appSettings.groupKey3}, " + "系统时间:${System.currentTimeMillis()}"
                    )
                }
            }
        }
        // Routing runs on every call, whatever the stylePushType or frequency.
        DelayPushRouter.route()
    }

    /**
     * The first call registers the lifecycle listener. After that, only the notification stored
     * under pushType is refreshed; a type with no entry is ignored.
     */
    fun start(context: Context, pushType: Int) {
        LogUtil.logDebug(TAG, "Local push start.Type:$pushType")
        //开启监听
        if (!isListening) {
            isListening = true
            LogUtil.logDebug(TAG, "监听应用进入后台")
            AppLifecycleMonitor.addListener(TAG, AppLifecycleListener())
        }

        pushMap[pushType]?.refresh()
    }

    /**
     * Every entry is released, but the entries stay in pushMap and the listener stays registered.
     */
    fun stop(context: Context) {
        for (push: BaseNotification in pushMap.values) {
            push.release()
        }
        LogUtil.logDebug(TAG, "Local push stop")
    }

    /**
     * Going to the background shows every stored notification and returning to the foreground
     * cancels them all, so these local pushes appear only while the app is in the background.
     */
    class AppLifecycleListener : AppLifecycleMonitor.LifecycleCallback {
        override fun onActivityActive(activeActivity: Activity) {

        }

        override fun onForeground(activity: Activity) {
            LogUtil.logDebug(TAG, "App foreground")
            for (push: BaseNotification in pushMap.values) {
                push.cancel()
            }
        }

        override fun onBackground(activity: Activity) {
            LogUtil.logDebug(TAG, "App background")
            for (push: BaseNotification in pushMap.values) {
                push.show()
            }
        }
    }
}
