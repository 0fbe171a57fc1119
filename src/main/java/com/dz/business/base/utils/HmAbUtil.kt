/*
 * Pulls remote A/B configuration through DzAbConfig and copies its entries into app-wide stores
 * such as AppSettings, KvConfig, PlayerConfig2, AdDataStore and NativeSwitchStore. initSDK builds
 * the SDK on an IO coroutine, and once its first refresh completes, applyAllConfigs goes through
 * the whitelisted keys one block at a time. Each block turns a key's "detailConf" map into a typed
 * object by a JSON round trip, then writes either the parsed values or hard-coded defaults.
 * getConfigMap is the single read path and yields nothing until abConfig exists, so refreshConfig,
 * hotStartUpdateConfig and applyWelfareReuse only see remote values after initSDK has assigned it.
 * The quick-protocol and X5 helpers are used inside that pass and are also callable on their own.
 */
package com.dz.business.base.utils

import android.content.Context
import androidx.core.content.edit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.NativeSwitchStore
import com.dz.business.base.data.ab.config.AnchorAdSwitch
import com.dz.business.base.data.ab.config.BackNextVideoConfig
import com.dz.business.base.data.ab.config.BokehImmersiveConfig
import com.dz.business.base.data.ab.config.ColdLaunchAdStrategyConfig
import com.dz.business.base.data.ab.config.ColdLaunchDirtyFilterConfig
import com.dz.business.base.data.ab.config.ColdLaunchTimeoutLimitConfig
import com.dz.business.base.data.ab.config.DNSReservedIpConfig
import com.dz.business.base.data.ab.config.DeviceScoreConfig
import com.dz.business.base.data.ab.config.Flutter2NativeSwitchConfig
import com.dz.business.base.data.ab.config.IdleThresholdConfig
import com.dz.business.base.data.ab.config.InteractionPopConfig
import com.dz.business.base.data.ab.config.KotlinCancelJankConfig
import com.dz.business.base.data.ab.config.MediaLoaderTestConfig
import com.dz.business.base.data.ab.config.MiniWindowPlayConfig
import com.dz.business.base.data.ab.config.NativePageMonitorConfig
import com.dz.business.base.data.ab.config.NetworkQuilatyConfig
import com.dz.business.base.data.ab.config.PlayStartupOptimizeConfig
import com.dz.business.base.data.ab.config.PlayerBufferConfig
import com.dz.business.base.data.ab.config.PlayerConfig
import com.dz.business.base.data.ab.config.PlayerConfigAndroid
import com.dz.business.base.data.ab.config.PlayerLowEndConfig
import com.dz.business.base.data.ab.config.PlayerTimerConfig
import com.dz.business.base.data.ab.config.PointWallPreUpLoad
import com.dz.business.base.data.ab.config.QuickEnableConfig
import com.dz.business.base.data.ab.config.SearchResultFallConfig
import com.dz.business.base.data.ab.config.SplashAdMigrationConfig
import com.dz.business.base.data.ab.config.SwitchConfiguration
import com.dz.business.base.data.ab.config.TimeSyncConfig
import com.dz.business.base.data.ab.config.VVCCodecPluginConfig
import com.dz.business.base.data.ab.config.WelfareConfig
import com.dz.business.base.data.ab.config.WelfarePreHeatConfig
import com.dz.business.base.data.ab.config.WelfarePreloadConfig
import com.dz.business.base.data.ab.config.WelfarePreloadConfig2
import com.dz.business.base.data.ab.config.WelfareReuseConfig
import com.dz.business.base.data.ab.config.WelfareTabRetainSwitch
import com.dz.business.base.data.ab.config.WelfareTrackConfig
import com.dz.business.base.data.ab.config.WelfareWhiteScreenConfig
import com.dz.business.base.data.ab.config.WelfareX5Config
import com.dz.business.base.data.ab.config.WidgetSwitchConfig
import com.dz.business.base.data.bean.ConfigBean
import com.dz.business.base.data.bean.MonitorConfig
import com.dz.business.base.data.bean.TechnologyConfig
import com.dz.business.base.data.bean.WelfareRewardExp
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onSuccess
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryRuntime
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.platform.ab.DzAbConfig
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.utils.RewardAdUserLevelManager
import com.dz.platform.player.PlayerConfig2
import com.google.gson.internal.LinkedTreeMap
import com.therouter.TheRouter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppEvents

object HmAbUtil {
    /** The same object under the name its callers use. */
    val instance: HmAbUtil get() = this

    /**
     * Stays null until the coroutine started by initSDK assigns it. refreshConfig tests this null
     * to skip work, and getAllConfigMap returns null while it is unset, so every getConfigMap
     * lookup fails and applyAllConfigs would fall back to its defaults.
     */
    private var abConfig: DzAbConfig? = null

    /**
     * 需要从配置中心获取的key集合（白名单）
     */
    private val abKeys = mutableListOf(
       "homeListCache",
        "bigDataConfig_Android",//【远端上报神策打点开关】
        "enable_ad_hook_fastapp",//【广告快应用拦截开关】
        "grayMode_Android",//【灰色主题模式开关】
        "audioFocusPauseEnable",//【失去音频焦点时是否暂停播放】
        "hmCacheSizeMonitor_Android_V3",
        "timeSync_Android",//【时间同步功能开关】
        "nativePageMonitor_Android",//【不可用率实现可配置】
        "harmonyConfig_Android",//【鸿蒙收益组件开关】
        "WelfareReuse_Android_2",//【福利页复用开关】
        "WelfarePreload_Android",//【福利页预加载开关】
        "WelfarePreload_Android_2",//【闪屏优化】
        "WelfarePreHeat_Android",//【福利页预热开关】
        "WelfareConfig_Android",//【福利页行为配置】
        "WelfareTrack_Android",
        "WelfareWhiteScreen_Android",//【福利页白屏优化开关】
        "LogUpload_Android",//【日志上报开关】
        "enable_reward_reuse_cross_page",//【激励视频广告跨页面复用开关】
        "enable_welf_fare_first_load_filter_sdks",//【首次加载广告过滤SDK开关】
        "enable_reward_ad_report_btn",//【激励视频广告举报按钮开关】
        "pendantTimeval_Android",//【红包进度速度配置】
        "progressSynchronization_Android",//【播放器进度播放开关】
        "firstPlayOpt_Android",//【二级页首播优化开关】
        "player_low_end_opt_Android",//【低端设备播放体验优化开关】
        "playerBufferConfig_Android",//【播放器缓冲配置开关】
        "networkQualityConfig_Android",//【网络质量监控配置开关】
        "kotlinCancelJankConfig_Android",//【Kotlin协程取消卡顿开关】
        "dnsCheckerConfig_Android",//【DNS检测配置开关】
        "apm_monitor_config_Android",//【APM监控配置】
        "playerIdleThreshold_Android",//【闲忙配置配置开关】
        "key_welfare_tab_retain_Android",//【福利页面标签保留开关】
        "shouldEncrypt_Android",//【是否加密开关】
        "playerIdleThreshold_Android",//【闲忙配置配置开关】
        "miniWindowPlay_Android",//【小窗播放开关】
        "quickProtocolEnable_Android",//【quick协议开关】
        "dataMigration_Android",//【数据迁移开关】
        "cdnProbeConfig_Android",//【CDN探活配置开关】
        "autoResumeSwitch_Android",
        "playerCardConfig_Android",//【卡片播放器配置】
        "playerCardConfig_Android",//【卡片播放器配置】
        "PlayCacheVideoConfig_Android",
        "homePlayOpt_Android",//【首页预渲染播控优化】
        "deviceScoreConfig_Android",//【设备评分配置】
        "playTimerOpt_Android",//【播放器定时播放】
        "bokehImmersive_Android",
        "ColdLaunchAdStrategyConfig_Android",//【冷启动广告性能策略模型】
        "ColdLaunchTimeoutLimitConfig_Android",//【冷启动超时限制配置】
        "ColdLaunchDirtyDataFilterConfig_Android",//【冷启动埋点数据过滤】
        "PlayerConfig_Android", // 【全局播放器配置】
        "AnchorAdMiniWindowSwitch_Android", // 【锚点广告小窗开关】
        "interactionPopConfig_Android", // 【互动弹窗配置】
        "VVCCodecPluginConfig_Android", // VVCCodecPlugin
        "testSearchResultFall_Android", // 是否显示搜索结果瀑布流
        "PointWallUpLoad_Android",
        "testMellFragment_Android",
        "SplashAdMigration_Android", // 闪屏广告迁移
        "flutter2NativeSwitchConfig_Android", // Flutter 2 原生切换配置
        "backNextVideoSwitch_Android", // 返回播放下一个视频开关
        "detailAdFreePositionFix_Android" // 详情页免广触发位置修正开关
    )

    /**
     * Built when the object loads, but initialize is only called inside initSDK, right before
     * DzAbConfig.init receives it, so init is handed an already initialized helper.
     */
    private val defaultHelper: AbConfigHelper = AbConfigHelper()

    /**
     * 首次初始化Ab sdk
     */
    @Synchronized
    fun initSDK(configLoaded: () -> Unit) {
        // The @Synchronized lock is held only while this coroutine is launched; everything inside
        // the block runs afterwards on a Dispatchers.IO thread, outside that lock, and initSDK
        // returns before any of it has happened.
        CoroutineScope(Dispatchers.IO).launch {
            LogUtil.logDebug("DzAbSdkConfig","首次初始化Ab sdk")
            val targetAbKeys = abKeys
            // Initializing the helper before DzAbConfig.init is given it keeps the order the SDK
            // receives: helper ready first, then the key list, then the first refresh.
            defaultHelper.initialize()
            // abConfig is assigned before init and refreshConfigs finish, so from here on
            // refreshConfig and getAllConfigMap see a non-null object even if the first fetch is
            // still running.
            abConfig = DzAbConfig()
            abConfig?.init(defaultHelper, targetAbKeys)
            // Inside the completion callback the loaded flag is stored in KvConfig, every block of
            // applyAllConfigs runs, and only then is configLoaded invoked, so the caller's
            // callback sees AppSettings, PlayerConfig2 and the other stores already filled from
            // this fetch. The lambda ends with Any() as its result value.
            abConfig?.refreshConfigs() {
                KvConfig.setAbConfig(true)
                applyAllConfigs()
                configLoaded()
                Any()
            }
        }
    }


    /**
     * 获取所有的组合配置
     * @return ConcurrentHashMap<String, ConcurrentHashMap<String, Any?>>?
     */
    fun getAllConfigMap(): ConcurrentHashMap<String, ConcurrentHashMap<String, Any?>>? {
        // The SDK result is cast to nested ConcurrentHashMaps without a type check; getConfigMap
        // then indexes the outer map by an A/B key and applyAllConfigs reads the "detailConf"
        // field of the inner map. Returns null while abConfig is null.
        @Suppress("UNCHECKED_CAST")
        return abConfig?.getConfigsByKeys(abKeys) as ConcurrentHashMap<String, ConcurrentHashMap<String, Any?>>?

    }
    /**
     * 获取对应的配置
     * @param key String
     * @return ConcurrentHashMap<String, Any>?
     */
    fun getConfigMap(key:String): ConcurrentHashMap<String, Any?>? {
        // Two guards run before any SDK call: a blank key and a key absent from abKeys both give
        // null. Otherwise each call asks abConfig for the whole key list and picks out one entry,
        // so getConfigMap("grayMode_Android") returns that key's field map, while
        // getConfigMap("unknown") returns null without touching abConfig at all.
        return if (key.isBlank())null  else if (!abKeys.contains(key))null else getAllConfigMap()?.get(key)

    }

    /**
     * Map 类型的值递归转换为 ConcurrentHashMap，其余值原样返回
     */
    fun convertValue(value: Any?): Any? {
        // A LinkedTreeMap, the map type Gson builds for JSON objects, and any other Map both go
        // through toConcurrentMap; lists, numbers, strings and null come back unchanged. Because a
        // list is returned as it is, maps nested inside a list keep their original type and are
        // not converted.
        return if (value is LinkedTreeMap<*, *>) {
            toConcurrentMap(value)
        } else if (value is Map<*, *>) {
            toConcurrentMap(value)
        } else {
            value
        }
    }

    /**
     * 将 Map 转换为 ConcurrentHashMap，只保留 String 类型的 key
     */
    private fun toConcurrentMap(value: Any?): ConcurrentHashMap<String, Any?>? {
        // Each branch copies entries into a new ConcurrentHashMap, recursing through convertValue
        // so nested maps are converted too, and drops every entry whose key is not a String. For
        // example {"a": {"b": 1}, 5: "x"} becomes {"a": {"b": 1}}, with the inner map also a
        // ConcurrentHashMap; a value that is not a Map yields null.
        return when (value) {
            is ConcurrentHashMap<*, *> -> {
                val map = ConcurrentHashMap<String, Any?>()
                for ((key, item) in value) {
                    if (key is String) {
                        map[key] = convertValue(item)
                    }
                }
                map
            }

            is LinkedTreeMap<*, *> -> {
                val map = ConcurrentHashMap<String, Any?>()
                for ((key, item) in value) {
                    if (key is String) {
                        map[key] = convertValue(item)
                    }
                }
                map
            }

            is Map<*, *> -> {
                val map = ConcurrentHashMap<String, Any?>()
                for ((key, item) in value) {
                    if (key is String) {
                        map[key] = convertValue(item)
                    }
                }
                map
            }

            else -> null
        }
    }

    /**
     * 从缓存读取配置并应用
     * */
    private fun applyAllConfigs() {
        //监听打点配置
        var bigDataConfig: TechnologyConfig? = null
        // Each block in this method follows the same shape: look up the key, take its "detailConf"
        // entry, accept it only when it is a Map, serialize it to JSON and parse it back into the
        // typed config class. An exception while parsing is logged and leaves the result null, and
        // a null result sends control to the block's fallback, so a malformed entry is handled
        // exactly like a missing one.
        getConfigMap("bigDataConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        bigDataConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), TechnologyConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                bigDataConfig = null
                e.printStackTrace()
            }
        }
        // Logs null when the key was missing, had no "detailConf" map, or failed to parse.
        LogUtil.logDebug("DzAbSdkConfig", "上报神策打点 ${bigDataConfig?.bigDataUploadSwitch}")
        bigDataConfig?.also {
            // New users get report type "2" whenever the upload switch is false or null; users who
            // are not new keep their current report type here.
            if (AppSettings.isNewUser && it.bigDataUploadSwitch != true) {
                HmHiveSDK.changeReportType("2")
            }
            // A parsed config whose switch is null still enables upload, because null falls back
            // to true; only a missing or unparsable config turns upload off, in the run branch
            // below.
            AppSettings.bigDataUploadSwitch = it.bigDataUploadSwitch ?: true

            // The realtime and nonrealtime blocks are stored as their toString text, or "{}" when
            // absent, and updateReportConfig is called only after both writes have been made.
            val regularHostNameJson = it.realtime?.toString() ?: "{}"
            AppSettings.sessionId = regularHostNameJson

            val sequenceCount = it.nonrealtime?.toString() ?: "{}"
            AppSettings.mirrorHost = sequenceCount

            HmHiveSDK.updateReportConfig(AppSettings.hiveRealtimeConfig, AppSettings.hiveNonRealtimeConfig)

        } ?: run {
            AppSettings.bigDataUploadSwitch = false
        }


        //监听广告快应用拦截开关配置.START
        var enableAdHookFastApp: MediaLoaderTestConfig? = null
        // Fast-app ad hook switch, read into MediaLoaderTestConfig like several other plain open
        // flags below.
        getConfigMap("enable_ad_hook_fastapp")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        enableAdHookFastApp = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), MediaLoaderTestConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                enableAdHookFastApp = null
                e.printStackTrace()
            }
        }
        // The parsed open flag is passed on; otherwise the elvis branch writes false, so
        // AdDataStore receives a value on every pass whether or not the key exists.
        enableAdHookFastApp?.also {
            LogUtil.logDebug(
                "SkyLoader", "广告快应用拦截开关 $it"
            )
            AdDataStore.setAdHookFastApp(it.open)
        } ?: AdDataStore.setAdHookFastApp(false)

        //【激励视频广告跨页面复用开关】配置.START
        var enableRewardReuseCrossPage: MediaLoaderTestConfig? = null
        // Same round trip for cross-page reward reuse, but here a missing or unparsable entry
        // writes true rather than false.
        getConfigMap("enable_reward_reuse_cross_page")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        enableRewardReuseCrossPage = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), MediaLoaderTestConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                enableRewardReuseCrossPage = null
                e.printStackTrace()
            }
        }
        enableRewardReuseCrossPage?.also {
            LogUtil.logDebug(
                "SkyLoader", "激励视频广告跨页面复用开关 $it"
            )
            AdDataStore.setRewardReuseCrossPage(it.open)
        } ?: AdDataStore.setRewardReuseCrossPage(true)


        //【首次加载广告过滤SDK开关】配置 START
        var firstLoadFilterSdk: WelfareRewardExp? = null

        // The first-load filter config is parsed as WelfareRewardExp. Both branches set all seven
        // AdDataStore values, so none of them keeps a stale value from an earlier pass.
        getConfigMap("enable_welf_fare_first_load_filter_sdks")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        firstLoadFilterSdk = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), WelfareRewardExp::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                firstLoadFilterSdk = null
                e.printStackTrace()
            }
        }
        firstLoadFilterSdk?.also {
            LogUtil.logAd("SkyLoader_ad_load_with_preload", "福利页广告首次加载过滤sdk开关 $it")
            AdDataStore.setFirstLoadFilterEnabled(it.enableFirstLoadFilterSdk)
            AdDataStore.setFirstLoadAllowSdk(it.firstLoadAllowSdk)
            AdDataStore.setFirstLoadTotalTimeout(it.firstLoadTotalTimeout)
            AdDataStore.setFirstLoadLayerTimeout(it.firstLoadLayerTimeout)
            AdDataStore.setPreloadNum(it.preloadNum)
            AdDataStore.setPreloadIdProtect(it.preloadIdProtect)
            AdDataStore.setWaitLoad(it.enableWaitLoad)

        } ?: run {
            // Defaults: filtering off, an empty allowed-SDK string, zero total and per-layer
            // timeouts, zero preload count and wait-load off, while preload ID protection stays
            // on.
            AdDataStore.setFirstLoadFilterEnabled(false)
            AdDataStore.setFirstLoadAllowSdk("")
            AdDataStore.setFirstLoadTotalTimeout(0)
            AdDataStore.setFirstLoadLayerTimeout(0)
            AdDataStore.setPreloadNum(0)
            AdDataStore.setPreloadIdProtect(true)
            AdDataStore.setWaitLoad(false)
        }


        //【激励视频广告举报按钮开关】配置.START
        var enableRewardAdReportBtn: MediaLoaderTestConfig? = null
        // Reward ad report button switch; the parsed open flag or false is written to AdDataStore.
        getConfigMap("enable_reward_ad_report_btn")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        enableRewardAdReportBtn = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), MediaLoaderTestConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                enableRewardAdReportBtn = null
                e.printStackTrace()
            }
        }
        enableRewardAdReportBtn?.also {
            LogUtil.logDebug(
                "SkyLoader", "激励视频广告举报按钮命中情况：$it"
            )
            AdDataStore.setRewardReportBtn(it.open)
        } ?: AdDataStore.setRewardReportBtn(false)


        //监听桌面小组件开关配置.start

        var incomeWidgetCacheSwitch: WidgetSwitchConfig? = null
        // Income widget config. When it is missing nothing is written, so
        // AppSettings.harmonyIncomeWidget keeps whatever value it already held.
        getConfigMap("harmonyConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        incomeWidgetCacheSwitch = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), WidgetSwitchConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                incomeWidgetCacheSwitch = null
                e.printStackTrace()
            }
        }
        incomeWidgetCacheSwitch?.also {
            // Only the exact value 1 stores 1; any other value, such as 0, 2 or null, stores 0.
            val value = if (it.harmonyWidgetSwitch == 1) {
                1
            } else {
                0
            }
            AppSettings.harmonyIncomeWidget = value
            LogUtil.logDebug("DzAbSdkConfig","TEST_HARMONY_INCOME_WIDGET_SWITCH incomeWidgetSwitch: ${AppSettings.welfareHighFreqVisitThreshold}   value: ${it.harmonyWidgetSwitch}  it = $it  ")
        }

        //监听福利页的配置.START
        var welfareconfig: WelfareConfig? = null
        // Welfare page behaviour config. Most fields carry an inline default for null, so a parsed
        // object with a missing field still writes a defined value instead of skipping it.
        getConfigMap("WelfareConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        welfareconfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), WelfareConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                welfareconfig = null
                e.printStackTrace()
            }
        }
        welfareconfig?.also {
            // For example a null webViewFinishTimeoutMillis stores 60000L, the same number the
            // fallback below writes.
            AppSettings.webViewFinishTimeout = it.webViewFinishTimeoutMillis ?: 60000L
            AppSettings.copyAssetToFile = it.copyAssetToFile ?: false
            AppSettings.autoSwitchToOnlineV35 = it.autoSwitchToOnlineV35 ?: false
            AppSettings.pageAvailableTest = it.pageAvailableTest ?: true
            AppSettings.reissueSupport = it.reissueSupport

            // monitorDelaySeconds is stored as its Gson JSON text, or as an empty string when
            // null, so readers of AppSettings.monitorDelaySeconds receive text they must parse
            // back.
            val nameKey = it.monitorDelaySeconds?.let { it ->
                JsonUtil.gson.toJson(it)
            } ?: ""
            AppSettings.monitorDelaySeconds = nameKey

            AppSettings.welfareHighFreqVisitThreshold = it.highFreqVisitThreshold
            AppSettings.welfareWhiteDetectionDelay = it.welfareWhiteDetectionDelay
            AppSettings.preloadRetryCount = it.preloadRetryCount
            AppSettings.networkSpeedSwitch = it.networkSpeedSwitch
            AppSettings.recreateOnHotToCold = it.recreateOnHotToCold ?: false
            AppSettings.developerDebugEnable = it.developerDebugEnable
            AppSettings.autoSwitchToX5 = it.autoSwitchToX5OnNoResponse ?: false
            AppSettings.ignoreSubFrameError = it.ignoreSubFrameError ?: true
            AppSettings.dynamicViewReuse = it.dynamicViewReuseSwitch ?: false
            AppSettings.enterImmediatelyThreshold = it.enterImmediatelyThreshold ?: 0L
            AppSettings.loadStatusEventType = it.loadStatusEventType
            AppSettings.reDownloadOnFileNotFound = it.reDownloadOnFileNotFound ?: true
            // The nested X5 block, when present, goes through applyX5Config, which writes only
            // non-empty strings and positive versions and leaves the others in place.
            it.x5Config?.also(::applyX5Config)
        } ?: run {
            // The fallback resets most welfare fields and sets reissueSupport to true, but
            // pageAvailableTest and monitorDelaySeconds are not written here and keep their
            // previous values.
            AppSettings.copyAssetToFile = false
            AppSettings.webViewFinishTimeout = 60000L
            AppSettings.autoSwitchToOnlineV35 = false
            AppSettings.reissueSupport = true
            AppSettings.welfareHighFreqVisitThreshold = 0
            AppSettings.welfareWhiteDetectionDelay = 3000L
            AppSettings.preloadRetryCount = 0
            AppSettings.networkSpeedSwitch = false
            AppSettings.recreateOnHotToCold = false
            AppSettings.autoSwitchToX5 = false
            AppSettings.developerDebugEnable = false
            AppSettings.ignoreSubFrameError = true
            AppSettings.dynamicViewReuse = false
            AppSettings.enterImmediatelyThreshold = 0L
            AppSettings.loadStatusEventType = 1
            AppSettings.reDownloadOnFileNotFound = true
        }

        //【福利页白屏优化开关】.START
        var whiteScreenConfig: WelfareWhiteScreenConfig? = null
        // White-screen config drives only deleteLocalWhenWhiteScreen, which is false when the
        // entry is missing.
        getConfigMap("WelfareWhiteScreen_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        whiteScreenConfig = it.let {
                            JsonUtil.fromJson(
                                JsonUtil.toJson(it),
                                WelfareWhiteScreenConfig::class.java
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                whiteScreenConfig = null
                e.printStackTrace()
            }
        }
        whiteScreenConfig?.also {
            AppSettings.deleteLocalWhenWhiteScreen = it.deleteLocalWhenWhiteScreen
        } ?: run {
            AppSettings.deleteLocalWhenWhiteScreen = false
        }
        //【福利页白屏优化开关】.END

        //【福利页复用开关】.START
        var welfareReuseConfig: WelfareReuseConfig? = null
        // Reuse config comes from "WelfareReuse_Android_2"; applyWelfareReuse reads the same key
        // on hot start and applies the same override rule.
        getConfigMap("WelfareReuse_Android_2")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val config = it["detailConf"]
                    if (config is Map<*, *>) {
                        welfareReuseConfig = config.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), WelfareReuseConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                welfareReuseConfig = null
                e.printStackTrace()
            }
        }
        welfareReuseConfig?.also {
            // A positive welfareReuseOverride wins over the remote value: 1 forces reuse on, any
            // other positive value such as 2 forces it off, and 0 or a negative value defers to
            // isReuse.
            val flag = AppSettings.welfareReuseOverride
            AppSettings.welfareReuse = if (flag > 0) flag == 1 else it.isReuse

            AppSettings.autoProbeWebViewHealth = it.autoProbeWebViewHealth
            AppSettings.autoProbeWebViewHealthAfterCreate = it.autoProbeWebViewHealthAfterCreate
            AppSettings.useX5WebView = it.useX5WebView
            // These five X5 fields are written only when non-empty or positive, so an empty string
            // or a zero version leaves the stored value in place rather than clearing it.
            it.licenseKey?.takeIf { key -> key.isNotEmpty() }?.also { key -> AppSettings.licenseKey = key }
            it.x5Version64?.takeIf { v -> v > 0 }?.also { v -> AppSettings.x5Version64 = v }
            it.x5CoreUrl64?.takeIf { url -> url.isNotEmpty() }?.also { url -> AppSettings.x5CoreUrl64 = url }
            it.x5Version32?.takeIf { v -> v > 0 }?.also { v -> AppSettings.x5Version32 = v }
            it.x5CoreUrl32?.takeIf { url -> url.isNotEmpty() }?.also { url -> AppSettings.x5CoreUrl32 = url }
            AppSettings.downloadWithCellular = it.downloadWithCellular ?: false
            AppSettings.requireVisitedHomeWelfare = it.requireVisitedHomeWelfare
            AppSettings.reuseHighFreqVisitThreshold = it.highFreqVisitThreshold
            // Fires only when useX5WebView is on and fontSizeIndex is 0 or below.
            if (AppSettings.useX5WebView && AppSettings.fontSizeIndex <= 0) {
                // This runs after useX5WebView has been assigned above, so the check reads the
                // value from this pass.
                TheRouter.runTask("x5Prepared")
            }
        } ?: run {
            // The fallback turns reuse off outright without consulting welfareReuseOverride, keeps
            // requireVisitedHomeWelfare true, and leaves the X5 fields and downloadWithCellular
            // untouched.
            AppSettings.autoProbeWebViewHealth = false
            AppSettings.autoProbeWebViewHealthAfterCreate = false
            AppSettings.useX5WebView = false
            AppSettings.welfareReuse = false
            AppSettings.requireVisitedHomeWelfare = true
            AppSettings.reuseHighFreqVisitThreshold = 0
        }
        //【福利页复用开关】.END


        //【福利页预加载开关】.START
        var welfarePreLoadConfig: WelfarePreloadConfig? = null
        // Preload config: null flags become false, and the fallback writes a 3000L delay with a
        // zero visit threshold.
        getConfigMap("WelfarePreload_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val config = it["detailConf"]
                    if (config is Map<*, *>) {
                        welfarePreLoadConfig = config.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), WelfarePreloadConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                welfarePreLoadConfig = null
                e.printStackTrace()
            }
        }
        welfarePreLoadConfig?.also {
            AppSettings.preloadEnable = it.preloadEnable ?: false
            AppSettings.preloadAfterTheatre = it.preloadAfterTheatre ?: false
            AppSettings.loadActionRewardAdWhenInvisible =
                it.loadActionRewardAdWhenInvisible ?: false
            AppSettings.preloadDelay = it.preloadDelay
            AppSettings.preloadHighFreqVisitThreshold = it.highFreqVisitThreshold
        } ?: run {
            AppSettings.preloadEnable = false
            AppSettings.preloadAfterTheatre = false
            AppSettings.loadActionRewardAdWhenInvisible = false
            AppSettings.preloadDelay = 3000L
            AppSettings.preloadHighFreqVisitThreshold = 0

        }
        //【福利页预加载开关】.END


        //闪屏优化
        var welfarePreLoad2Config: WelfarePreloadConfig2? = null
        // The second preload key feeds only splashEnabled, which is false when the entry is
        // missing.
        getConfigMap("WelfarePreload_Android_2")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val config = it["detailConf"]
                    if (config is Map<*, *>) {
                        welfarePreLoad2Config = config.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), WelfarePreloadConfig2::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                welfarePreLoad2Config = null
                e.printStackTrace()
            }
        }
        welfarePreLoad2Config?.also {
            AppSettings.splashEnabled = it.splashEnabled
        } ?: run {
            AppSettings.splashEnabled = false
        }

        //【福利页预热开关】.START
        var welfarePreHeatConfig: WelfarePreHeatConfig? = null
        // Pre-heat config: a null enable flag becomes false, and a missing entry turns pre-heat
        // off with a zero visit threshold.
        getConfigMap("WelfarePreHeat_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val config = it["detailConf"]
                    if (config is Map<*, *>) {
                        welfarePreHeatConfig = config.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), WelfarePreHeatConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                welfarePreHeatConfig = null
                e.printStackTrace()
            }
        }
        welfarePreHeatConfig?.also {
            AppSettings.preHeatEnable = it.preHeatEnable ?: false
            AppSettings.preHeatHighFreqVisitThreshold = it.highFreqVisitThreshold
        } ?: run {
            AppSettings.preHeatEnable = false
            AppSettings.preHeatHighFreqVisitThreshold = 0
        }
        //【福利页预热开关】.END


        //【WelfareTrack_Android】.START
        var welfareTrackConfig: WelfareTrackConfig? = null
        // trackOpt comes from the track config, or 0 when the entry is missing.
        getConfigMap("WelfareTrack_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val config = it["detailConf"]
                    if (config is Map<*, *>) {
                        welfareTrackConfig = config.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), WelfareTrackConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                welfareTrackConfig = null
                e.printStackTrace()
            }
        }
        welfareTrackConfig?.also {
            AppSettings.trackOpt = it.trackOpt
        } ?: run {
            AppSettings.trackOpt = 0
        }
        //【WelfareTrack_Android】.END


        //【日志上报开关】日志上报开关.START
        var logUploadConfig: TechnologyConfig? = null
        // Log upload config, parsed into the same TechnologyConfig class used for several other
        // keys.
        getConfigMap("LogUpload_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        logUploadConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), TechnologyConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                logUploadConfig = null
                e.printStackTrace()
            }
        }
        logUploadConfig?.also {
            // The size and timing limits are copied only while uploading is on; with the switch
            // off they keep their earlier KvConfig values, and only logUploadSwitch itself is set.
            if (it.logUploadSwitch) {
                KvConfig.logFileSizeInMb = it.logFileSizeInMB
                KvConfig.logMaxFiles = it.logMaxFiles
                KvConfig.logTotalSizeCapInMb = it.logTotalSizeCapInMB
                KvConfig.logAutoUploadDuration = it.logAutoUploadDuration
                KvConfig.logAutoUploadInterval = it.logAutoUploadInterval
            }
            KvConfig.logUploadSwitch = it.logUploadSwitch

        } ?: run {
            KvConfig.logUploadSwitch = false
        }
        LogUtil.logDebug("log_upload", "1156 logUploadSwitch:" + KvConfig.logUploadSwitch)


        //灰色模式开关.START
        var grayModeConfig: TechnologyConfig? = null
        // Gray mode acts in one direction only: true turns the theme gray and posts true on the
        // ready event, while false or a missing entry leaves the current theme as it is.
        getConfigMap("grayMode_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        grayModeConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), TechnologyConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                grayModeConfig = null
                e.printStackTrace()
            }
        }
        grayModeConfig?.also {
            LogUtil.logDebug("GrayModeUtils", "已应用灰色主题，中心区域保持彩色 ${it.grayMode}")
            if (it.grayMode) {
                ThemeHelper.setGrayMode(true)
                AppEvents.holder.get().observeReady().post(true)
            }
        }




        // APM性能监控配置开关
        var apmConfig: MonitorConfig? = null
        // 从配置中提取APM配置
        getConfigMap("apm_monitor_config_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        apmConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), MonitorConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                apmConfig = null
                e.printStackTrace()
            }
        }
        // The parsed APM config is posted as an event; a missing entry posts nothing, so listeners
        // keep the last config they received.
        apmConfig?.also {
            LogUtil.logDebug("monitor_performance", "APM监控配置 $it")
            // 发布APM配置变更事件
            AppEvents.holder.get().observeMonitorConfig().post(it)
        }
        //【失去音频焦点时是否暂停播放】配置开关.START
        var audioFocusConfig: TechnologyConfig? = null
        // The audio-focus flag is written only when the entry parses; otherwise
        // AppSettings.audioFocusPauseEnable keeps its prior value.
        getConfigMap("audioFocusPauseEnable")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        audioFocusConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), TechnologyConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                audioFocusConfig = null
                e.printStackTrace()
            }
        }
        audioFocusConfig?.also {
            LogUtil.logDebug(
                "PlayerDelegate", "失去音频焦点时是否暂停:${it.audioFocusPauseEnable}"
            )
            AppSettings.audioFocusPauseEnable = it.audioFocusPauseEnable
        }

        //【播放器进度播放开关】配置.START
        var progressSynchronizationConfig: MediaLoaderTestConfig? = null
        // The parsed open flag is stored in AppSettings.offlineMode; a missing entry stores false.
        getConfigMap("progressSynchronization_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        progressSynchronizationConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), MediaLoaderTestConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                progressSynchronizationConfig = null
                e.printStackTrace()
            }
        }
        progressSynchronizationConfig?.also {
            LogUtil.logDebug("progressSynchronization_Android", "播放器进度播放开关:${it.open}")
            AppSettings.offlineMode = it.open
        } ?: run {
            LogUtil.logDebug("progressSynchronization_Android", "播放器进度播放开关获取失败")
            AppSettings.offlineMode = false

        }

        //【二级页首播优化开关】配置.START
        var firstPlayOptConfig: PlayStartupOptimizeConfig? = null
        getConfigMap("firstPlayOpt_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        firstPlayOptConfig = it.let {
                            JsonUtil.fromJson(
                                JsonUtil.toJson(it),
                                PlayStartupOptimizeConfig::class.java
                            )
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                firstPlayOptConfig = null
                e.printStackTrace()
            }
        }

        // Ten PlayerConfig2 switches are copied straight from this config.
        firstPlayOptConfig?.also {
            LogUtil.logDebug(
                "firstPlayOpt_Android",
                "二级页首播优化开关:${it.open}  接口优化:${it.portOptimize}  首页优化:${it.homePageOpen}   \n  nextPreloadOpen==${it.nextPreloadOpen}  optimizeFor403=${it.optimizeFor403}\n  preCreatePlayer==${it.preCreatePlayer}"
            )
            PlayerConfig2.PLAYER_OPTIMIZE_SWITCH = it.open
            PlayerConfig2.PORT_OPTIMIZE_SWITCH = it.portOptimize
            PlayerConfig2.HOME_PAGE_PLAY_OPT_SWITCH = it.homePageOpen
            PlayerConfig2.NEXT_PRELOAD_OPEN = it.nextPreloadOpen
            PlayerConfig2.OPTIMIZE_FOR_403 = it.optimizeFor403
            PlayerConfig2.CHAPTER_CONSISTENT_SWITCH = it.isChapterConsistent
            PlayerConfig2.PRE_CREATE_PLAYER = it.preCreatePlayer
            PlayerConfig2.HOME_PLAYER_REUSE_SWITCH = it.homePlayerReuse
            PlayerConfig2.REQUEST_DEBOUNCE_SWITCH = it.requestDebounce
            PlayerConfig2.enable1144Request = it.enable1144Request

        } ?: run {
            // In the fallback every switch is false except enable1144Request, which is set to
            // true.
            LogUtil.logDebug("firstPlayOpt_Android", "二级页首播优化开关获取失败")
            PlayerConfig2.PLAYER_OPTIMIZE_SWITCH = false
            PlayerConfig2.PORT_OPTIMIZE_SWITCH = false
            PlayerConfig2.HOME_PAGE_PLAY_OPT_SWITCH = false
            PlayerConfig2.NEXT_PRELOAD_OPEN = false
            PlayerConfig2.OPTIMIZE_FOR_403 = false
            PlayerConfig2.PRE_CREATE_PLAYER = false
            PlayerConfig2.CHAPTER_CONSISTENT_SWITCH = false
            PlayerConfig2.HOME_PLAYER_REUSE_SWITCH = false
            PlayerConfig2.REQUEST_DEBOUNCE_SWITCH = false
            PlayerConfig2.enable1144Request = true
        }


        //【红包进度速度配置】.START
        var timeval: TechnologyConfig? = null
        // Red-envelope interval: written only when the entry parses, otherwise the previous
        // AppSettings.timeval stays.
        getConfigMap("pendantTimeval_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        timeval = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), TechnologyConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                timeval = null
                e.printStackTrace()
            }
        }
        timeval?.also {
            AppSettings.timeval = it.timeval
            LogUtil.logDebug(
                "RedEnvelopeSpeed",
                "红包进度速度配置: ${it.timeval}  BBaseKV.redEnvelopeSpeedTimeval=${AppSettings.timeval}"
            )

        }


        //【播放器缓冲配置开关】.START
        var buffConfig: PlayerBufferConfig? = null
        // Player buffer config; the parsed branch logs and writes its values in three groups, and
        // the fallback resets the same fields.
        getConfigMap("playerBufferConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        buffConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), PlayerBufferConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                buffConfig = null
                e.printStackTrace()
            }
        }
        buffConfig?.also {
            LogUtil.logDebug(
                "playerBufferConfig_Android",
                "播放器缓冲配置开关:${it.open}  " + "缓存buffer ==${it.buffer}  " + "加载类型==${it.type}  " + "省流开关==${it.dataSavingSwitch}  " + "newBufferOpt=${it.newBufferOpt}"
            )

            PlayerConfig2.BUFFER_SWITCH = it.open
            PlayerConfig2.BUFFER_SIZE = it.buffer
            PlayerConfig2.BUFFER_TYPE = it.type
            PlayerConfig2.NEW_BUFFER_OPT = it.newBufferOpt

            LogUtil.logDebug(
                "playerBufferConfig_Android",
                "缓存优化开关:${it.bufferOptSwitch}  " + "观看集数阈值 ==${it.bufferOptConfig?.minSessionEpisodes}  " + "单次观看时长阈值==${it.bufferOptConfig?.minSessionDuration}  " + "单集的观看时长阈值==${it.bufferOptConfig?.playThreshold}  " + "最小观看集序号==${it.bufferOptConfig?.minWatchedChapterIndex}"
            )

            PlayerConfig2.BUFFER_OPT_SWITCH = it.bufferOptSwitch
            // Each threshold from bufferOptConfig has its own default when that nested block is
            // null, e.g. MIN_SESSION_EPISODES 5 and PLAY_THRESHOLD 0.5f, the same numbers the
            // fallback below writes.
            PlayerConfig2.MIN_SESSION_EPISODES = it.bufferOptConfig?.minSessionEpisodes ?: 5
            PlayerConfig2.MIN_SESSION_DURATION = it.bufferOptConfig?.minSessionDuration ?: 5.0f
            PlayerConfig2.PLAY_THRESHOLD = it.bufferOptConfig?.playThreshold ?: 0.5f
            PlayerConfig2.MIN_WATCHED_CHAPTER_INDEX =
                it.bufferOptConfig?.minWatchedChapterIndex ?: 2
            // The four preload durations are copied exactly as given, without the per-field
            // defaults that the fallback supplies.
            val preloadConfig = it.preloadConfig
            PlayerConfig2.currentBufferSec = preloadConfig.currentBufferSec
            PlayerConfig2.nextBufferSec = preloadConfig.nextBufferSec
            PlayerConfig2.next2BufferSec = preloadConfig.next2BufferSec
            PlayerConfig2.next2BufferTriggerSec = preloadConfig.next2BufferTriggerSec

            LogUtil.logDebug(
                "playerBufferConfig_Android",
                "缓存开关开启，类型为4，当前集缓冲时长:${PlayerConfig2.currentBufferSec}\n" + "下一集缓冲时长:${PlayerConfig2.nextBufferSec}  \n" + "下下集缓冲时长:${PlayerConfig2.next2BufferSec}  \n" + "触发下下集预加载的剩余缓存阈值:${PlayerConfig2.next2BufferTriggerSec}"
            )

        } ?: run {
            LogUtil.logDebug("playerBufferConfig_Android", "播放器缓冲配置开关未获取到，使用默认值")
            // Defaults: buffering off, size 0 and type -1, with the optimisation thresholds and
            // preload durations reset to the same numbers as the null defaults above.
            PlayerConfig2.BUFFER_SWITCH = false
            PlayerConfig2.BUFFER_SIZE = 0
            PlayerConfig2.BUFFER_TYPE = -1
            PlayerConfig2.BUFFER_OPT_SWITCH = false

            PlayerConfig2.MIN_SESSION_EPISODES = 5// 最小观看集数阈值
            PlayerConfig2.MIN_SESSION_DURATION = 5f// 最小观看时长阈值
            PlayerConfig2.PLAY_THRESHOLD = 0.5f// 播放阈值
            PlayerConfig2.MIN_WATCHED_CHAPTER_INDEX = 2// 最小观看集序号
            PlayerConfig2.NEW_BUFFER_OPT = false
            PlayerConfig2.currentBufferSec = 30000
            PlayerConfig2.nextBufferSec = 3000
            PlayerConfig2.next2BufferSec = 500
            PlayerConfig2.next2BufferTriggerSec = 12000 //触发下下集预加载的剩余缓存阈值
        }
        //【播放器缓冲配置开关】.END

        //【低端设备播放体验优化开关】.START
        var playerLowEndConfig: PlayerLowEndConfig? = null
        // Low-end device config: switch and score threshold.
        getConfigMap("player_low_end_opt_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        playerLowEndConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), PlayerLowEndConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                playerLowEndConfig = null
                e.printStackTrace()
            }
        }
        playerLowEndConfig?.also {
            LogUtil.logDebug(
                "player_low_end_opt_Android",
                "低端设备播放体验优化开关:${it.open}  " + "评分上限:${it.threshold}"
            )

            PlayerConfig2.LOW_END_DEVICE_OPTIMIZE_SWITCH = it.open
            PlayerConfig2.LOW_END_DEVICE_THRESHOLD = it.threshold
            // Device score collection starts only when the switch is on, after the threshold has
            // already been stored.
            if (it.open) { CommInfoUtil.collectDeviceScore() }

        } ?: run {
            LogUtil.logDebug("player_low_end_opt_Android", "低端设备播放体验优化开关获取失败")
            // A missing entry turns the optimisation off and sets the threshold to -1.
            PlayerConfig2.LOW_END_DEVICE_OPTIMIZE_SWITCH = false
            PlayerConfig2.LOW_END_DEVICE_THRESHOLD = -1
        }
        //【低端设备播放体验优化开关】.END


        //【时间同步配置开关】.START
        var timeSyncConfig: TimeSyncConfig? = null
        // Time sync switch and interval go to KvConfig only when the entry parses; nothing is
        // written when it is missing.
        getConfigMap("timeSync_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        timeSyncConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), TimeSyncConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError(
                    "DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message
                )
                timeSyncConfig = null
                e.printStackTrace()
            }
        }
        timeSyncConfig?.also {
            LogUtil.logDebug(
                "DzAbSdkConfig", "时间同步开关。开关:${it.switch},时间间隔:${it.timeInterval}"
            )
            KvConfig.timeSyncSwitch = it.switch
            KvConfig.timeSyncInterval = it.timeInterval
        }
        //【时间同步配置开关】.END

        //【不可用率实现可配置】配置开关.START
        var nativePageMonitorConfig: NativePageMonitorConfig? = null
        // The native page monitor config is kept as its own JSON text in AppSettings, and nothing
        // is written when the entry is missing.
        getConfigMap("nativePageMonitor_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        nativePageMonitorConfig = it.let {
                            JsonUtil.fromJson(
                                JsonUtil.toJson(it),
                                NativePageMonitorConfig::class.java
                            )
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                nativePageMonitorConfig = null
                e.printStackTrace()
            }
        }


        nativePageMonitorConfig?.also {
            LogUtil.logDebug(
                "DzAbSdkConfig",
                "不可用率实现可配置。开关:${it.nativePageMonitorEnable},时间间隔:${it.monitorNativePageDelaySeconds}"
            )
            AppSettings.nativePageMonitorConfig = it.toJson()
        }


        //【网络质量配置开关】.START
        var networkQuilatyConfig: NetworkQuilatyConfig? = null
        // Network quality config: the interval goes to AppSettings and the checker flag is sent on
        // the flagged event; a missing entry writes interval 10 and sends false.
        getConfigMap("networkQualityConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        networkQuilatyConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), NetworkQuilatyConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                networkQuilatyConfig = null
                e.printStackTrace()
            }
        }
        networkQuilatyConfig?.also {
            LogUtil.logDebug(
                "networkQualityConfig_Android",
                "轮询时间:${it.netQualityLogInterval},开关值:${it.netQualityChenkerEnable}"
            )

            AppSettings.setNetQualityLogInterval(it.netQualityLogInterval)
            AppEvents.holder.get().observeFlagged().send(it.netQualityChenkerEnable)
        } ?: run {
            LogUtil.logDebug("networkQualityConfig_Android", "网络质量监控配置开关未获取到，使用默认值")
            AppSettings.setNetQualityLogInterval(10)
            AppEvents.holder.get().observeFlagged().send(false)

        }
        //【网络质量配置开关】.END

        //【DNS检测配置开关】.START
        var dnsCheckerConfig: DNSReservedIpConfig? = null
        // DNS reserved-IP filter flag for KvConfig, false when the entry is missing.
        getConfigMap("dnsCheckerConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        dnsCheckerConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), DNSReservedIpConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                dnsCheckerConfig = null
                e.printStackTrace()
            }
        }
        dnsCheckerConfig?.also {
            LogUtil.logDebug("dnsCheckerConfig_Android", "开关值:${it.enableReservedIpFilter}")
            KvConfig.reservedIpFilterEnabled = it.enableReservedIpFilter
        } ?: run {
            LogUtil.logDebug("dnsCheckerConfig_Android", "dns检测配置开关未获取到，使用默认值")
            KvConfig.reservedIpFilterEnabled = false
        }
        //【DNS检测配置开关】.END


        //【PlayerConfig_Android配置开关】.START
        var playerAndroidConfig: PlayerConfigAndroid? = null
        // Only one PlayerConfig2 flag is taken from this config, and it is false when the entry is
        // missing.
        getConfigMap("PlayerConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        playerAndroidConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), PlayerConfigAndroid::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                playerAndroidConfig = null
                e.printStackTrace()
            }
        }
        playerAndroidConfig?.also {
            LogUtil.logDebug("DzAbSdkConfig", "PlayerConfig_Android $it")
            PlayerConfig2.FIX_104_2747 = it.fix1052747
        } ?: run {
            PlayerConfig2.FIX_104_2747 = false
        }
        //【PlayerConfig_Android配置开关】.END


        //【闲忙配置配置开关】.START
        var playIdleThreshold: IdleThresholdConfig? = null
        // Idle/busy threshold config, which also carries the nested reward ad preload settings.
        getConfigMap("playerIdleThreshold_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        playIdleThreshold = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), IdleThresholdConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                playIdleThreshold = null
                e.printStackTrace()
            }
        }

        playIdleThreshold?.also {
            LogUtil.logDebug(
                "playerIdleThreshold_Android",
                "buffer:${it.bufferThreshold}  downloadRatio:${it.downloadRatio}  it.enable==${it.enable}"
            )
            // bufferThreshold is multiplied by 1000 before storing, so a config value of 3 becomes
            // 3000.
            PlayerConfig2.BUFFER_THRESHOLD = it.bufferThreshold * 1000  //转换为毫秒
            PlayerConfig2.DOWNLOAD_RATIO = it.downloadRatio
            PlayerConfig2.IDLE_OPT_SWITCH = it.enable
            PlayerConfig2.TENSE_PLAY_SUPPORT = it.isTensePlay
            // Inside this block `it` refers to rewardAdConfig, shadowing the outer threshold
            // config.
            it.rewardAdConfig?.also {
                // When the reward ad switch is on but AdDataStore does not yet report preload as
                // enabled, the enable flag is stored before refreshLevelOnAppStart is called.
                if (it.enable) {
                    // 激励广告总开关开启，预加载未开启，则需要刷新档位
                    if (!AdDataStore.getRewardAdPreloadEnable()) {
                        AdDataStore.setRewardAdEnable(it.enable)
                        RewardAdUserLevelManager.refreshLevelOnAppStart()
                    }
                }
                // The flag is written again unconditionally, so AdDataStore ends with this
                // config's value whether or not the branch above ran.
                AdDataStore.setRewardAdEnable(it.enable)
                AdDataStore.setPreloadThresholdMedium(it.adPreloadThresholdMedium)
                AdDataStore.setPreloadThresholdHeavy(it.adPreloadThresholdHeavy)
                AdDataStore.setPreloadMinUserLevel(it.adPreloadMinUserLevel)


            } ?: run {
                // Without a reward block, reward ads go off and the thresholds reset to 7 and 15
                // with minimum level 1, the same numbers the outer fallback writes.
                AdDataStore.setRewardAdEnable(false)
                AdDataStore.setPreloadThresholdMedium(7)
                AdDataStore.setPreloadThresholdHeavy(15)
                AdDataStore.setPreloadMinUserLevel(1)
            }
            LogUtil.logDebug(
                "playerIdleThreshold_Android",
                "buffer:${PlayerConfig2.BUFFER_THRESHOLD}  " + "\ndownloadRatio:${PlayerConfig2.DOWNLOAD_RATIO}  " + "\nit.enable==${PlayerConfig2.IDLE_OPT_SWITCH}  " + "\nisTensePlay==${PlayerConfig2.TENSE_PLAY_SUPPORT}" + " \nrewardAdPreloadEnable==${AdDataStore.getRewardAdPreloadEnable()}" + " \nadPreloadThresholdMedium==${AdDataStore.getAdPreloadThresholdMedium()}" + " \nadPreloadThresholdHeavy==${AdDataStore.getAdPreloadThresholdHeavy()}" + " \nadPreloadMinUserLevel==${AdDataStore.getAdPreloadMinUserLevel()}"
            )
        } ?: run {
            // The outer fallback resets the switches and reward settings but leaves
            // BUFFER_THRESHOLD and DOWNLOAD_RATIO at their previous values.
            LogUtil.logDebug("playerIdleThreshold_Android", "闲忙配置配置开关未获取到，使用默认值")
            PlayerConfig2.IDLE_OPT_SWITCH = false
            PlayerConfig2.TENSE_PLAY_SUPPORT = false
            AdDataStore.setRewardAdEnable(false)
            AdDataStore.setPreloadThresholdMedium(7)
            AdDataStore.setPreloadThresholdHeavy(15)
            AdDataStore.setPreloadMinUserLevel(1)
        }
        //【闲忙配置配置开关】.END


        //协程取消带来的卡顿配置开关.START
        var cancelJankConfig: KotlinCancelJankConfig? = null
        // The open flag from this config is stored in AppSettings.autoLogin, which is true when
        // the entry is missing.
        getConfigMap("kotlinCancelJankConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        cancelJankConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), KotlinCancelJankConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                cancelJankConfig = null
                e.printStackTrace()
            }
        }
        cancelJankConfig?.also {
            LogUtil.logDebug(
                "kotlinCancelJankConfig_Android", "开关值:${it.open}"
            )

            AppSettings.autoLogin = it.open
        } ?: run {
            LogUtil.logDebug("kotlinCancelJankConfig_Android", "配置开关未获取到，使用默认值")
            AppSettings.autoLogin = true
        }
        //协程取消带来的卡顿配置开关.END


        //【福利页面标签保留开关】.START
        var welfareTabRetainSwitch: WelfareTabRetainSwitch? = null
        // Welfare tab retain flag, true when the entry is missing.
        getConfigMap("key_welfare_tab_retain_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        welfareTabRetainSwitch = it.let {
                            JsonUtil.fromJson(
                                JsonUtil.toJson(it),
                                WelfareTabRetainSwitch::class.java
                            )
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                welfareTabRetainSwitch = null
                e.printStackTrace()
            }
        }
        welfareTabRetainSwitch?.also {
            LogUtil.logDebug(
                "key_welfare_tab_retain_Android", "开关值:${it.open}"
            )

            AppSettings.welfareTabRetain = it.open
        } ?: run {
            LogUtil.logDebug("key_welfare_tab_retain_Android", "配置开关未获取到，使用默认值")
            AppSettings.welfareTabRetain = true
        }
        //【福利页面标签保留开关】.END


        //【是否加密开关】.START
        var shouldEncrypt: MediaLoaderTestConfig? = null
        // The open flag goes to AppSettings.autoSync, which is true when the entry is missing.
        getConfigMap("shouldEncrypt_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        shouldEncrypt = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), MediaLoaderTestConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                shouldEncrypt = null
                e.printStackTrace()
            }
        }
        shouldEncrypt?.also {
            LogUtil.logDebug(
                "shouldEncrypt_Android", "开关值:${it.open}"
            )

            AppSettings.autoSync = it.open
        } ?: run {
            LogUtil.logDebug("shouldEncrypt_Android", "配置开关未获取到，使用默认值 true")
            AppSettings.autoSync = true
        }
        //【是否加密开关】.END


        //【小窗播放开关】.START
        var miniWindowPlay: MiniWindowPlayConfig? = null
        // Mini window play flag for PlayerConfig2, false when the entry is missing.
        getConfigMap("miniWindowPlay_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        miniWindowPlay = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), MiniWindowPlayConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                miniWindowPlay = null
                e.printStackTrace()
            }
        }
        miniWindowPlay?.also {
            LogUtil.logDebug("miniWindowPlay_Android", "it.enable==${it.enable}")
            PlayerConfig2.MINI_WINDOW_PLAY = it.enable
        } ?: run {
            LogUtil.logDebug("miniWindowPlay_Android", "小窗播放开关未获取到，使用默认值")
            PlayerConfig2.MINI_WINDOW_PLAY = false
        }
        //【小窗播放开关】.END

        //【quick协议开关】.START
        applyQuickConfigOrFallback()

        //【数据迁移开关】.START
        var dataMigration: MiniWindowPlayConfig? = null
        // This key reuses MiniWindowPlayConfig for its enable flag, which is stored in
        // AppSettings.subscribed and is false when the entry is missing.
        getConfigMap("dataMigration_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        dataMigration = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), MiniWindowPlayConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                dataMigration = null
                e.printStackTrace()
            }
        }
        dataMigration?.also {
            LogUtil.logDebug("dataMigration_Android", "it.enable==${it.enable}")
            AppSettings.subscribed = it.enable
        } ?: run {
            LogUtil.logDebug("dataMigration_Android", "数据迁移校验开关未获取到，使用默认值")
            AppSettings.subscribed = false
        }
        //【数据迁移开关】.END


        //【自动恢复播放开关】.START
        var autoResume: SwitchConfiguration? = null
        // Auto-resume flag for PlayerConfig2, false when the entry is missing.
        getConfigMap("autoResumeSwitch_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        autoResume = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), SwitchConfiguration::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                autoResume = null
                e.printStackTrace()
            }
        }
        autoResume?.also {
            LogUtil.logDebug("autoResumeSwitch_Android", "it.enable==${it.open}")
            PlayerConfig2.AUTO_RESUME = it.open
        } ?: run {
            LogUtil.logDebug("autoResumeSwitch_Android", "自动恢复播放开关未获取到，使用默认值")
            PlayerConfig2.AUTO_RESUME = false
        }
        //【自动恢复播放开关】.END


        //【CDN探活配置开关】.START
        getConfigMap("cdnProbeConfig_Android")?.also {
            // Unlike the other blocks this one has no try/catch and stores raw JSON text instead
            // of a typed object. The else branch runs only when the key itself is missing; if the
            // key exists but "detailConf" is absent or not a Map, AppSettings.searchHistory keeps
            // its old value.
            if (it.containsKey("detailConf")) {
                val it = it["detailConf"]
                if (it is Map<*, *>) {
                    // A null result from toJson stores an empty string, the same value a missing
                    // key writes.
                    val cdnProbeConfig = JsonUtil.toJson(it) ?: ""
                    LogUtil.logDebug("cdnProbeConfigAndroid", "下发数据==$cdnProbeConfig")
                    AppSettings.searchHistory = cdnProbeConfig
                }

            }
        } ?: run {
            LogUtil.logDebug("cdnProbeConfigAndroid", "数据迁移校验开关未获取到，使用默认值")
            AppSettings.searchHistory = ""
        }
        //【CDN探活配置开关】.END

        //【卡片播放缓冲优化】setMaxBufferDuration.START
        var playerCardConfig: PlayerConfig? = null
        // Card player config: maxBufferDuration goes to PlayerConfig2, 3000 when the entry is
        // missing.
        getConfigMap("playerCardConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        playerCardConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), PlayerConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                playerCardConfig = null
                e.printStackTrace()
            }
        }
        playerCardConfig?.also {
            LogUtil.logDebug(
                "playerCardConfig_Android", "maxBufferDuration==${it.maxBufferDuration}"
            )

            PlayerConfig2.maxBufferDuration = it.maxBufferDuration
        } ?: run {
            LogUtil.logDebug("playerCardConfig_Android", "卡片播放器配置开关未获取到，使用默认值")
            PlayerConfig2.maxBufferDuration = 3000
        }
        //【卡片播放缓冲优化】.END


        //【首页预渲染播控优化】.START
        var homePlayOptConfig: PlayerConfig? = null
        // Home play config, parsed into the same PlayerConfig class; the fallback turns the switch
        // off and sets the prerender delay to 6000.
        getConfigMap("homePlayOpt_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        homePlayOptConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), PlayerConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                homePlayOptConfig = null
                e.printStackTrace()
            }
        }
        homePlayOptConfig?.also {
            LogUtil.logDebug(
                "homePlayOpt_Android",
                "prerenderDelayMs=${it.prerenderDelayMs}  open=${it.open}"
            )
            PlayerConfig2.HOME_PLAY_OPT_SWITCH = it.open
            PlayerConfig2.PRERENDER_DELAY_MS = it.prerenderDelayMs
        } ?: run {
            LogUtil.logDebug("homePlayOpt_Android", "开关获取失败")
            PlayerConfig2.PRERENDER_DELAY_MS = 6000
            PlayerConfig2.HOME_PLAY_OPT_SWITCH = false
        }
        //【首页预渲染播控优化】.END

        //【设备评分配置】
        var deviceScoreConfig: DeviceScoreConfig? = null
        // Device score config, copied into AppSettings.
        getConfigMap("deviceScoreConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        deviceScoreConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), DeviceScoreConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                deviceScoreConfig = null
                e.printStackTrace()
            }
        }
        deviceScoreConfig?.also {
            LogUtil.logDebug(
                "DzAbSdkConfig",
                "设备评分配置: enable=${it.enable}  " +
                        "gpuBaseline=${it.gpuBaseline}  " +
                        "scoreVersion=${it.scoreVersion}  " +
                        "scoreMultiplier=${it.scoreMultiplier}  " +
                        "socMapJson=${it.socMapJson}  " +
                        "gpuMapJson=${it.gpuMapJson}  " +
                        "weightsJson=${it.weightsJson}  " +
                        "thermalMapJson=${it.thermalMapJson}"
            )
            AppSettings.animationEnabled = it.enable
            AppSettings.volume = it.gpuBaseline
            AppSettings.cacheBatch = it.scoreVersion
            AppSettings.scaleFactor = it.scoreMultiplier
            // The four JSON strings are written only when non-empty, so an empty remote value
            // keeps the stored map rather than clearing it.
            if (it.socMapJson.length > 0) {
                AppSettings.avatarUrl2 = it.socMapJson
            }
            if (it.gpuMapJson.length > 0) {
                AppSettings.sourceUrl = it.gpuMapJson
            }
            if (it.weightsJson.length > 0) {
                AppSettings.weightsJson = it.weightsJson
            }
            if (it.thermalMapJson.length > 0) {
                AppSettings.thermalMapJson = it.thermalMapJson
            }
        } ?: run {
            // The fallback only turns the feature off; baseline, version, multiplier and the JSON
            // maps keep their previous values.
            LogUtil.logDebug("DzAbSdkConfig", "设备评分配置未获取到，使用默认值")
            AppSettings.animationEnabled = false
        }
        //【设备评分配置】

        //【播放器定时播放】
        var playerTimerConfig: PlayerTimerConfig? = null
        // Play timer switch for PlayerConfig2, false when the entry is missing.
        getConfigMap("playTimerOpt_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        playerTimerConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), PlayerTimerConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                playerTimerConfig = null
                e.printStackTrace()
            }
        }
        playerTimerConfig?.also {
            LogUtil.logDebug("playTimerOpt_Android", "open=${it.open}")
            PlayerConfig2.PLAY_TIMER_SWITCH = it.open
        } ?: run {
            LogUtil.logDebug("playTimerOpt_Android", "开关获取失败")
            PlayerConfig2.PLAY_TIMER_SWITCH = false
        }
        //【播放器定时播放】

        //【bokehImmersive_Android】
        var bokehImmersiveConfig: BokehImmersiveConfig? = null
        // The open flag is stored in AppSettings.webViewScrollEnabled, false when the entry is
        // missing.
        getConfigMap("bokehImmersive_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        bokehImmersiveConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), BokehImmersiveConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                bokehImmersiveConfig = null
                e.printStackTrace()
            }
        }
        bokehImmersiveConfig?.also {
            LogUtil.logDebug("bokehImmersive_Android", "open=${it.open}")
            AppSettings.webViewScrollEnabled = it.open
        } ?: run {
            LogUtil.logDebug("bokehImmersive_Android", "开关获取失败")
            AppSettings.webViewScrollEnabled = false
        }
        //【bokehImmersive_Android】

        //【互动弹窗配置】
        var interactionPopConfig: InteractionPopConfig? = null
        // Interaction popup kill switch, false when the entry is missing.
        getConfigMap("interactionPopConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        interactionPopConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), InteractionPopConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                interactionPopConfig = null
                e.printStackTrace()
            }
        }
        interactionPopConfig?.also {
            LogUtil.logDebug("DzAbSdkConfig", "互动弹窗1156配置: killSwitch=${it.killSwitch}")
            AppSettings.interactionPopKillSwitch = it.killSwitch
        } ?: run {
            AppSettings.interactionPopKillSwitch = false
        }
        //【互动弹窗配置】

        //【锚点广告小窗开关】
        var anchorAdSwitch: AnchorAdSwitch? = null
        // Anchor ad stop-mini-window flag, true when the entry is missing.
        getConfigMap("AnchorAdMiniWindowSwitch_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        anchorAdSwitch = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), AnchorAdSwitch::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                anchorAdSwitch = null
                e.printStackTrace()
            }
        }
        anchorAdSwitch?.also {
            LogUtil.logDebug("AnchorAdSwitch_Android", "enable=${it.isStopMiniWindow}")
            AppSettings.anchorAdStopMiniWindow = it.isStopMiniWindow
        } ?: run {
            LogUtil.logDebug("AnchorAdSwitch_Android", "开关获取失败")
            AppSettings.anchorAdStopMiniWindow = true
        }
        //【锚点广告小窗开关】

        //【搜索结果瀑布流】
        var searchResultFallConfig: SearchResultFallConfig? = null
        // Search result waterfall flag, true when the entry is missing.
        getConfigMap("testSearchResultFall_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        searchResultFallConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), SearchResultFallConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                searchResultFallConfig = null
                e.printStackTrace()
            }
        }
        searchResultFallConfig?.also {
            LogUtil.logInfo("SearchResultFallConfig", "enable=${it.isFall}")
            AppSettings.searchResultFall = it.isFall
        } ?: run {
            LogUtil.logInfo("SearchResultFallConfig_Android", "开关获取失败")
            AppSettings.searchResultFall = true
        }
        //【搜索结果瀑布流】

        //【PointWallUpLoad_Android】
        var pointWallPreUpLoad: PointWallPreUpLoad? = null
        // Point wall pre-upload flag, false when the entry is missing.
        getConfigMap("PointWallUpLoad_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        pointWallPreUpLoad = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), PointWallPreUpLoad::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                pointWallPreUpLoad = null
                e.printStackTrace()
            }
        }
        pointWallPreUpLoad?.also {
            LogUtil.logDebug("ColdLaunchDeeplinkConfig_Android", "PointWallUpLoad_Android =$it")
            AppSettings.pointWallPreUpload = it.pointWallPreUpLoad
        } ?: run {
            LogUtil.logDebug("ColdLaunchDeeplinkConfig_Android", "PointWallUpLoad_Android 开关获取失败")
            AppSettings.pointWallPreUpload = false
        }
        //【PointWallUpLoad_Android】

        //【冷启动广告性能策略模型】
        var coldLaunchAdStrategyConfig: ColdLaunchAdStrategyConfig? = null
        // Cold-launch ad strategy config, copied field by field into AppSettings.
        getConfigMap("ColdLaunchAdStrategyConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        coldLaunchAdStrategyConfig = it.let {
                            JsonUtil.fromJson(
                                JsonUtil.toJson(it),
                                ColdLaunchAdStrategyConfig::class.java
                            )
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                coldLaunchAdStrategyConfig = null
                e.printStackTrace()
            }
        }
        coldLaunchAdStrategyConfig?.also {
            LogUtil.logDebug("DzAbSdkConfig", "ColdLaunchAdStrategyConfig_Android=${it.toJson()}")
            AppSettings.hapticEnabled = it.strategySwitch
            AppSettings.maxDeviceScore = it.maxDeviceScore
            AppSettings.minDeviceScore = it.minDeviceScore
            AppSettings.downgradeToLowestWithoutFill = it.enableDowngradeToLowestWithoutFill
            AppSettings.rowCount = it.upgradeConsecutiveLimit
            AppSettings.statusCode = it.downgradeConsecutiveLimit
            AppSettings.idempotentRetryBaseCount = it.idempotentRetryBaseCount
            AppSettings.idempotentRetryMaxCount = it.idempotentRetryMaxCount
            AppSettings.resetIdempotentRetryLogic = it.enableResetIdempotentRetryLogic
            AppSettings.historyRecordKeepCount = it.historyRecordKeepCount
            AppSettings.maxScoreWithoutAdLowest = it.maxDeviceScoreWithoutADWhileLowestLevel
            AppSettings.minScoreWithoutAdLowest = it.minDeviceScoreWithoutADWhileLowestLevel
            AppSettings.levelChangeCount = it.levelChangeCount
            AppSettings.maxItemsPerPage = it.upgradeSuccessCount
            AppSettings.notificationCount = it.downgradeSuccessCount
            AppSettings.layoutColumns = it.noAdFillDowngradeCount
            AppSettings.autoRotate = it.adjustBySuccessRate
            AppSettings.minLevelSampleCount = it.minLevelSampleCount
            AppSettings.levelSuccessRateFactor = it.levelSuccessRateFactor
        } ?: run {
            LogUtil.logDebug("DzAbSdkConfig", "开关获取失败")
            // The fallback zeroes most values and sets historyRecordKeepCount to 10, but
            // minLevelSampleCount and levelSuccessRateFactor are not written and keep their
            // previous values.
            AppSettings.hapticEnabled = false
            AppSettings.downgradeToLowestWithoutFill = false
            AppSettings.rowCount = 0
            AppSettings.statusCode = 0
            AppSettings.maxDeviceScore = 0
            AppSettings.minDeviceScore = 0
            AppSettings.idempotentRetryBaseCount = 0
            AppSettings.idempotentRetryMaxCount = 0
            AppSettings.resetIdempotentRetryLogic = false
            AppSettings.historyRecordKeepCount = 10
            AppSettings.maxScoreWithoutAdLowest = 0
            AppSettings.minScoreWithoutAdLowest = 0
            AppSettings.levelChangeCount = 0
            AppSettings.maxItemsPerPage = 0
            AppSettings.notificationCount = 0
            AppSettings.layoutColumns = 0
            AppSettings.autoRotate = false
        }
        //【冷启动广告性能策略模型】

        //【冷启动超时限制配置】
        var coldLaunchTimeoutLimitConfig: ColdLaunchTimeoutLimitConfig? = null
        // Cold-launch timeout limits; a missing entry turns the switch off and sets both timeouts
        // to 0.
        getConfigMap("ColdLaunchTimeoutLimitConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        coldLaunchTimeoutLimitConfig = it.let {
                            JsonUtil.fromJson(
                                JsonUtil.toJson(it),
                                ColdLaunchTimeoutLimitConfig::class.java
                            )
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                coldLaunchTimeoutLimitConfig = null
                e.printStackTrace()
            }
        }
        coldLaunchTimeoutLimitConfig?.also {
            LogUtil.logDebug(
                "DzAbSdkConfig", "ColdLaunchTimeoutLimitConfig_Android=${it.toJson()}"
            )
            AppSettings.timeoutLimitSwitch = it.timeoutLimitSwitch
            AppSettings.splashMaxTimeout = it.splashMaxTimeout
            AppSettings.adDisplayTimeout = it.adDisplayTimeout
        } ?: run {
            LogUtil.logDebug("DzAbSdkConfig", "开关获取失败")
            AppSettings.timeoutLimitSwitch = false
            AppSettings.splashMaxTimeout = 0
            AppSettings.adDisplayTimeout = 0
        }
        //【冷启动超时限制配置】

        //【VVCCodecPluginConfig_Android】
        var vvcCodecPluginConfig: VVCCodecPluginConfig? = null
        // VVC codec plugin switch, true when the entry is missing.
        getConfigMap("VVCCodecPluginConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        vvcCodecPluginConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), VVCCodecPluginConfig::class.java)
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                vvcCodecPluginConfig = null
                e.printStackTrace()
            }
        }
        vvcCodecPluginConfig?.also {
            LogUtil.logDebug("VVCCodecPluginConfig_Android", "enable==${it.enable}")
            // 【vvc插件开关】
            PlayerConfig2.VVC_PLAYER_PLUGIN_SWITCH = it.enable
        } ?: run {
            LogUtil.logDebug("VVCCodecPluginConfig_Android", "开关获取失败")
            PlayerConfig2.VVC_PLAYER_PLUGIN_SWITCH = true
        }
        //【VVCCodecPluginConfig_Android】

        //【冷启动埋点数据过滤】
        var coldLaunchDirtyFilterConfig: ColdLaunchDirtyFilterConfig? = null
        // Cold-launch dirty data filter config, written both to AppSettings and to a shared
        // preferences file.
        getConfigMap("ColdLaunchDirtyDataFilterConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        coldLaunchDirtyFilterConfig = it.let {
                            JsonUtil.fromJson(
                                JsonUtil.toJson(it),
                                ColdLaunchDirtyFilterConfig::class.java
                            )
                        }

                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                coldLaunchDirtyFilterConfig = null
                e.printStackTrace()
            }
        }
        coldLaunchDirtyFilterConfig?.also {
            LogUtil.logDebug("DzAbSdkConfig", "ColdLaunchDirtyDataFilterConfig_Android=${it.toJson()}")
            AppSettings.coldDirtyEnable = it.enable
            AppSettings.applicationCreateCostLimit = it.applicationCreateCostLimit
            AppSettings.splashActivityCostLimit = it.splashActivityCostLimit
            AppSettings.splashReadyCostLimit = it.splashReadyCostLimit
            AppSettings.mainActivityCreateCostLimit = it.mainActivityCreateCostLimit
            AppSettings.sdkStartInitCostLimit = it.sdkStartInitCostLimit
            AppSettings.adStartShowCostLimit = it.adStartShowCostLimit
            AppSettings.adEndCostLimit = it.adEndCostLimit
            AppSettings.contentDisplayCostLimit = it.contentDisplayCostLimit
            AppSettings.videoPlayCostLimit = it.videoPlayCostLimit
            AppSettings.videoPrepareCostLimit = it.videoPrepareCostLimit
            AppSettings.ignoreAppBackend = it.ignoreAppBackend
            AppSettings.totalCostLimit = it.totalCostLimit
            AppSettings.limitMultiProcessModifyData = it.limitMultiProcessModifyData
            // Two flags are also written to the "sp_multi_process" preferences opened with
            // MODE_MULTI_PROCESS, so other processes of the app can read them from the shared
            // file; each edit block is a separate commit-free apply.
            val sp = AppModule.application.getSharedPreferences("sp_multi_process", Context.MODE_MULTI_PROCESS)
            sp.edit {
                putBoolean(
                    "limitMultiProcessModifyData",
                    it.limitMultiProcessModifyData
                )
            }
            sp.edit {
                putBoolean("coldLaunchDirtyDataFilterAvailable", it.enable)
            }
        } ?: run {
            LogUtil.logDebug("DzAbSdkConfig", "开关获取失败")
            AppSettings.coldDirtyEnable = false
            AppSettings.applicationCreateCostLimit = 0
            AppSettings.splashActivityCostLimit = 0
            AppSettings.splashReadyCostLimit = 0
            AppSettings.mainActivityCreateCostLimit = 0
            AppSettings.sdkStartInitCostLimit = 0
            AppSettings.adStartShowCostLimit = 0
            AppSettings.adEndCostLimit = 0
            AppSettings.contentDisplayCostLimit = 0
            AppSettings.videoPlayCostLimit = 0
            AppSettings.videoPrepareCostLimit = 0
            AppSettings.totalCostLimit = 0
            AppSettings.ignoreAppBackend = false
            // The fallback writes false to both preference keys, while
            // AppSettings.limitMultiProcessModifyData is not reset here.
            val sp = AppModule.application.getSharedPreferences("sp_multi_process", Context.MODE_MULTI_PROCESS)
            sp.edit {
                putBoolean("limitMultiProcessModifyData", false)
            }
            sp.edit {
                putBoolean("coldLaunchDirtyDataFilterAvailable", false)
            }
        }
        //【冷启动埋点数据过滤】

        var testMellConfig: SwitchConfiguration? = null
        // testMellFragment switch and delay; a missing entry turns it on with a 3000 delay.
        getConfigMap("testMellFragment_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        testMellConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), SwitchConfiguration::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                testMellConfig = null
                e.printStackTrace()
            }
        }
        testMellConfig?.also {
            LogUtil.logDebug("DzAbSdkConfig", "testMellFragment_Android open=" + "${it.open} ${it.delayTime}")
            AppSettings.mellOpen = it.open
            AppSettings.mellDelayTime = it.delayTime
        } ?: run {
            AppSettings.mellOpen = true
            AppSettings.mellDelayTime = 3000
        }

        // Flutter-to-native page switches. A missing entry writes nothing, so every switch keeps
        // its previous value.
        var flutter2NativeSwitchConfig: Flutter2NativeSwitchConfig? = null
        getConfigMap("flutter2NativeSwitchConfig_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        flutter2NativeSwitchConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), Flutter2NativeSwitchConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                flutter2NativeSwitchConfig = null
                e.printStackTrace()
            }
        }
        // Five switches are mirrored into NativeSwitchStore as well as AppSettings; the download,
        // detail, user-preferences, invite and exchange switches go only to AppSettings.
        flutter2NativeSwitchConfig?.also {
            AppSettings.audioRankNative = it.audioRankNative
            AppSettings.bookRankNative = it.bookRankNative
            AppSettings.marketSinglePageNative = it.marketSinglePageNative
            AppSettings.historyHomeNative = it.historyHomeNative
            AppSettings.multipleSpeedNative = it.multipleSpeedNative
            AppSettings.downloadNative = it.downloadNative
            AppSettings.detailNative = it.detailNative
            NativeSwitchStore.setAudioRankNative(it.audioRankNative)
            NativeSwitchStore.setBookRankNative(it.bookRankNative)
            NativeSwitchStore.setMarketSinglePageNative(it.marketSinglePageNative)
            NativeSwitchStore.setHistoryHomeNative(it.historyHomeNative)
            NativeSwitchStore.setMultipleSpeedNative(it.multipleSpeedNative)
            AppSettings.isUserPreferencesEnabled = it.userPreferencesNative
            AppSettings.inviteNative = it.inviteNative
            AppSettings.exchangeNative = it.exchangeNative
        }
        // Splash ad migration switch and monitor channel flag, both false when the entry is
        // missing.
        var splashAdMigrationConfig: SplashAdMigrationConfig? = null
        getConfigMap("SplashAdMigration_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        splashAdMigrationConfig = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), SplashAdMigrationConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                splashAdMigrationConfig = null
                e.printStackTrace()
            }
        }
        splashAdMigrationConfig?.also {
            AppSettings.setSplashMigrationSwitch(it.switch)
            AppSettings.setMonitorChannelEnable(it.monitorChannelEnable)
        } ?: run {
            AppSettings.setSplashMigrationSwitch(false)
            AppSettings.setMonitorChannelEnable(false)
        }

        // Back-next video config: switch plus a live time.
        var backNextVideoSwitch: BackNextVideoConfig? = null
        getConfigMap("backNextVideoSwitch_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        backNextVideoSwitch = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), BackNextVideoConfig::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                backNextVideoSwitch = null
                e.printStackTrace()
            }
        }
        backNextVideoSwitch?.also {
            // liveTime is stored only when positive, so 0 or -1 keeps the previous value; a
            // missing entry sets it to 10 and turns the switch off.
            if (it.liveTime > 0) {
                AppSettings.liveTime = it.liveTime
            }
            AppSettings.backNextSwitch = it.switch
        } ?: run {
            AppSettings.backNextSwitch = false
            AppSettings.liveTime = 10
        }

        // 详情页免广触发位置修正开关
        var detailAdFreePositionFix: SwitchConfiguration? = null
        // Detail-page ad-free position flag for PlayerConfig2, true when the entry is missing.
        getConfigMap("detailAdFreePositionFix_Android")?.also {
            try {
                if (it.containsKey("detailConf")) {
                    val it = it["detailConf"]
                    if (it is Map<*, *>) {
                        detailAdFreePositionFix = it.let {
                            JsonUtil.fromJson(JsonUtil.toJson(it), SwitchConfiguration::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                detailAdFreePositionFix = null
                e.printStackTrace()
            }
        }
        detailAdFreePositionFix?.also {
            LogUtil.logDebug("detailAdFreePositionFix_Android", "detailAdFreePositionFix_Android open=" + "${it.open}")
            PlayerConfig2.DETAIL_AD_FREE_POSITION_FIX = it.open
        } ?: run {
            LogUtil.logDebug("detailAdFreePositionFix_Android", "detailAdFreePositionFix_Android 开关未配置，使用默认值 true")
            PlayerConfig2.DETAIL_AD_FREE_POSITION_FIX = true
        }

    }

    /**
     * Writes one quick-protocol config into KvConfig and the network telemetry runtime, or resets
     * both to defaults if anything below throws.
     */
    fun applyQuickEnableConfig(config: QuickEnableConfig) {
        LogUtil.logDebug(
            "quickProtocolEnable_Android",
            "enable=${config.enable} skipRetry=${config.skipRetryOnCronetNetError} staleDns=${config.enableCronetStaleDns} httpDns=${config.enableHttpDNS}"
        )
        try {
            // Serializing first means a failed serialization throws before any KvConfig value has
            // been written.
            val json = JsonUtil.toJson(config)
                ?: throw IllegalStateException("Serialize QuickEnableConfig failed")

            // H3 telemetry sampling: stable hash bucket
            val h3Config = config.http3Telemetry
            // The user's uid is the seed for the sampling bucket below, so the decision follows
            // the user rather than the session.
            val sp = AppSettings.uid
            // A device is sampled only if the telemetry block is present and enabled, the seed is
            // non-empty, and its bucket is below the clamped rate. With sampleRatePercent 30,
            // buckets 0..29 pass, which is 30 of every 100 seeds. A rate of 0 samples nobody. A
            // rate of 100 or more samples everyone, since buckets stop at 99. An empty
            // uid is never sampled. The "h3-telemetry-v1:" prefix is part of the seed, so
            // changing it reshuffles which devices fall in the sample.
            val sampled = h3Config?.let { c ->
                val gray = c.sampleRatePercent.coerceIn(0, 100)
                c.enabled && sp.isNotEmpty() && bucketOf("h3-telemetry-v1:$sp") < gray
            } ?: false

            // Reached only after serialization and sampling succeeded; an exception thrown partway
            // through these writes still lands in the catch, which overwrites the partial state
            // with defaults.
            KvConfig.setQuickEnable(config.enable)
            KvConfig.setSkipRetryOnNetError(config.skipRetryOnCronetNetError)
            KvConfig.setCronetStaleDnsEnabled(config.enableCronetStaleDns)
            KvConfig.setHttpDnsEnabled(config.enableHttpDNS)
            KvConfig.setQuickEnableJson(json)
            KvConfig.setTelemetrySampled(sampled)
            // A missing telemetry block passes a null allow list straight through.
            NetworkTelemetryRuntime.setAllowList(h3Config?.apiAllowList)
            LogUtil.logDebug(
                "quickProtocolEnable_Android",
                "json=$json, telemetrySampled=$sampled"
            )
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable(
                "DzAbSdkConfig", "Apply Quick and HTTP/3 telemetry config failed", e
            )
            // Restores the full default set so no value from the failed attempt survives.
            applyDefaultQuickConfig()
        }
    }

    /**
     * Defaults: quick protocol, skip-retry, stale DNS and telemetry sampling off, an empty JSON
     * string and an empty allow list, while HTTP DNS stays on.
     */
    fun applyDefaultQuickConfig() {
        LogUtil.logDebug("quickProtocolEnable_Android", "quick协议开关配置，使用默认值")
        KvConfig.setQuickEnable(false)
        KvConfig.setQuickEnableJson("")
        KvConfig.setSkipRetryOnNetError(false)
        KvConfig.setCronetStaleDnsEnabled(false)
        KvConfig.setHttpDnsEnabled(true)
        KvConfig.setTelemetrySampled(false)
        NetworkTelemetryRuntime.setAllowList(emptySet())
    }

    /**
     * 开发者覆盖的 QuickEnableConfig JSON 不为空时优先使用，解析失败或为空时使用 AB 配置
     */
    fun applyQuickConfigOrFallback() {
        // A non-blank developer JSON takes precedence over the A/B entry.
        val devConfigJson = AppSettings.devQuickConfigJson
        val config = if (devConfigJson.isNotBlank()) {
            try {
                // If the developer JSON parses, its result is used outright and the A/B entry is
                // not read at all.
                val mockConfig = JsonUtil.fromJson(devConfigJson, QuickEnableConfig::class.java)
                LogUtil.logInfo("DzAbSdkConfig", "Using dev override QuickEnableConfig: $devConfigJson")
                mockConfig
            } catch (e: Exception) {
                // A parse failure falls back to the same A/B lookup that the blank case below
                // performs.
                LogUtil.logErrorWithThrowable("DzAbSdkConfig", "Dev QuickEnableConfig JSON parse failed, falling back to AB", e)
                var quickConfig: QuickEnableConfig? = null
                getConfigMap("quickProtocolEnable_Android")?.also {
                    try {
                        if (it.containsKey("detailConf")) {
                            val it = it["detailConf"]
                            if (it is Map<*, *>) {
                                quickConfig = it.let {
                                    JsonUtil.fromJson(JsonUtil.toJson(it), QuickEnableConfig::class.java)
                                }
                            }
                        }
                    } catch (e1: Exception) {
                        LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e1.message)
                        quickConfig = null
                        e1.printStackTrace()
                    }
                }
                quickConfig
            }
        } else {
            var quickConfig: QuickEnableConfig? = null
            getConfigMap("quickProtocolEnable_Android")?.also {
                try {
                    if (it.containsKey("detailConf")) {
                        val it = it["detailConf"]
                        if (it is Map<*, *>) {
                            quickConfig = it.let {
                                JsonUtil.fromJson(JsonUtil.toJson(it), QuickEnableConfig::class.java)
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                    quickConfig = null
                    e.printStackTrace()
                }
            }
            quickConfig
        }

        // A null config from either path, meaning a missing, unparsable or non-map entry, resets
        // everything to defaults.
        if (config != null) {
            applyQuickEnableConfig(config)
        } else {
            applyDefaultQuickConfig()
        }
    }

    /**
     * Same filters as the reuse block: null or empty strings and null, zero or negative versions
     * are skipped, so they never clear a stored value.
     */
    fun applyX5Config(config: WelfareX5Config) {
        config.licenseKey?.takeIf { it.isNotEmpty() }?.also { AppSettings.licenseKey = it }
        config.x5Version64?.takeIf { it > 0 }?.also { AppSettings.x5Version64 = it }
        config.x5CoreUrl64?.takeIf { it.isNotEmpty() }?.also { AppSettings.x5CoreUrl64 = it }
        config.x5Version32?.takeIf { it > 0 }?.also { AppSettings.x5Version32 = it }
        config.x5CoreUrl32?.takeIf { it.isNotEmpty() }?.also { AppSettings.x5CoreUrl32 = it }
    }

    /**
     * floorMod keeps the bucket in 0..99 even when hashCode is negative: a hashCode of -7 gives
     * 93, where % would give -7. String.hashCode is defined by the Java spec, so the same seed
     * always lands in the same bucket.
     */
    fun bucketOf(seed: String): Int =
        Math.floorMod(seed.hashCode(), 100)

    /**
     * 起到到前台时，再次拉起配置，进行更新
     * 即热启动时更新
     */
    fun refreshConfig() {

        // SDK 尚未初始化，跳过热更新
        if (abConfig == null) {
            // Leaves AppSettings untouched; the first full pass happens later through initSDK's
            // callback.
            LogUtil.logInfo(
                "DzAbSdkConfig", "refreshConfig 跳过，SDK尚未初始化，等待initSDK获取配置"
            )
            return
        }
        // The update and the full apply run in order on an IO coroutine, so applyAllConfigs reads
        // the data hotStartUpdate just produced and refreshConfig returns before either has
        // happened.
        CoroutineScope(Dispatchers.IO).launch {
            abConfig?.hotStartUpdate()
            applyAllConfigs()
        }
    }

    /**
     * Lighter hot-start path: the same SDK update, but only welfareReuse is recomputed. With
     * abConfig still null the update is skipped and no config is readable, so welfareReuse becomes
     * false unless the override is positive.
     */
    fun hotStartUpdateConfig() {
        LogUtil.logDebug("DzAbSdkConfig", "热启动更新配置")
        CoroutineScope(Dispatchers.IO).launch {
            abConfig?.hotStartUpdate()
            applyWelfareReuse()
        }
    }

    private fun applyWelfareReuse() {
        LogUtil.logDebug("DzAbSdkConfig", "热启动获取到配置后更新数据")
        val flag = AppSettings.welfareReuseOverride
        // Same override rule as in applyAllConfigs: 1 forces reuse on, any other positive value
        // forces it off, and 0 or less uses the remote flag.
        AppSettings.welfareReuse = if (flag > 0) {
            flag == 1
        } else {
            var welfareReuseConfig: WelfareReuseConfig? = null
            getConfigMap("WelfareReuse_Android_2")?.also {
                try {
                    if (it.containsKey("detailConf")) {
                        val config = it["detailConf"]
                        if (config is Map<*, *>) {
                            welfareReuseConfig = config.let {
                                JsonUtil.fromJson(JsonUtil.toJson(it), WelfareReuseConfig::class.java)
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==" + e.message)
                    welfareReuseConfig = null
                    e.printStackTrace()
                }
            }
            // A missing key, a missing "detailConf" map or a parse failure all give false.
            welfareReuseConfig?.isReuse ?: false
        }
    }

    /**
     * 停止sdk的轮询请求
     */
    fun clearAbConfig() {
        // Does nothing before initSDK has created abConfig.
        abConfig?.stopAllCirculateRequests()
    }

    /**
     * 同步请求配置
     */
    @Synchronized
    fun requestMapConfig(abKey: MutableList<String>): HttpResponseModel<ConfigBean>? {
        // response is set only inside onSuccess; the error and finish callbacks are empty, so a
        // failed request returns null.
        var response: HttpResponseModel<ConfigBean>? = null
        // @Synchronized lets only one caller through this request at a time, and the result is
        // read after requestSync returns.
        BBaseNetWork.instance.fetchCategory()
            .withKeys(abKey)
            .onSuccess { response = it }
            .onError { }
            .onFinish { }
            .requestSync()
        return response
    }
}
