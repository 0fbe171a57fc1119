/*
 * Coordinates initialization of two dynamically loaded ad SDK initializers, identified by source
 * types 157 and 163, and reports their outcomes through a lazily created logger. An initializer is
 * built from a class name by OblatixDexClassLoader and cached per source type. The init entry
 * points share one scheme: the first caller starts initialization, and callers arriving meanwhile
 * are queued. All queued callbacks are then answered once the shared result arrives. Only a
 * successful result stores the appId, and updateAdConfig later uses that stored appId to decide
 * which initializers get setConfig again. The object also gates loading of native libraries on
 * privacy flags.
 */
package com.oblatix.adsdk.biz.manager

import android.content.Context
import android.os.Build
import com.oblatix.StringLogger
import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.app.OblatixDexClassLoader
import com.oblatix.adsdk.app.OblatixPrivacyConfig
import com.oblatix.adsdk.biz.initializer.AdSdkInitializer
import com.oblatix.adsdk.biz.logger.CommonAdLogger
import com.oblatix.adsdk.biz.logger.OblatixAdLogger
import com.oblatix.adsdk.constant.Config
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.util.AdUtils

/**
 * SDK 广告管理
 */
object SdkClientManager {

    private const val TAG = "SdkClientManager"
    private const val ADMARK_LIB_NAME = "ad_mark"
    private const val OAID_LIB_NAME = "msaoaidsec"
    private const val PTG_SDK_MMKV = "mmkv"
    private const val PTG_SDK_CLASS_MMKV = "com.tencent.mmkv.MMKV"
    /**
     * Set by initOaidSDK after its first load attempt so that later calls return early.
     */
    private var initOaidSDK = false
    private var trackerInstance: OblatixAdLogger? = null
    /**
     * Cache of initializers already built by getInitializer, keyed by source type; a failed
     * construction is not stored, so it is retried on the next lookup.
     */
    private val initializerMap = mutableMapOf<Int, AdSdkInitializer>()

    /**
     * 上报事件对象
     */
    val logTracker: OblatixAdLogger?
        get() {
            // Creates the logger on first access, so after any read this getter never returns null
            // even though the type is nullable.
            if (trackerInstance == null) {
                trackerInstance = CommonAdLogger()
            }
            return trackerInstance
        }

    /**
     * 是否支持读取设备标识
     */
    val isSupportDeviceIdentifier: Boolean
        get() = !Config.isIntl

    /**
     * 是否支持读OAID
     */
    val isSupportOaid: Boolean
        get() {
            if (Config.isIntl) {
                return false
            }
            // The OAID helper is treated as unusable below API 21 (LOLLIPOP), whatever AdUtils
            // reports.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false
            }
            return AdUtils.isSupport("com.bun.miitmdid.core.MdidSdkHelper", "oaid")
        }

    /**
     * 是否支持MMKV
     */
    val isSupportMMKV: Boolean
        get() = AdUtils.isSupport(PTG_SDK_CLASS_MMKV, PTG_SDK_MMKV)

    /**
     * 是否支持ptg SDK
     */
    fun isSupportPtg(): Boolean = isSupported(163)

    /**
     * 是否支持stars SDK
     */
    fun isSupportStars(): Boolean = isSupported(157)

    /**
     * Assigned only in the success path of initStarsSdk; staying null means the SDK is treated as
     * not initialized and a later call retries.
     */
    private var starsAppId: String? = null

    private var ptgAppId: String? = null

    /**
     * Callbacks waiting on an in-flight stars init; a non-empty list means initialization is
     * running. The list also serves as the lock for initStarsSdk.
     */
    private val starsCallbacks = arrayListOf<AdSdkInitializer.InitCallback>()

    private val ptgCallbacks = arrayListOf<AdSdkInitializer.InitCallback>()

    /**
     * 初始化sdk
     *
     * @param adSourceType       adSourceType
     * @param context       上下文
     * @param appId         appId
     * @param initCallback 初始化回调
     */
    private fun initSdk(
        adSourceType: Int,
        context: Context,
        appId: String,
        initCallback: AdSdkInitializer.InitCallback
    ) {
        // With no initializer available, the given callback fails at once; from
        // initPtgSdk/initStarsSdk that callback is the wrapper, so the failure is still reported
        // and the queue drained.
        val sdkInitializer = getInitializer(adSourceType) ?: run {
            initCallback.onFail(-1, "initializer not available")
            return
        }
        sdkInitializer.initSdk(context, appId, initCallback)
    }

    /**
     * 返回SDK是否支持
     *
     * @return true：支持，false：不支持
     */
    private fun isSupported(adSourceType: Int): Boolean {
        val sdkInitializer = getInitializer(adSourceType) ?: return false
        return sdkInitializer.isSupported()
    }

    /**
     * SDK版本
     */
    private fun getVersion(adSourceType: Int): String {
        // Reports an empty string both when no initializer exists and when it returns a null
        // version.
        val sdkInitializer = getInitializer(adSourceType) ?: return ""
        return sdkInitializer.getVersion() ?: ""
    }

    /**
     * SDK配置
     */
    private fun setConfig(adSourceType: Int) {
        val sdkInitializer = getInitializer(adSourceType) ?: return
        sdkInitializer.setConfig()
    }

    /**
     * 获取bid
     */
    fun getBid(): String {
        // Passes the logger to AdUtils.getBid; by this point the getter has already created it.
        return logTracker.let {
            AdUtils.getBid(it)
        }
    }

    /**
     * Only the two source types listed here can resolve to an initializer; any other type yields
     * null from getInitializer.
     */
    private val initializerClassNames: Map<Int, String> by lazy {
        mapOf(
                157 to "com.oblatix.adsdk.biz.initializer.StarsSdkInitializer",
                163 to "com.oblatix.adsdk.biz.initializer.PtgSdkInitializer"
        )
    }

    private fun getInitializer(adSourceType: Int): AdSdkInitializer? {
        // Return the cached instance so each source type is constructed at most once per
        // successful load.
        initializerMap[adSourceType]?.let {
            return it
        }
        return initializerClassNames[adSourceType]?.let { className ->
            OblatixDexClassLoader.newAdSdkInitializer(className)?.also {
                initializerMap[adSourceType] = it
            }
        }
    }

    /**
     * 上报SDK初始化事件
     *
     * @param adSourceType adSourceType
     * @param adSdkVersion adSdkVersion
     * @param eventTime    耗时
     * @param errCode      errCode 错误码
     * @param errStr       errStr 错误信息
     */
    fun reportAdSdkInit(
        adSourceType: Int,
        appId: String?,
        adSdkVersion: String,
        eventTime: Long,
        errCode: Int,
        errStr: String?
    ) {
        // Cold mode 0 is set before every init report; reportAdSdkToken sets 1 or 2 instead, so
        // the mode belongs to whichever report set it last.
        logTracker?.let {
            it.setColdMode(0)
        }
        logTracker?.let {
            it.adSdkInit(adSourceType, appId ?: "", adSdkVersion, eventTime, errCode, errStr)
        }
    }

    /**
     * 上报 SDK TOKEN
     *
     * @param adSourceType adSourceType
     * @param appId        appId
     * @param adId         adId
     * @param eventTime    耗时
     * @param errCode      errCode
     * @param errorStr     errorStr
     */
    fun reportAdSdkToken(
        adSourceType: Int, appId: String, adId: String,
        eventTime: Long,
        isFromAppStartUp: Boolean, errCode: Int, errorStr: String?
    ) {
        //设置是否是APP启动获取AD SDK Token
        logTracker?.let {
            it.setColdMode(if (isFromAppStartUp) 1 else 2)
        }
        logTracker?.let {
            it.adSdkToken(adSourceType, appId, adId, eventTime, errCode, errorStr)
        }
    }

    /**
     * 上报 CLASSLOADER
     *
     * @param type     type
     * @param errCode  errCode
     * @param errorStr errorStr
     */
    fun reportAdDex(type: Int, errCode: Int, errorStr: String?) {
        // Only appends to StringLogger; nothing is sent through logTracker.
        StringLogger.appendString(
            StringBuilder().append("SdkClientManager, reportAdDex ").append(type).append(' ').append(errCode)
                .append(' '), errorStr
        )
    }

    /**
     * 动态loadSo
     */
    fun initAdMark() {
        // Skips the native load entirely when the privacy config forbids it; a load error is
        // printed and swallowed.
        if (OblatixAdDataInstance.privacyConfig.run { !isCanUseMark }) return
        try {
            System.loadLibrary(ADMARK_LIB_NAME)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 动态加载oaid so
     */
    fun initOaidSDK() {
        if (OblatixAdDataInstance.privacyConfig.run { !isCanUseOaid }) return
        // Makes the load happen once per process.
        if (initOaidSDK) return
        if (isSupportOaid) {
            adLog("initOaidSDK ${Build.VERSION.SDK_INT}")
            try {
                System.loadLibrary(OAID_LIB_NAME)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            // The flag is set even when loadLibrary threw, so a failed load is not attempted
            // again.
            initOaidSDK = true
        }
    }

    /**
     * 更新广告配置
     */
    fun updateAdConfig(privacyConfig: OblatixPrivacyConfig) {
        // Store the new privacy config first, so that the setConfig calls below run after it is in
        // place.
        OblatixAdDataInstance.privacyConfig = privacyConfig
        // Only SDKs whose init succeeded have a stored appId, so config is reapplied just to
        // those.
        if (starsAppId != null) {
            setConfig(157)
        }
        if (ptgAppId != null) {
            setConfig(163)
        }
    }

    /**
     * 初始化SDK
     *
     * @param appId        appId
     * @param initCallback initCallback
     */
    fun initPtgSdk(appId: String?, initCallback: AdSdkInitializer.InitCallback) {
        initPtgSdk(OblatixAdDataInstance.application, appId, initCallback)
    }

    /**
     * 初始化SDK
     *
     * @param context  上下文
     * @param appId        appId
     * @param initCallback initCallback
     */
    fun initPtgSdk(
        context: Context?,
        appId: String?,
        initCallback: AdSdkInitializer.InitCallback
    ) {
        synchronized(ptgCallbacks) {
            // Missing context or an empty appId fails immediately with code 1 and is reported,
            // without being queued.
            if (context == null || appId.isNullOrEmpty()) {
                adLog("ptg SDK appId 为空")
                reportAdSdkInit(163, "", "", 0, 1, "appId为空")
                initCallback.onFail(1, "appId为空")
                return
            }
            // The check is a substring test, e.g. stored appId "abc123" with a request for "123"
            // returns success without initializing.
            if (ptgAppId?.contains(appId) == true) {
                adLog("ptg SDK 已初始化")
                initCallback.onSuccess()
                return
            }

            // Queue before checking the size: size 1 means this caller starts init; size 2 or more
            // means it waits for the running one.
            ptgCallbacks.add(initCallback)
            //正在初始化
            if (ptgCallbacks.size > 1) {
                adLog("ptg SDK 初始化中")
                return
            }

            // The start time is captured here so each outcome reports elapsed milliseconds in
            // eventTime.
            val timeMillis = System.currentTimeMillis()
            // initSdk is called while the lock is held; JVM monitors are reentrant, so an
            // initializer that calls back synchronously on this thread can still take the lock.
            initSdk(163, context, appId, object : AdSdkInitializer.InitCallback {
                override fun onFail(code: Int, msg: String?) {
                    val eventTime = System.currentTimeMillis() - timeMillis
                    adLog("ptg SDK 初始化失败，time:$eventTime, msg:$msg")
                    reportAdSdkInit(
                            163,
                            appId,
                            getVersion(163),
                            eventTime,
                            code,
                            msg
                    )
                    // Snapshot and clear under the lock, then notify outside it, so callbacks can
                    // re-enter initPtgSdk and start a fresh attempt; ptgAppId is left unset.
                    val callbacks = synchronized(ptgCallbacks) {
                        val callbacks = ArrayList(ptgCallbacks)
                        ptgCallbacks.clear()
                        callbacks
                    }
                    // Each callback is guarded so that one throwing callback does not stop the
                    // rest from being notified.
                    for (callback in callbacks) {
                        try {
                            callback.onFail(code, msg)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }

                override fun onSuccess() {
                    // The appId is stored before callbacks run, so a callback calling initPtgSdk
                    // again with the same appId gets immediate success.
                    ptgAppId = appId
                    val eventTime = System.currentTimeMillis() - timeMillis
                    adLog("ptg SDK 初始化成功耗时:$eventTime")
                    reportAdSdkInit(
                            163,
                            appId,
                            getVersion(163),
                            eventTime,
                            0,
                            ""
                    )
                    val callbacks = synchronized(ptgCallbacks) {
                        val callbacks = ArrayList(ptgCallbacks)
                        ptgCallbacks.clear()
                        callbacks
                    }
                    for (callback in callbacks) {
                        try {
                            callback.onSuccess()
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }
            })
        }
    }

    /**
     * 初始化SDK
     *
     * @param appId        appId
     * @param initCallback initCallback
     */
    fun initStarsSdk(appId: String?, initCallback: AdSdkInitializer.InitCallback) {
        initStarsSdk(OblatixAdDataInstance.application, appId, initCallback)
    }

    /**
     * 初始化SDK
     *
     * @param context  上下文
     * @param appId        appId
     * @param initCallback initCallback
     */
    fun initStarsSdk(
        context: Context?,
        appId: String?,
        initCallback: AdSdkInitializer.InitCallback
    ) {
        // Same flow as initPtgSdk, using starsCallbacks as both the lock and the wait queue and
        // 157 as the source type.
        synchronized(starsCallbacks) {
            if (context == null || appId.isNullOrEmpty()) {
                adLog("stars SDK appId 为空")
                reportAdSdkInit(157, "", "", 0, 1, "appId为空")
                initCallback.onFail(1, "appId为空")
                return
            }
            if (starsAppId?.contains(appId) == true) {
                adLog("stars SDK 已初始化")
                initCallback.onSuccess()
                return
            }

            // Queue before checking the size: size 1 means this caller starts init; size 2 or more
            // means it waits for the running one.
            starsCallbacks.add(initCallback)
            //正在初始化
            if (starsCallbacks.size > 1) {
                adLog("stars SDK 初始化中")
                return
            }

            val timeMillis = System.currentTimeMillis()
            initSdk(157, context, appId, object : AdSdkInitializer.InitCallback {
                override fun onFail(code: Int, msg: String?) {
                    val eventTime = System.currentTimeMillis() - timeMillis
                    adLog("stars SDK 初始化失败，time:$eventTime, msg:$msg")
                    reportAdSdkInit(
                        157,
                        appId,
                        getVersion(157),
                        eventTime,
                        code,
                        msg
                    )
                    // Snapshot and clear under the lock, then notify outside it, so callbacks can
                    // re-enter initStarsSdk and start a fresh attempt; starsAppId is left unset.
                    val callbacks = synchronized(starsCallbacks) {
                        val callbacks = ArrayList(starsCallbacks)
                        starsCallbacks.clear()
                        callbacks
                    }
                    for (callback in callbacks) {
                        try {
                            callback.onFail(code, msg)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }

                override fun onSuccess() {
                    // The appId is recorded before callbacks run, so a callback calling
                    // initStarsSdk again with the same appId gets immediate success;
                    // updateAdConfig also reapplies config to this initializer from now on.
                    starsAppId = appId
                    val eventTime = System.currentTimeMillis() - timeMillis
                    adLog("stars SDK 初始化成功耗时:$eventTime")
                    reportAdSdkInit(
                        157,
                        appId,
                        getVersion(157),
                        eventTime,
                        0,
                        ""
                    )
                    val callbacks = synchronized(starsCallbacks) {
                        val callbacks = ArrayList(starsCallbacks)
                        starsCallbacks.clear()
                        callbacks
                    }
                    for (callback in callbacks) {
                        try {
                            callback.onSuccess()
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }
            })
        }
    }
}
