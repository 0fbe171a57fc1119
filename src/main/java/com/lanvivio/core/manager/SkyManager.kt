package com.lanvivio.core.manager

import android.app.Application
import adunion.AdUnionServer
import com.lanvivio.HostConfigGetter
import com.lanvivio.HostDebugger
import com.lanvivio.HostInfoGetter
import com.lanvivio.base.api.sky.HuiChuanApi
import com.lanvivio.base.api.sky.LimoApi
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.api.sky.QMApi
import com.lanvivio.base.api.sky.VivoApi
import com.lanvivio.base.data.bean.UserInfo
import com.lanvivio.base.data.cache.SeriesCacheManager
import com.lanvivio.base.data.cache.limitNoAdCntPerDay
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.data.loadparam.getAdCacheKey
import com.lanvivio.base.data.network.UrlConfig
import com.lanvivio.base.listener.sky.BaseSkyListener
import com.lanvivio.base.ui.widget.template.TemplateSkyFactoryManager
import com.lanvivio.base.util.AdAgent
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.base.util.FileLogger
import com.lanvivio.base.util.SensorLog
import com.lanvivio.base.util.SentryLogger
import com.lanvivio.base.util.fileLogger
import com.lanvivio.base.util.sensorLog
import com.lanvivio.base.util.sentryLogger
import com.lanvivio.common.util.DzLog
import com.lanvivio.core.data.SeriesDataLoadListener
import com.lanvivio.core.data.SeriesDataProvider
import com.lanvivio.core.manager.loader.FeedLoader
import com.lanvivio.core.manager.loader.InterstitialLoader
import com.lanvivio.core.manager.loader.RewardVideoLoader
import com.lanvivio.core.manager.loader.SplashLoader
import com.lanvivio.core.manager.network.engine.CommonParamUtil
import com.lanvivio.hostConfigGetter
import com.lanvivio.hostInfoGetter
import com.lanvivio.huichuan.HuiChuanApiImpl
import com.lanvivio.limo.LimoApiImpl
import com.lanvivio.octp.OctpApiImpl
import com.lanvivio.qm.QMApiImpl
import com.lanvivio.setHostDebugger
import com.lanvivio.ui.template.factory.TemplateSkyFactoryManagerImpl
import com.lanvivio.vivo.VivoApiImpl
import java.util.concurrent.Executors

/**
 * 聚合 SDK 的入口：init 记下宿主的配置与回调，start 注册各渠道接入并连上聚合服务，之后才能取加载器加载广告。
 */
class SkyManager private constructor() {
    @Volatile
    var hasInit = false
        private set

    @Volatile
    var hasStart = false
        private set

    lateinit var application: Application
        private set

    var appKey: String? = null
        private set
    var density: Float = 0f
        private set
    var isTestMode = false
        private set

    val sdkVersion: String = SDK_VERSION

    private val logWorker = Executors.newSingleThreadExecutor()

    fun setApplication(app: Application) {
        application = app
        ApplicationHolder.application = app
    }

    fun setAppKey(key: String?) {
        appKey = key
        CommonParamUtil.getInstance().commonParamBean.appKey = key
    }

    fun setDensity(value: Float) {
        density = value
    }

    fun setTestMode(test: Boolean) {
        isTestMode = test
        DzLog.debugMode = test
    }

    fun setUploadLog(log: SensorLog?) {
        sensorLog = log
    }

    fun setSentryLogger(logger: SentryLogger?) {
        sentryLogger = logger
    }

    fun setFileLogger(logger: FileLogger?) {
        fileLogger = logger
    }

    fun setHostInfoGetter(getter: HostInfoGetter?) {
        hostInfoGetter = getter
    }

    fun setHostConfigGetter(getter: HostConfigGetter) {
        hostConfigGetter = getter
    }

    fun setHostDebugger(debugger: HostDebugger) {
        com.lanvivio.setHostDebugger(debugger)
    }

    fun setChannelCode(channelCode: String?) {
        CommonParamUtil.getInstance().commonParamBean.channelCode = channelCode
    }

    /** 设置设备 imei */
    fun ab(imei: String?) {
        CommonParamUtil.getInstance().commonParamBean.imei = imei
    }

    fun setOaId(oaid: String?) {
        CommonParamUtil.getInstance().commonParamBean.oaid = oaid
    }

    fun setUserInfo(userInfo: UserInfo?) {
        CommonParamUtil.getInstance().commonParamBean.userInfo = userInfo
    }

    /** init 前须已 setApplication */
    fun init() {
        check(::application.isInitialized) { "setApplication must be called before init" }
        hasInit = true
        DzLog.d("SkyLoader", "SkyManager init appKey:$appKey testMode:$isTestMode")
    }

    /** 注册渠道接入并连上聚合服务，设好信息流模板的管理；只生效一次 */
    @Synchronized
    fun start() {
        if (hasStart) return
        if (!hasInit) init()
        ApiFactory.register(OctpApi::class.java, OctpApiImpl())
        ApiFactory.register(QMApi::class.java, QMApiImpl())
        ApiFactory.register(VivoApi::class.java, VivoApiImpl())
        ApiFactory.register(LimoApi::class.java, LimoApiImpl())
        ApiFactory.register(HuiChuanApi::class.java, HuiChuanApiImpl())
        AdAgent.getInstance().seriesService = AdUnionServer()
        AdAgent.getInstance().baseUrlConfig = UrlConfig.getBaseUrl(false, false)
        TemplateSkyFactoryManager.setInstance(TemplateSkyFactoryManagerImpl())
        hasStart = true
        DzLog.d("SkyLoader", "SkyManager start sdkVersion:$sdkVersion")
    }

    fun obtainSplashLoader() = SplashLoader()

    fun obtainRewardVideoLoader() = RewardVideoLoader()

    fun obtainInterstitialLoader() = InterstitialLoader()

    fun obtainFeedLoader() = FeedLoader()

    /** 该广告位的位序已在缓存中 */
    fun hasSeries(param: LoaderParam<*, *>): Boolean = SeriesCacheManager.get(param.getAdCacheKey()) != null

    /** 预先请求位序放进缓存（SDK 未启动时不请求） */
    fun preloadSeries(param: LoaderParam<*, *>) {
        if (!hasStart) return
        SeriesDataProvider<LoaderParam<*, *>, BaseSkyListener<*>>().requestSeriesData(param, null, object : SeriesDataLoadListener {
            override fun onSeriesDataLoadSuccessStart(adStrategyMatrixBean: com.lanvivio.base.data.bean.AdStrategyMatrixBean) {}
            override fun onSeriesDataLoadSuccessEnd(adStrategyMatrixBean: com.lanvivio.base.data.bean.AdStrategyMatrixBean) {}
            override fun onSeriesDataLoadFail() {
                DzLog.d("SkyLoader", "预加载位序失败 ${param.adPositionId}")
            }
        })
    }

    /** 冷开屏是否被“每天前 N 次不出广告”限制；noLimitCheck 为 true 时不限制 */
    fun limitSplashAdShow(adSlotId: String, noLimitCheck: Boolean): Boolean =
        !noLimitCheck && !limitNoAdCntPerDay(adSlotId).adReachLimit(adSlotId, true)

    fun recordSplashAdLimitCnt(adSlotId: String, noLimitCheck: Boolean) {
        if (!noLimitCheck) limitNoAdCntPerDay(adSlotId).adRecord(adSlotId, true)
    }

    fun uploadHttpLog(event: String?, params: Map<String, Any>?) = uploadLog("http", event, params)

    fun uploadSlsLog(event: String?, params: Map<String, Any>?) = uploadLog("sls", event, params)

    private fun uploadLog(channel: String, event: String?, params: Map<String, Any>?) {
        if (!hasStart) return
        val service = AdAgent.getInstance().seriesService
        val baseUrl = UrlConfig.getBaseUrl(true, false)
        logWorker.execute { service.uploadLog(baseUrl, channel, event, params) }
    }

    companion object {
        const val SDK_VERSION = "3.482"
        private val single by lazy { SkyManager() }

        @JvmStatic
        fun getInstance(): SkyManager = single
    }
}
