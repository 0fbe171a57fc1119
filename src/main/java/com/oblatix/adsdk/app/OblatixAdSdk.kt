/*
 * Static entry point of the ad SDK. init checks the media id, then runs a fixed sequence of setup
 * steps and marks the SDK initialised only if none of them throws. Settings such as the test
 * address and the frequency flag live in Config and are mirrored into the OblatixAdVariable cache.
 * The setters write that cache and refresh URLs only after a successful init. Before that,
 * initConfig reconciles Config with the passed parameters and cached values.
 */
package com.oblatix.adsdk.app

import android.app.Application
import android.view.ViewGroup
import androidx.annotation.Keep
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.SdkBiddingManager
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.constant.Config
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.exception.AdExceptionHandler
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.http.core.client.OblatixHttpClient
import com.oblatix.adsdk.lifecycle.ActivityLifeCycle
import com.oblatix.adsdk.lifecycle.AdLifeCycleManager
import com.oblatix.adsdk.res.OblatixAdResourceLoader
import com.oblatix.adsdk.util.AdSdkManager
import com.oblatix.ezvizlog.OblatixLog
import com.tencent.mmkv.MMKV
import io.reactivex.plugins.RxJavaPlugins

/**
 * 广告SDK初始化类
 */
@Keep
object OblatixAdSdk {

    private val TAG = "OblatixAdSdk"

    /**
     * Set true only at the end of a successful init. It is volatile so the unsynchronized readers,
     * such as the setters and isInitSuccess, see the change.
     */
    @Volatile
    private var init: Boolean = false
    /**
     * Stops initData from running twice, even when an earlier init attempt failed after that step
     * had completed.
     */
    private var initData: Boolean = false

    private var preInit: Boolean = false

    @JvmStatic
    fun closeAd(container: ViewGroup) {
        AdLifeCycleManager.getAdManager(container)?.closeAd()
    }

    @JvmStatic
    fun disableFreq(disableFreq: Boolean) {
        // Before init only Config changes. initConfig then keeps a true value and caches it,
        // because it consults param and cache only when Config.disableFreq is false.
        Config.disableFreq = disableFreq
        if (init) {
            OblatixAdVariable.AD_REQUEST_FREQUENCY_DISABLE.set(Config.disableFreq)
        }
    }

    @JvmStatic
    fun disableFreq(): Boolean {
        return Config.disableFreq
    }


    /**
     * 获取OAID
     */
    @JvmStatic
    fun getOaid(): String? {
        // Reads straight from the cache, so it returns null whenever no ApplicationInfo is stored
        // there.
        return (OblatixAdVariable.APPLICATION_INFO.get() as ApplicationInfo?)?.getOaid()
    }

    @JvmStatic
    fun getSdkVersion(): String {
        return "4.1.0.0529"
    }

    @JvmStatic
    fun getTestAddr(): Int {
        return Config.testAddr
    }

    /**
     * 初始化广告SDK
     */
    @JvmStatic
    @Synchronized
    fun init(application: Application, param: OblatixAdSdkConfig): Boolean {
        if (init) {
            adLog("$TAG, 已初始化")
            return true
        }
        // An empty media id fails at once, without touching any state.
        if (param.mediaId.isEmpty()) {
            adLog("$TAG, 初始化失败，媒体ID为空")
            return false
        }
        adLog("$TAG, 初始化开始")
        val startTime = System.currentTimeMillis()
        // An exception from any step is only logged and leaves init false, so the caller gets
        // false and may retry. Steps that already ran are not undone.
        try {
            // Logging can only be switched on here. If Config.LOGGING is already true,
            // param.debug=false does not turn it off.
            if (!Config.LOGGING) {
                Config.LOGGING = param.debug
            }
            // Replaces the process-wide RxJava error handler, so Rx errors are printed and
            // reported instead of getting RxJava's default handling.
            RxJavaPlugins.setErrorHandler {
                it.printStackTrace()
                // 拦截错误log并上报
                AdExceptionHandler.reportAdCrashed(it)
            }
            // LocalInfo is set up here before initConfig writes the user, session and area ids
            // into its instance.
            initData(application)
            initConfig(param)
            AdExceptionHandler.init()
            OblatixDexClassLoader.initDexClassLoader(application)
            OblatixAdDataInstance.init(application, param.privacyConfig)
            AdSdkManager.apply {
                initLog(application, System.currentTimeMillis())
                initialize(application, application.packageName)
            }
            OblatixAdConfigManager.init()
            OblatixAdResourceLoader.clearCacheFile()
            application.registerActivityLifecycleCallbacks(ActivityLifeCycle())
            if (!preInit) {
                SdkBiddingManager.loadSplashBiddingTokens(application, true)
            }
            init = true
            adLog("$TAG, 初始化成功，耗时：${System.currentTimeMillis() - startTime}")
        } catch (e: Exception) {
            adLog("$TAG, 初始化失败:${e.message}")
        }
        return init
    }

    /**
     * 获取是否开启日志
     */
    @JvmStatic
    fun isDebug(): Boolean {
        return Config.LOGGING
    }

    /**
     * 广告SDK是否已初始化
     */
    @JvmStatic
    fun isInitSuccess(): Boolean {
        return init
    }

    /**
     * 设置是否开启日志
     */
    @JvmStatic
    fun setDebug(debug: Boolean) {
        Config.LOGGING = debug
    }

    @JvmStatic
    fun setPrivacyConfig(privacyConfig: OblatixPrivacyConfig) {
        SdkClientManager.updateAdConfig(privacyConfig)
    }

    @JvmStatic
    fun setTestAddr(testAddr: Int) {
        adLog("$TAG, testAddr:$testAddr")
        Config.testAddr = testAddr
        // Before init only Config is updated. initConfig later caches the value, because a nonzero
        // testAddr takes precedence there.
        if (init) {
            OblatixAdVariable.AD_TEST_ENV_ADDR.set(Config.testAddr)
            updateUrl()
        }
    }


    private fun initConfig(param: OblatixAdSdkConfig) {
        with(LocalInfo.getInstance()) {
            userID = param.userId
            sessionId = param.sessionId
            areaID = param.areaId
        }
        // Once true, isIntl is not reset here. Otherwise a param value of -1 falls back to the
        // cached flag, or false if none is cached. A value of 1 means true and any other value
        // means false, so 0 stores false.
        if (!Config.isIntl) {
            // 尚未开启海外环境，按参数或缓存确定
            Config.isIntl = if (param.isIntl() == -1) {
                // 没有设置环境,看缓存中有没有值
                OblatixAdVariable.AD_INTL_ENV_ENABLE.get() as Boolean? ?: false
            } else {
                param.isIntl() == 1
            }
            OblatixAdVariable.AD_INTL_ENV_ENABLE.set(Config.isIntl)
        }
        // Order of precedence: a nonzero Config.testAddr wins and is cached. Otherwise -1 loads
        // the cached address, or 0, without writing it back. Any other param value is used and
        // cached.
        if (Config.testAddr != 0) {
            // 使用已设置的测试环境地址
            OblatixAdVariable.AD_TEST_ENV_ADDR.set(Config.testAddr)
        } else if (param.isTest() == -1) {
            // 没有设置环境,看缓存中有没有值
            Config.testAddr = OblatixAdVariable.AD_TEST_ENV_ADDR.get() as Int? ?: 0
        } else {
            // 使用传入的环境
            Config.testAddr = param.isTest()
            OblatixAdVariable.AD_TEST_ENV_ADDR.set(Config.testAddr)
        }
        adLog("$TAG, testAddr:${Config.testAddr}")

        // Follows the same rule as isIntl: -1 reads the cache, 1 disables frequency limits, and
        // any other value, such as 2, gives false.
        if (!Config.disableFreq) {
            // 没有禁用频次，检查是否需要禁用
            Config.disableFreq = if (param.disableFreq == -1) {
                OblatixAdVariable.AD_REQUEST_FREQUENCY_DISABLE.get() as Boolean? ?: false
            } else {
                param.disableFreq == 1
            }
            OblatixAdVariable.AD_REQUEST_FREQUENCY_DISABLE.set(Config.disableFreq)
        }
        adLog("$TAG, disableFreq:${Config.disableFreq}")

        // disableAdSources is overwritten on every init, unlike the flags above.
        Config.disableAdSources = param.disableAdSources
        OblatixAdVariable.MEDIA_ID.set(param.mediaId)
        // An empty oaidCert or wxAPPid leaves any previously cached value in place.
        if (param.oaidCert.isNotEmpty()) {
            OblatixAdVariable.OAID_CERT.set(param.oaidCert)
        }
        if (param.wxAPPid.isNotEmpty()) {
            OblatixAdVariable.WX_APPID.set(param.wxAPPid)
        }
    }

    private fun initData(application: Application) {
        if (initData) {
            return
        }
        adLog("$TAG, initData")
        // init mmkv
        if (SdkClientManager.isSupportMMKV) {
            // MMKV is initialised only when SdkClientManager.isSupportMMKV is true. A failure is
            // printed and setup continues.
            kotlin.runCatching {
                MMKV.initialize(application)
            }.onFailure {
                it.printStackTrace()
            }
        }
        LocalInfo.init(application)
        LocalInfo.getInstance().initData()
        initData = true
    }

    /**
     * Rebuilds endpoints after the test address changes. It stores the API domain and points the
     * log server at the base URL's ad/statistics path. The log timer is set to 3000 ms in a test
     * environment and 60000 ms otherwise. It then clears the HTTP client cache.
     */
    private fun updateUrl() {
        OblatixAdVariable.API_DOMAIN.set(OblatixAdVariable.getApiDomain())
        OblatixLog.setLogServer("${OblatixAdVariable.getApiBaseUrl()}ad/statistics")
        OblatixLog.setTimerInterval(if (Config.testAddr != 0) 3000L else 60000L)
        OblatixHttpClient.clearCache()
    }
}
