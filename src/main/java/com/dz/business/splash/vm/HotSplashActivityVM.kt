/*
 * Runs the hot-start splash flow. On start it first decides whether launch data must be parsed,
 * then requests user init with a launch type, and only then hands over to the base start logic.
 * createInitCallback reports the init outcome through initState: 2 on success, 3 on error.
 */
package com.dz.business.splash.vm

import android.app.Activity
import android.view.ViewGroup
import com.dz.business.base.splash.InitCallback2
import com.dz.business.base.splash.data.InitBean
import com.dz.business.base.splash.intent.HotSplashIntent
import com.dz.business.splash.utils.InitUtil
import com.dz.business.splash.utils.LaunchUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException
import com.dz.platform.ad.AdManager

class HotSplashActivityVM : BaseSplashVM() {

    /**
     * The init request goes out before super.goMainStartListener runs, so the base flow starts
     * while the request is still pending.
     */
    override fun goMainStartListener(activity: Activity, adContainer: ViewGroup) {
        // 解析Intent、LaunchFrom
        if (isSplashAdEnabled()) {
            LaunchUtil.parseLaunchFrom(activity)
        } else {
            printLog("无需解析Intent、LaunchFrom、deeplink")
        }

        // 初始化
        var hotSplashIntent: HotSplashIntent? = null
        val intent = getRouteIntent()
        if (intent is HotSplashIntent) {
            hotSplashIntent = intent
        }
        // Launch type comes from the routed HotSplashIntent when there is one; otherwise
        // splashType supplies 2.
        InitUtil.requestUserInit(
            hotSplashIntent?.launchType ?: splashType,
            "有热启动页面的热启动",
            createInitCallback()
        )

        super.goMainStartListener(activity, adContainer)
    }

    /**
     * A routed HotSplashIntent overrides the base rule with its needParseIntent flag. For example,
     * an intent with needParseIntent = false returns false, so goMainStartListener skips
     * LaunchUtil.parseLaunchFrom. With no such intent, the base class decides.
     */
    override fun isSplashAdEnabled(): Boolean {
        if (getRouteIntent() is HotSplashIntent) {
            return (getRouteIntent() as HotSplashIntent).needParseIntent
        }

        return super.isSplashAdEnabled()
    }

    fun createInitCallback(): InitCallback2 {
        return object : InitCallback2 {
            override fun onInitSuccess(initBean: InitBean) {
                LogUtil.logDebug("StartUp", "1103 请求成功")
                // The ad SDK gets the user auth info only after the init request has succeeded.
                AdManager.setUserInfo2(InitUtil.getUserAuthInfo())
                // postValue lets this callback run off the main thread; LiveData observers receive
                // 2 later on the main thread.
                initState.postValue(2)
            }

            override fun onInitError(error: RequestException) {
                LogUtil.logDebug("StartUp", "1103 请求错误")
                printLog("初始化失败，" + error.message)
                // Observers read 3 as init failure; the message only reaches the log.
                initState.postValue(3)
            }
        }
    }

    override val logTag: String
        get() = "热启动"

    override val splashType: Int
        get() = 2
}
