/*
 * Sends the init request (logged as 1103) and attaches handlers for its error, success, finish and
 * end stages, then runs it with requestSync. requestType 1 is treated as a cold start. Type 2
 * counts as hot for the user-info refresh and the scene name, and any value other than 1 takes the
 * hot path for AB config. The handlers share state through requestingFlag(), AppSettings and
 * OCPCManager. On success the response bean is spread to many consumers before the caller's
 * onInitSuccess is called.
 */
package com.dz.business.splash.utils

import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.home.HomeService
import com.dz.business.base.main.MainEvents
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.priority.tasks.TheatreRetainDialogTask
import com.dz.business.base.splash.InitCallback2
import com.dz.business.base.splash.OptSceneType
import com.dz.business.base.utils.AppBadgeManager
import com.dz.business.base.utils.AppStartHelper
import com.dz.business.base.utils.HmAbUtil
import com.dz.business.base.utils.LogUploadHelper
import com.dz.business.base.utils.OCPCManager
import com.dz.business.base.utils.OaidUtil
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.track.utis.ColdStartTrace
import com.dz.foundation.base.utils.BootClock
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onEnd
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.base.ui.dialog.PriorityDialogManager

internal suspend fun doInitRequest(requestType: Int, scene: String, callback: InitCallback2?) {
    val request = SplashNetwork.getInstance().getInitRequest(requestType)
    // The request params are captured up front so that onEnd can pass the same params to
    // postParams.
    val params1103 = request.params
    request
        .onError {
            SpeedUtil.parseTime = System.currentTimeMillis()
            ColdStartTrace.logStage("1103接口请求失败")
            // The requesting flag is cleared in the error, success and end handlers alike, so
            // every outcome releases it.
            requestingFlag().set(false)
            logSceneEvent(scene, "请求出错：${it.message}")
            LogUtil.logDebug("splash", "1103接口出现异常：${it.message}")
            callback?.onInitError(it)
        }.onSuccess {
            LogUtil.logInfo("network","1103接口返回: "+it.data.toString())
            SpeedUtil.parseTime = System.currentTimeMillis()
            ColdStartTrace.logStage("1103接口请求完成")
            // Only the success path also clears SplashProtocolStore.requesting.
            SplashProtocolStore.requesting = false
            requestingFlag().set(false)
            logSceneEvent(scene, "返回成功")
            LogUtil.logDebug("splash", "1103请求成功")
            LogUtil.logDebug("splash_ad_tag", "1103请求成功")
            // If data is null, all bean handling is skipped, yet initSucceeded is still set and
            // server time is still synced below.
            it.data?.let { bean ->
                val isColdStart = requestType == 1
                applyInitBean(bean, requestType)
                (HomeService.instance)?.applyInitConfig(isColdStart, bean)
                AppSettings.instance.run {
                    // Falls back to an empty string if any link from splashAd to
                    // splashChnslotLimit is null.
                    coldLaunchAdPriorityConfig = bean.splashAd?.adConfExt?.splashChnslotLimit?.toJson() ?: ""
                    SmUtils.collect(OptSceneType.AppLaunch, AppLaunchSmCallback)
                }
                OCPCManager.saveInfo(bean.ocpcInfoVo, bean.configVo)
                if (bean.ocpcInfoVo != null) {
                    LogUtil.logDebug("splash_ocpc", "1103保存ocpc")
                    LogUtil.logDebug(
                        "splash_ocpc_tag",
                        "归因成功，  ocpc bookId===${bean.ocpcInfoVo?.baseBookVo?.bookId}"
                    )
                    // Attribution runs only with non-null OCPC info. The retain dialog task is
                    // queued only on a cold start whose pullType is not "wxShare".
                    OCPCManager.attribute(bean.ocpcInfoVo!!, bean.configVo)
                    if (isColdStart && bean.ocpcInfoVo!!.pullType != "wxShare") {
                        PriorityTaskManager.instance.addTask(TheatreRetainDialogTask(null).apply {
                            status = 1
                        })
                    }
                } else {
                    LogUtil.logDebug("splash_ocpc_tag", "归因失败，  清空ocpc缓存信息")
                    // A null ocpcInfoVo clears any previously cached OCPC data.
                    OCPCManager.clear()
                    LogUtil.logError("splash_ocpc", "1103获取ocpc信息为空！")
                }
                callback?.onInitSuccess(bean)
                if (AppSettings.instance.shouldRefreshUserInfo()) {
                    // Passes 1 for a hot start (type 2) and 0 otherwise; for example, type 1 gives
                    // 0 and type 3 also gives 0.
                    PersonalModuleService.instance?.refreshUserInfoFromServer(if (requestType == 2) 1 else 0)
                }
                applyExtras(bean, requestType)

                //如果oaid在黑名单内,则清空oaid缓存
                val blackUtdid: Int? = it.data?.blackUtdid
                // Only an exact value of 1 marks the id as blacklisted; null or any other value
                // gives 0.
                val isBlackUtdid = if (blackUtdid == 1) 1 else 0
                if (isBlackUtdid == 1) {
                    LogUtil.logDebug("InitUtil", "oaid非法")
                    OaidUtil.clearOaid()
                    AppSettings.instance.oaid = ""
                }
                LogUtil.logDebug("splash", "1103接口数据保存完成，通知MainME")
                if (requestType == 1) {
                    // The finish event is posted only for a cold start.
                    MainEvents.events.finishEvent.post(true)
                }
            }
            AppSettings.instance.initSucceeded = true
            BootClock.syncServerTime(it.timestamp)
        }.onFinish {
            SpeedUtil.renderTime = System.currentTimeMillis()
            // Only a cold start shows the next queued dialog, checks the app start and resets OCPC
            // state.
            if(requestType == 1) {
                PriorityDialogManager.instance.showNext()
                AppStartHelper.checkAppStart()
                OCPCManager.reset()
            }
        }.onEnd {
            requestingFlag().set(false)
            logSceneEvent(scene, "请求结束 onEnd")
            // AB init, badge, scene report and log upload need a non-empty uid; otherwise
            // all are skipped.
            if (AppSettings.instance.uid.isNotEmpty()) {
                HmAbUtil.instance.initSDK(HmAbInitCallback)
                // Type 1 takes the cold branch, and every other value, including unknown ones,
                // refreshes AB config as a hot start.
                when (requestType) {
                    1 -> {
                        AppBadgeManager.initUtil()
                        LaunchUtil.setColdStart(true)
                    }
                    else -> {
                        //热启动获取AB
                        HmAbUtil.instance.hotStartUpdateConfig()
                        LaunchUtil.setColdStart(false)
                    }
                }
                // Maps type 1 to "cold_splash", type 2 to "hot_splash" and anything else to
                // "unknown".
                reportScene(
                    when (requestType) {
                        1 -> {
                            "cold_splash"
                        }
                        2 -> {
                            "hot_splash"
                        }
                        else -> {
                            "unknown"
                        }
                    }
                )
                LogUploadHelper.upload()
                if (requestType == 1) {
                    afterColdStart()
                }
            }
            // These run on every end, whatever uid holds.
            setLoading(requestType == 1)
            // Launch reporting and postParams with the captured params happen even when uid is
            // empty.
            LaunchUtil.reportLaunch()
            postParams(params1103)
        }.requestSync()
}
