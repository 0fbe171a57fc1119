/*
 * Startup initialization for the splash flow, with each top-level function wiring one subsystem
 * and logging how long it took. initUserLogin runs the silent user init and, only on success,
 * continues into push registration through initPush and uploadPushInfo, then passes the user id
 * and auth info to crash reporting and the ad SDK. initAdSdk starts Tracker before the ad SDK so
 * the SensorLog bridge it hands over can forward events through Tracker.trackToSensor, and its
 * AdInitCallback records startup timestamps into SpeedUtil. Shared state lives in AppSettings,
 * KvConfig and SpeedUtil rather than in this file.
 */
@file:JvmName("SplashInitKt")

package com.dz.business.splash

import android.content.Context
import com.lanvivio.HostConfigGetter
import com.lanvivio.HostInfoGetter
import com.lanvivio.base.util.FileLogger
import com.lanvivio.base.util.HostToast
import com.lanvivio.base.util.SensorLog
import com.lanvivio.base.util.SentryLogger
import com.dz.business.base.ad.callback.AdCallback
import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.DomainManager
import com.dz.business.base.network.ServerUrls
import com.dz.business.base.splash.InitCallback2
import com.dz.business.base.splash.OptSceneType
import com.dz.business.base.splash.data.InitBean
import com.dz.business.base.track.SdkErrorTracker
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.StoredValueHelper
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.refactor.component.privacyAgreement.PrivacyAgreementListener
import com.dz.business.splash.utils.DebugModeUtil
import com.dz.business.splash.utils.InitUtil
import com.dz.business.splash.utils.SmUtils
import com.dz.business.splash.vm.BaseSplashVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.base.utils.ExceptionReporter
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetworkUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.network.requester.okhttp.OkHttpRequester
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.bugly.BuglyUtil
import com.dz.platform.common.toast.ToastManager
import com.dz.platform.push.pushbase.GetuiPush
import com.dz.platform.push.pushbase.RegisterCallback
import com.dz.platform.push.pushcore.PushRegistry
import com.therouter.TheRouter
import org.json.JSONObject

/**
 * Delegates straight to uploadPushInfo; initUserLogin calls it only after silent registration
 * succeeds.
 */
fun initPush() {
    uploadPushInfo()
}


/**
 * Runs DebugModeUtil.initDebugMode and logs the elapsed milliseconds together with the calling
 * thread name.
 */
fun initDebugMode(context: Context) {
    LogUtil.logDebug("StartUp", "debugLauncher start")
    val time = System.currentTimeMillis()
    DebugModeUtil.initDebugMode()
    LogUtil.logDebug(
        "StartUp_Consume",
        "debugLauncher 耗时:${System.currentTimeMillis() - time}. Thread:${Thread.currentThread().name}"
    )
}


/** 静默注册用户信息 */
fun initUserLogin(
    refreshAction: String?,
    splashCallback: PrivacyAgreementListener
) {
    LogUtil.logDebug(
        "SplashVM",
        "init1103"
    )
    // Passes 1 as the first argument; the callback below reports completion to both
    // SplashComponentRegistry and the privacy agreement listener, using 2 for success and 3 for
    // failure.
    InitUtil.requestUserInit(
        1,
        refreshAction,
        object : InitCallback2 {
            override fun onInitSuccess(initBean: InitBean) {
                LogUtil.logDebug(
                    "SplashVM",
                    "1103 onSuccess,Thread=${Thread.currentThread().name}"
                )
                // The registry state is updated before the listener is told, so anything the
                // listener triggers already sees the new state.
                SplashComponentRegistry.updateSilentRegisterState(2)
                splashCallback.on1103Finish(2)
                LogUtil.logDebug(
                    "PUSH",
                    "1103用户注册成功，开始获取并上报PushId,线程=${Thread.currentThread().name}"
                )
                // Push registration starts here so the push id is uploaded only for a registered
                // user; the failure branch never reaches it.
                initPush()
                LogUtil.logDebug(
                    "PUSH",
                    "uploadPushInfo执行结束,线程=${Thread.currentThread().name}"
                )
                // A missing userId is passed as an empty string rather than null.
                BuglyUtil.setUserId(initBean.userId ?: "")
                AdManager.setUserInfo2(InitUtil.getUserAuthInfo())
            }

            override fun onInitError(error: RequestException) {
                LogUtil.logDebug(
                    "SplashVM",
                    "1103 onFail message=${error.message},Thread=${Thread.currentThread().name}"
                )
                // On failure there is no push registration and no user info is passed on; only
                // state 3 is recorded and forwarded.
                SplashComponentRegistry.updateSilentRegisterState(3)
                splashCallback.on1103Finish(3)
            }
        })
}

/** 初始化广告SDK */
fun initAdSdk(context: Context) {
    // App 启动速度测试统计
    com.dz.business.base.SpeedUtil.setAdInitStart(System.currentTimeMillis())
    
    // 冷启动耗时追踪：initAdSdk 函数开始
    com.dz.business.track.utis.ColdStartTrace.logStage("initAdSdk函数开始")
    
    LogUtil.logDebug(
        "StartUp",
        "init Tracker start"
    )
    val time = System.currentTimeMillis()
    // Tracker must be ready before AdManager.initSdk below, because the SensorLog bridge forwards
    // every ad SDK event through Tracker.trackToSensor.
    Tracker.init()
    com.dz.business.base.SpeedUtil.setSeekTime(System.currentTimeMillis())
    com.dz.business.track.utis.ColdStartTrace.logStage("Tracker初始化完成")
    LogUtil.logDebug(
        "StartUp_Consume",
        "initSensor 耗时:${System.currentTimeMillis() - time}. Thread:${Thread.currentThread().name}"
    )
    LogUtil.logDebug(
        "StartUp",
        "AdManager.initAdk start"
    )
    val appSettings = AppSettings
    // -1 表示未设置，使用当前网络环境
    val host = if (appSettings.adNetworkEnv == -1) {
        DomainManager.getEnvironment()
    } else {
        appSettings.adNetworkEnv
    }
    // Only 1 and 2 pass through unchanged; any other host value, such as 0 or 5, is collapsed to
    // 3.
    AdManager.setEnvironment(
        when (host) {
            1 -> 1
            2 -> 2
            else -> 3
        }
    )
    LogUtil.logDebug("ENV", "广告的网络环境：${host}")
    LogUtil.logDebug("ENV", "Debug模式：${LogUtil.isDebugEnabled()}")
    // Hands the ad SDK bridges for event tracking, error reporting, logging, toasts, host info and
    // config. It also passes lifecycle callbacks that feed SpeedUtil timings.
    AdManager.initSdk(
        AppModule.getApplication(),
        InitUtil.getUserAuthInfo(),
        object : SensorLog {
            override fun onUpload(event: String, properties: Map<String, Any?>) {
                // Copies each property into a JSONObject so the event can go through
                // Tracker.trackToSensor; an empty map yields an empty object and the event is
                // still tracked.
                val sensorsProps = JSONObject()
                // 将参数数据添加进json里
                if (properties.isNotEmpty()) {
                    for ((key, value) in properties.entries) {
                        sensorsProps.put(key, value)
                    }
                }
                
                // 输出汇总日志
                if (event == "AdSDKStart") {
                    // Only the AdSDKStart event is also logged in full as a startup summary.
                    val summary = properties.toString()
                    LogUtil.logDebug(
                        "StartUp_Consume_summary",
                        summary
                    )
                }
                
                Tracker.trackToSensor(event, sensorsProps)
            }
        },
        object : SentryLogger {
            override fun onSentryLog(message: String) {
                ExceptionReporter.reportSentry(message, null)
            }

            override fun onSentryLog(throwable: Throwable) {
                ExceptionReporter.reportSentry("商业化sdk", throwable)
            }
        },
        object: FileLogger {
            override fun d(tag: String, msg: String?) {
                // Every method of this bridge logs a null message as an empty string.
                LogUtil.dAd(tag, msg ?: "")
            }

            override fun e(tag: String, msg: String?) {
                LogUtil.logError(tag, msg ?: "")
            }

            override fun i(tag: String, msg: String?) {
                LogUtil.logInfo(tag, msg ?: "")
            }

            override fun w(tag: String, msg: String?) {
                LogUtil.w(tag, msg ?: "")
            }

            override fun e(tag: String, msg: String?, exception: Throwable?) {
                LogUtil.eWithException(tag, msg ?: "", exception)
            }


        },
        object : HostToast {
            override fun onHostToast(message: String) {
                // The top activity can veto a toast only if it implements AdCallback and returns
                // false. A null top activity, one without AdCallback, or a true result lets the
                // toast through.
                val activity = LocalActivityMgr.getTopActivity() as? AdCallback
                if (activity?.canShowToast(message) == false) return
                ToastManager.showTextIfActive(message)
            }

            override fun onHostToast(message: String, duration: Long) {
                // This overload skips the AdCallback check and relies on
                // ToastManager.showTextWithDurationChecked alone.
                ToastManager.showTextWithDurationChecked(message, duration)
            }

        },
        object : HostInfoGetter {
            override fun getHostVersionCode(): Int = AppModule.getAppVersionCode().toInt()

            override fun getHostVersionName(): String = AppModule.getAppVersionName()

            override fun getHostPackageName(): String = AppModule.getPackageName()

            override fun getPlanId(): String = StoredValueHelper.getStoredToken()

            override fun getUserAgent(): String = StoredValueHelper.getStoredId()
        },
        object : HostConfigGetter {
            override fun isInterceptQuickApp(): Boolean =
                AdDataStore.isEnableQuickApp
        },
        object : AdManager.AdInitCallback {
            override fun needColdSplash(): Boolean {
                // The splash operation data is built with the "init" scene before the developer
                // check, so it is computed even when that check returns false.
                val mockSplashAdVo = BaseSplashVM.getSplashAdOperationVo2(false, "init")
                val appSettings = AppSettings
                // A positive developerLaunchStatus always disables the cold splash, whatever canShowSplash
                // would return.
                return if (appSettings.developerLaunchStatus > 0) {
                    LogUtil.logDebug(
                        "SplashAdLoadRepository",
                        "开发者调试模式，status=${appSettings.developerLaunchStatus}"
                    )
                    // The developer status value is stored through SpeedUtil.setRetryCount before
                    // the splash is declined.
                    com.dz.business.base.SpeedUtil.setRetryCount(appSettings.developerLaunchStatus)
                    false
                } else {
                    // Otherwise the ad SDK decides, with both boolean flags set to false.
                    AdManager.canShowSplash(mockSplashAdVo, false, false)
                }
            }

            override fun onSdkInitStart(source: String) {
                // Records the init start time and source; onSdkInitDone later logs a span measured
                // from this prepare time.
                com.dz.business.base.SpeedUtil.setPrepareTime(System.currentTimeMillis())
                com.dz.business.base.SpeedUtil.setAdSource(source)
                // 冷启动耗时追踪：广告 SDK 开始初始化
                com.dz.business.track.utis.ColdStartTrace.logStage("广告SDK开始初始化($source)")
                LogUtil.logDebug("AppLaunch", "App启动 -> 广告开始初始化耗时:${(System.currentTimeMillis() - com.dz.business.base.SpeedUtil.getSwitchTime())},来源:${source}")
            }

            override fun onSdkInitDone() {
                // Stores the end timestamp, then logs two durations computed from SpeedUtil
                // getters against the switch and prepare times.
                com.dz.business.base.SpeedUtil.setAdInitEnd(System.currentTimeMillis())
                // 冷启动耗时追踪：广告 SDK 初始化完成
                com.dz.business.track.utis.ColdStartTrace.logStage("广告SDK初始化完成")
                LogUtil.logDebug("AppLaunch", "App启动 -> 广告初始化结束耗时:${(com.dz.business.base.SpeedUtil.getCpuTime() - com.dz.business.base.SpeedUtil.getSwitchTime())}")
                LogUtil.logDebug("AppLaunch", "广告初始化 开始 -> 始化耗时:${(com.dz.business.base.SpeedUtil.getCpuTime() - com.dz.business.base.SpeedUtil.getPrepareTime())}")
            }

            override fun onBeforeSplashLoad() {
                // The current time is stored through SpeedUtil.setMemoryUsage, then logged as its
                // offset from the switch time.
                com.dz.business.base.SpeedUtil.setMemoryUsage(System.currentTimeMillis())
                LogUtil.logDebug("AppLaunch", "App启动 -> 开始加载广告耗时:${System.currentTimeMillis() - com.dz.business.base.SpeedUtil.getSwitchTime()}")
            }

        }
    )
    LogUtil.logDebug(
        "StartUp",
        "AdManager.initAdk finish"
    )
}

/** 初始化 Bugly */
fun initBugly(context: Context) {
    LogUtil.logDebug(
        "StartUp",
        "initBugly start"
    )
    val time = System.currentTimeMillis()
    // Initializes crash reporting with the application, AppSettings.buglySetting and the common
    // info from CommInfoUtil, then logs the elapsed time.
    BuglyUtil.init(AppModule.getApplication(), AppSettings.buglySetting, CommInfoUtil.getCommInfo())
    LogUtil.logDebug(
        "StartUp_Consume",
        "initBugly 耗时:${System.currentTimeMillis() - time}. Thread:${Thread.currentThread().name}"
    )
}

/** 初始化数盟 SDK */
fun initSmSDK(context: Context) {
    LogUtil.logDebug(
        "ShuMengSDK",
        "initSmSDK start,Thread:${Thread.currentThread().name}"
    )
    // Requests the oaid for the AppLaunch scene; the lambda logs its thread and binds the received
    // oaid into a tracking event.
    SmUtils.getOaid(OptSceneType.AppLaunch) { oaid ->
        LogUtil.logDebug(
            "ShuMengSDK",
            "数盟获取 oaid 结束,Thread:${Thread.currentThread().name}"
        )
        DzTrackEvents.instance().szlmBinding().setOaid(oaid).track()
    }
}

/** 网络预热：发起一次请求预热网络 */
fun preheatNetwork(context: Context) {
    // A fresh OkHttpRequester issues one GET tagged preheat against the current domain, with an
    // empty parameter map, and its response is not read.
    val client = OkHttpRequester()
    val url =  ServerUrls.getCurrentDomain()
    client.get(url, LinkedHashMap(), "preheat")
}

fun uploadPushInfo() {
    // pushSwitch is sampled once, before registration, and captured by both callbacks: 1 when the
    // network is available, 0 otherwise.
    val pushSwitch = if (NetworkUtil.isNetworkAvailable(AppModule.getApplication())) {
        1
    } else {
        0
    }
    // 获取 push
    PushRegistry.register(AppModule.getApplication(), object : RegisterCallback {
        override fun onReceiveRegisterId(pushType: String, cid: String) {
            LogUtil.logInfo("PUSH", "读取本地push信息：pushSwitch=${pushSwitch}, pushType=${pushType}, cid=${cid}")
            val appSettings = AppSettings
            // The push type and register id are persisted first, before the notification task and
            // the server request in this callback.
            appSettings.setPushType(pushType)
            KvConfig.setPushRegisterId(cid)
            TheRouter.runTask("initNotification")
            // Sends the cid, the push type and the clientId of the registered push service (null
            // if none is registered) to the server. The success and error handlers are empty, so
            // the result is not acted on.
            SplashNetwork.getInstance().initNotification()
                    .setPushInfo(cid, pushType)
                    .clientId(ServiceRegistry.getService(GetuiPush::class.java)?.clientId)
                    .errNo(appSettings.thumbUrl)
                    .onSuccess { }
                    .onError { }
                    .request()

            val extJson = JSONObject()
            extJson.put("pushSwitch", pushSwitch)
            // An empty cid still arrives through this success callback but is tracked with the
            // failure text; any non-empty cid gets the success text.
            val message = if (cid.isEmpty()) "push cid获取失败" else "push cid获取成功"
            DzTrackEvents.instance().error().setCodeText(message)
                .setMessage(extJson.toString()).track()

        }

        override fun onError(pushType: String, message: String) {
            LogUtil.logError("PUSH", "推送初始化异常：pushSwitch=${pushSwitch}, message=${message}")
            // Registration errors are reported to SdkErrorTracker as cold-start errors. They are
            // tracked with the same failure text that an empty cid produces.
            SdkErrorTracker.reportSdkError("冷启动", "推送初始化异常：${pushType} ${message}", "${pushType} Push")
            val extJson = JSONObject()
            extJson.put("pushSwitch", pushSwitch)
            val information = "push cid获取失败"
            DzTrackEvents.instance().error().setCodeText(information)
                .setMessage(extJson.toString()).track()
        }

    })
}
