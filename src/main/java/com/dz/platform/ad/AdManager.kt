/*
 * Wraps the ad SDK's singleton manager. It configures and starts the SDK, builds load parameters
 * for splash, interstitial, reward video, template feed, feed wall and reward wall ads, and passes
 * SDK callbacks on to the app's own callback interfaces. Each load method first calls
 * ensureSdkStarted, then fills a load-param object (position id, sizes, and a JSON busContext
 * carrying bcids), attaches a load listener and a materials listener to a loader from SkyManager,
 * and triggers load. Each listener builds one app-side ad holder and reuses it for every event of
 * that request. Shared state is the sdkStarted flag, the init callback kept by initSdk, the global
 * click listener that every click path calls, and splashState, which canShowSplash writes.
 */
package com.dz.platform.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import com.lanvivio.HostConfigGetter
import com.lanvivio.HostDebugger
import com.lanvivio.HostInfoGetter
import com.lanvivio.WaterfallFilter
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.Sky.InterstitialSky
import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.bean.UserInfo
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.bean.sky.RewardCloseParams
import com.lanvivio.base.data.bean.sky.SplashCloseParam
import com.lanvivio.base.data.constant.AdActionType
import com.lanvivio.base.data.constant.DrawInsertType
import com.lanvivio.base.data.loadparam.DrawOrFeed
import com.lanvivio.base.data.loadparam.EcMallOrderRebateParams
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.data.loadparam.FeedWallLoadParam
import com.lanvivio.base.data.loadparam.InterstitialSkyLoadParam
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.data.loadparam.RewardSkyLoadParam
import com.lanvivio.base.data.loadparam.SplashSkyLoadParam
import com.lanvivio.base.data.loadparam.WelfareAnchorParams
import com.lanvivio.base.data.network.UrlConfig
import com.lanvivio.base.data.showparam.InterstitialSkyShowParam
import com.lanvivio.base.data.showparam.RewardSkyShowParam
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.lanvivio.base.jump.AdRegion
import com.lanvivio.base.listener.sky.BaseSkyListener
import com.lanvivio.base.listener.sky.DzFeedInteractionListener
import com.lanvivio.base.listener.sky.FeedSkyListener
import com.lanvivio.base.listener.sky.InterstitialActionListener
import com.lanvivio.base.listener.sky.InterstitialSkyLoadListener
import com.lanvivio.base.listener.sky.LoadCancelType
import com.lanvivio.base.listener.sky.RewardActionListener
import com.lanvivio.base.listener.sky.RewardSkyLoadListener
import com.lanvivio.base.listener.sky.SplashSkyListener
import com.lanvivio.base.util.FileLogger
import com.lanvivio.base.util.HostToast
import com.lanvivio.base.util.SensorLog
import com.lanvivio.base.util.SentryLogger
import com.lanvivio.base.util.setHostToast
import com.lanvivio.common.util.DzLog
import com.lanvivio.core.manager.SkyManager
import com.lanvivio.core.manager.loader.FeedLoader
import com.lanvivio.core.manager.loader.InterstitialLoader
import com.lanvivio.core.manager.loader.RewardVideoLoader
import com.lanvivio.core.manager.loader.SkyLoader
import com.lanvivio.core.manager.loader.SplashLoader
import com.lanvivio.core.manager.loader.load
import com.lanvivio.core.manager.loader.setAdLoadListener
import com.lanvivio.core.manager.loader.setAdLoaderParam
import com.lanvivio.core.manager.loader.setMaterialsLoadLS
import com.lanvivio.feedwall.FeedWallAd
import com.lanvivio.feedwall.FeedWallLoadListener
import com.lanvivio.feedwall.FeedWallManager
import com.lanvivio.feedwall.FeedWallShowListener
import com.lanvivio.wall.data.param.WallLoadParam
import com.lanvivio.wall.manager.WallManager
import com.lanvivio.wall.manager.listener.PreloadWallListener
import com.lanvivio.wall.manager.listener.WallSkyListener
import com.lanvivio.wall.manager.listener.wall.WallAd
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.callback.AdEventCallback
import com.dz.platform.ad.callback.BaseAdCallback
import com.dz.platform.ad.callback.FeedAdCallback
import com.dz.platform.ad.callback.RewardAdCallback
import com.dz.platform.ad.callback.SeriesAdListener
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.AdUserInfoBean
import com.dz.platform.ad.data.RewardInterstitialData
import com.dz.platform.ad.data.TrafficSeqHolder
import com.dz.platform.ad.sky.FeedAdInfo
import com.dz.platform.ad.sky.InterstitialAd
import com.dz.platform.ad.sky.RewardAd
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.sky.SplashAdWrapper
import com.dz.platform.ad.sky.WallAdWrapper
import com.dz.platform.ad.utils.RewardAdUserLevelManager
import com.dz.platform.ad.vo.SplashAdVo
import me.jessyan.autosize.AutoSizeConfig
import org.json.JSONObject

/**
 * 广告管理器：封装点众SDK的初始化、开屏、插屏、激励、信息流、广告墙的加载与展示及各类上报。
 */
object AdManager {
    /** The form the callers reach the manager by. */
    val instance: AdManager get() = this

    /**
     * 最近一次开屏广告判断未通过的原因：1 无开屏广告位ID，2 频控限制，3 无位序。
     */
    var splashState = 0
        /**
         * Only canShowSplash writes this value. A passing check leaves the previous value in
         * place, so the code is meaningful only after canShowSplash returned false.
         */
        private set

    /**
     * This flag is written only inside the synchronized ensureSdkStarted. Marking it volatile
     * makes the write visible to every thread that calls in later.
     */
    @Volatile
    private var sdkStarted = false

    /**
     * Only initSdk sets this, and it may be null. It is notified around the SDK start in
     * ensureSdkStarted, and just before each splash load() call.
     */
    private var initCallback: AdInitCallback? = null

    /**
     * This single listener is called first on every click path: interstitial, reward video bar,
     * splash, template feed and reward wall. A later setGlobalCallback call replaces it.
     */
    private var globalCallback: AdClickListener? = null

    /**
     * 加载模板信息流广告。
     *
     * @param activity 当前页面上下文
     * @param skySizeWidth 广告宽度（未传 feedParams 时使用）
     * @param skySizeHeight 广告高度（未传 feedParams 时使用）
     * @param templateWidth 模板宽度（未传 feedParams 时使用）
     * @param templateHeight 模板高度（未传 feedParams 时使用）
     * @param feedParams 尺寸参数，传入时优先使用
     * @param adId 广告位ID
     * @param adPhysicalPosId 广告物理位ID
     * @param bcids 广告配置ID
     * @param requestCount 本次请求的广告数量
     * @param drawForceTime 强插时机，-1不强插，0未达到时机强插，>0达到时机强插
     * @param backgroundColor 广告控件背景色
     * @param isNightMode 夜间模式
     * @param isDraw 是否为draw广告
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param requestId 请求ID
     * @param feedVideoMuted 视频是否静音
     * @param welfareAnchorParams 福利挂件参数
     * @param scenesId 场景ID
     * @param scenesName 场景名称
     * @param onJumpBackReportDelayMs 跳转返回上报的延迟
     */
    fun loadFeedAd(
        activity: Activity,
        skySizeWidth: Int = 0,
        skySizeHeight: Int = 0,
        templateWidth: Int = 0,
        templateHeight: Int = 0,
        feedParams: FeedParams? = null,
        adId: String,
        adPhysicalPosId: Int? = null,
        bcids: String? = null,
        requestCount: Int = 0,
        drawForceTime: Int = -1,
        backgroundColor: Int = 0,
        isNightMode: Boolean = false,
        isDraw: Boolean = false,
        bookId: String? = null,
        chapterId: String? = null,
        requestId: String? = null,
        feedVideoMuted: Boolean? = false,
        welfareAnchorParams: WelfareAnchorParams? = null,
        videoMinDurationMs: Int? = 0,
        rewardViewMinPainMs: Int? = 0,
        minPdReqEcpmYuan:Double = -1.0,
        scenesId: String? = null,
        scenesName: String? = null,
        ecMallOrderRebateParams: EcMallOrderRebateParams? = null,
        onJumpBackReportDelayMs: Long = 0L,
        callback: AdActionListener
    ) {
        // The SDK is started before the try block, so an exception from SkyManager.start reaches
        // the caller instead of being logged.
        ensureSdkStarted("loadFeedAd")
        // When feedParams is null, all four sizes fall back to the plain arguments. For example,
        // with no feedParams and skySizeWidth 720, the sky width becomes 720.
        val skyWidth = feedParams?.skyWidth ?: skySizeWidth
        val skyHeight = feedParams?.skyHeight ?: skySizeHeight
        val feedTemplateWidth = feedParams?.templateWidth ?: templateWidth
        val feedTemplateHeight = feedParams?.templateHeight ?: templateHeight
        // Any exception while building or loading is only logged here. The callback receives no
        // event in that case.
        try {
            // This loader is passed to FeedLoadListener, which stores it on the SkyAd after a load
            // so the caller can reach it later.
            val feedLoader: FeedLoader = SkyManager.getInstance().obtainFeedLoader()
            // 构造模板广告请求参数
            val feedSkyLoadParam =
                FeedSkyLoadParam()
            feedSkyLoadParam.setContext(activity)
            feedSkyLoadParam.setAdPositionId(adId)
            // A missing physical position id is sent as 0.
            feedSkyLoadParam.setPhysicalPosId(adPhysicalPosId ?: 0)
            feedSkyLoadParam.setOrientation(LoaderParam.Oritentation.HORIZONTAL)
            feedSkyLoadParam.setResultType(LoaderParam.ResultType.TEMPLATE)
            // isDraw picks the DRAW or FEED load type. The same flag goes to the load listener, so
            // draw ads also run the reward-offset bookkeeping in FeedInteractionListener.onShow.
            feedSkyLoadParam.setLoadType(if (isDraw) DrawOrFeed.DRAW else DrawOrFeed.FEED)
            feedSkyLoadParam.backgroundColor = backgroundColor
            feedSkyLoadParam.setNightMode(isNightMode)
            feedSkyLoadParam.skySize(skyWidth, skyHeight)
            // The full-screen dp size comes only from feedParams. Without feedParams, both
            // dimensions are sent as 0.
            val feedSkyWidthDpWidth = feedParams?.drawFullScreenWidthDp ?: 0
            val feedSkyWidthDpHeight = feedParams?.drawFullScreenHeightDp ?: 0
            feedSkyLoadParam.drawFullScreenSkySizeDp(feedSkyWidthDpWidth,feedSkyWidthDpHeight)
            //是否静音，默认不静音
            feedSkyLoadParam.setVideoMute(feedVideoMuted == true)
            //设置跳转返回上报的延迟
            feedSkyLoadParam.jumpReportDelayMs = onJumpBackReportDelayMs
            //设置PD请求的最低ecpm（元）
            feedSkyLoadParam.setMinPDReqEcpmYuan(minPdReqEcpmYuan)
            //设置奖励时长
            videoMinDurationMs?.takeIf { it > 0 }?.let { feedSkyLoadParam.rewardDuration = it }
            //设置奖励金币
            rewardViewMinPainMs?.takeIf { it > 0 }?.let { feedSkyLoadParam.rewardGold = it }
            // These params are assigned only when present, so the load param keeps its default
            // otherwise.
            welfareAnchorParams?.let { feedSkyLoadParam.welfareAnchorParams = it }
            // 透传场景信息
            feedSkyLoadParam.setPlayletInfo(scenesId, scenesName)
            // 设置电商订单返利参数
            ecMallOrderRebateParams?.let { feedSkyLoadParam.ecMallOrderRebateParams = it }
            // 设置模板广告请求宽高
            feedSkyLoadParam.templateSize(feedTemplateWidth, feedTemplateHeight)
            //上送book_id
            feedSkyLoadParam.setBook_id(bookId)
            // bookId and chapterId are passed through as given, including null.
            feedSkyLoadParam.setChapter_id(chapterId)
            // 透传服务端所需的自定义上下文（如 bcids）
            val obj = JSONObject()
            // requestCount is sent even when it is 0.
            obj.put("ad_request_count", requestCount)
            // The force time is turned into an insert type: -1 gives NONE, 0 gives NORMAL, and 5
            // gives STRONG.
            val feedReqInsertType = toDrawInsertType(drawForceTime)
            DzLog.d("SkyLoader", "adDrawForceTime:$drawForceTime reqInsertType:$feedReqInsertType")
            obj.put("instty", feedReqInsertType)
            obj.put("bcids", bcids)
            feedSkyLoadParam.busContext(obj)
            // The param must be on the loader before load() runs. The listeners below are attached
            // before load() as well, so no early callback is missed.
            feedLoader.setAdLoaderParam(feedSkyLoadParam)
            // The load is recorded for adId before FeedLoadListener is built. That listener's
            // constructor then reads AdTracker2.getTrafficSeq for the same adId.
            AdTracker2.recordAdLoad(adId)
            // 设置模板信息流广告加载监听
            feedLoader.setAdLoadListener(
                FeedLoadListener(
                    requestId, adId, requestCount, drawForceTime, bcids, callback, feedLoader, isDraw
                )
            )
            // 设置素材加载监听
            feedLoader.setMaterialsLoadLS(FeedMaterialsListener(requestId, callback))
            // 触发加载
            feedLoader.load()
        } catch (e: Exception) {
            // A failure is only logged, so nothing reaches callback. Callers should not assume
            // every load ends in a callback.
            LogUtil.logException(e)
        }
    }

    /**
     * 设置应用渠道号。
     *
     * @param channelCode 渠道号
     */
    fun setChannelCode2(channelCode: String?) {
        // A null channel is skipped, so the previously set channel stays. An empty string is still
        // passed on.
        if (channelCode != null) {
            // This runs both when called directly and from setUserInfo2 during initSdk.
            SkyManager.getInstance().setChannelCode(channelCode)
        }
    }

    /**
     * 绑定模板信息流广告的交互监听，回调 show/click/close 等事件。
     *
     * @param isDraw 是否为draw广告
     * @param feedAd 自定义模板广告的信息
     */
    fun bindFeedInteraction(
        isDraw: Boolean,
        feedAd: SkyAd,
        dzFeedSky: DZFeedSky,
        callback: AdActionListener
    ) {
        // Each DZFeedSky gets its own listener, but they all share the same feedAd. Events from
        // any sky in one batch update and report that one object.
        dzFeedSky.setInteractionListener(FeedInteractionListener(isDraw, feedAd, callback))
    }

    /**
     * 设置广告 SDK 环境。
     *
     * @param env 1 正式服务器，2 预发服务器，其他 测试服务器
     */
    fun setEnvironment(env: Int) {
        // Environments map as follows: 1 selects HOST and 2 selects PRE_RELEASE. Every other
        // value, including 0 and negative numbers, selects TEST_2.
        try {
            when (env) {
                1 -> {
                    UrlConfig.setEnv("YOUR_ENV_KEY", "HOST")
                }

                2 -> {
                    UrlConfig.setEnv("YOUR_ENV_KEY", "PRE_RELEASE")
                }

                else -> {
                    UrlConfig.setEnv("YOUR_ENV_KEY", "TEST_2")
                }
            }
        } catch (e: Exception) {
            // A failure is only printed, and the environment stays as it was.
            e.printStackTrace()
        }

    }

    /**
     * 设置全局广告点击回调（各类广告点击时触发）。
     *
     * @param callback 全局监听器
     */
    fun setGlobalCallback(callback: AdClickListener) {
        LogUtil.logDebug("AdManager", "setGlobalCallback")
        // Only one global listener is kept. This call replaces any earlier one.
        globalCallback = callback
    }

    /**
     * 设置设备 IMEI，传给广告中台。
     *
     * @param imei 设备IMEI号
     */
    fun setImei(imei: String) {
        // An empty IMEI is skipped, so nothing is passed on for it.
        if (imei.isNotEmpty()) {
            LogUtil.logDebug("ImeiTag", "设置imei给广告中台，imei==$imei")
            SkyManager.getInstance().ab(imei)
        }
    }

    /**
     * 展示信息流墙广告。
     *
     * @param activity 用于承载广告的页面
     * @param wallFeedAd 要展示的信息流墙广告
     * @param feedWallShowListener 展示监听
     */
    fun showFeedWallAd(
        activity: Activity,
        wallFeedAd: FeedWallAd,
        feedWallShowListener: FeedWallShowListener
    ) {
        LogUtil.logDebug("AdManager", "showFeedWallAd")
        // A failure while showing is only logged. feedWallShowListener gets no failure event from
        // this method.
        try {
            wallFeedAd.showFeedWallAd(activity, feedWallShowListener)
        } catch (e: Exception) {
            LogUtil.logException(e)
        }
    }

    /**
     * 展示插屏广告。
     *
     * @param activity 当前页面的Activity
     * @param interstitialAd 广告信息
     * @param showParam 插屏广告展示参数（可选）
     * @param showCallback 广告回调监听器
     */
     fun showInterstitialAd(activity: Activity, interstitialAd: InterstitialAd, showParam: InterstitialSkyShowParam?, showCallback: AdEventCallback<InterstitialAd>) {
        // The loader param's context is replaced with the activity that shows the ad, since the
        // load may have used a different page.
        val sky = interstitialAd.getInterstitialSky()
        sky?.loaderParam?.setContext(activity)
        // The action listener is attached before show(), so the show and click events of this
        // display reach showCallback.
        interstitialAd.getInterstitialSky()?.setInterstitialActionListener(InterstitialShowListener(interstitialAd, showCallback))
        // The activity's toString() is recorded as the identity of the page that showed the ad.
        interstitialAd.setShowActivity(activity.toString())
        // If getInterstitialSky returns null, the safe-call chain yields null and showCallback
        // gets onAdFailed with code -1 instead of a show.
        interstitialAd.getInterstitialSky()?.show(activity, showParam) ?: showCallback.onAdFailed(interstitialAd, -1, "sky 广告为空")
    }

    /**
     * 展示激励视频广告。
     *
     * @param activity 当前页面的Activity
     * @param rewardAd 广告信息
     * @param showParam 激励广告展示参数（可选）
     * @param callback 广告回调监听器
     */
     fun showRewardAd(activity: Activity, rewardAd: RewardAd, showParam: RewardSkyShowParam?, callback: RewardAdCallback) {
        LogUtil.logAd("AdManager", "AdManager.showRewardAd adId:${rewardAd.adId} showParam:${showParam}")
        // When rewardSky is null, the listener and context are never set. Only the else branch
        // below runs, and it reports failure.
        rewardAd.rewardSky?.setRewardActionListener(RewardShowListener(callback, rewardAd))
        rewardAd.setShowActivity(activity.toString())
        // The context is replaced with the showing activity before show(), as in
        // showInterstitialAd.
        rewardAd.rewardSky?.loaderParam?.setContext(activity)
        val rewardSky = rewardAd.rewardSky
        if (rewardSky != null) {
            rewardSky.show(activity, showParam)
            // The shown flag is set as soon as show() returns, not when the SDK's onShow callback
            // arrives.
            rewardAd.setIsShown(true)
            LogUtil.logDebug("AdManager","sdk show called ${rewardSky.slotId}")
        } else {
            LogUtil.logError("AdManager", "AdManager.rewardShow调用失败 rewardSky为null adId:${rewardAd.rewardAdId}")
            // A missing sky is reported with code -1, the same code the other show paths use.
            callback.onAdFailed(rewardAd, -1, "sky 广告为空")
        }
    }

    /**
     * 展示激励广告墙。
     *
     * @param context 上下文
     * @param ad 激励广告墙信息
     * @param callback 广告回调监听器
     */
     fun showRewardWall(context: Context, ad: WallAdWrapper, callback: FeedAdCallback) {
        // The listener is set on WallManager before the top-activity check. With no top activity
        // it is already registered, but the method returns without calling callback.
        WallManager.setWallSkyListener(WallSkyListener2(callback, ad))
        // The wall is shown on the top activity from LocalActivityMgr. If there is none, the
        // method returns silently.
        val activity = LocalActivityMgr.getTopActivity() ?: return
        // setLoaded(true) runs after showRewardWall is called. If getWallAd() returns null,
        // callback gets onAdFailed with code -1.
        ad.getWallAd()?.apply {
            this.showRewardWall(activity)
            ad.setLoaded(true)
        } ?:callback.onAdFailed(ad, -1, "sky 广告为空")

    }

    /**
     * 上报 HTTP 埋点事件。
     *
     * @param event 事件名称
     * @param param 事件参数
     */
     fun uploadHttpEvent(event: String?, param: Map<String, Any>?) {
        // The SDK is started lazily even for analytics events. The label "uploadHttpLog" appears
        // in the start log and in onSdkInitStart.
        ensureSdkStarted("uploadHttpLog")
        LogUtil.logDebug("AdManager", "uploadHttpLog eventName=$event eventParams=$param")
        SkyManager.getInstance().uploadHttpLog(
            event, param
        )
        LogUtil.logDebug("AdManager", "uploadHttpLog --------------------------------------------")
    }

    /**
     * 上报 SLS 埋点事件。
     *
     * @param event 事件名称
     * @param param 事件参数
     */
     fun uploadSlsEvent(event: String?, param: Map<String, Any>?) {
        // The SDK is started lazily, as in uploadHttpEvent, with the source label "uploadSlsLog".
        ensureSdkStarted("uploadSlsLog")
        LogUtil.logDebug("AdManager", "uploadSlsLog eventName=$event eventParams=$param")
        SkyManager.getInstance().uploadSlsLog(
            event, param
        )
        LogUtil.logDebug("AdManager", "uploadSlsLog --------------------------------------------")
    }

    /**
     * 确保广告 SDK 已启动。在需要发起广告时调用。
     *
     * @param source 调用来源，便于问题定位
     */
    @Synchronized
    fun ensureSdkStarted(source: String) {
        // Synchronized makes concurrent first calls start the SDK only once. The later callers
        // wait and then return at the flag check.
        LogUtil.logDebug("AdManager", "SkyLoader 检查是否初始化SDK。来源:${source}, hasAdSdkStart:${sdkStarted}")
        if (sdkStarted) return

        LogUtil.logDebug("AdManager", "初始化广告SDK")
        // onSdkInitStart and onSdkInitDone bracket the start. Before initSdk has stored a
        // callback, both calls are skipped.
        initCallback?.onSdkInitStart(source)
        SkyManager.getInstance().start()
        initCallback?.onSdkInitDone()
        // The flag is set last. If start() or a callback throws, it stays false and the next call
        // tries again.
        sdkStarted = true
    }

    /**
     * 获取当前广告 SDK 版本号。
     *
     * @return SDK 版本字符串
     */
     fun getSdkVersion2():String {
        // The version string is read from SkyManager on every call.
        return SkyManager.getInstance().sdkVersion
    }

    /**
     * This maps a force time to an insert-type value. Negative gives NONE, 0 gives NORMAL and any
     * positive value gives STRONG; for example, -1 gives NONE.
     */
    fun toDrawInsertType(adDrawForceTime: Int): Int {
        var feedReqInsertType = DrawInsertType.NONE.value
        when {
            adDrawForceTime == 0 -> feedReqInsertType = DrawInsertType.NORMAL.value
            adDrawForceTime > 0 -> feedReqInsertType = DrawInsertType.STRONG.value
        }
        return feedReqInsertType
    }

    fun getFeedbackList():List<String>?{
        // This may return null. Interstitial and reward loads put the result into bizMap under
        // FEED_BACK_LIST either way.
        return AdVoMemCache.loadAdProblemTypes()
    }

    fun createHostDebugger(): HostDebugger {
        // The debugger reports empty lists and an empty filter map, so it supplies no agent,
        // channel, slot or waterfall overrides.
        return object : HostDebugger {
            override val agentIds: List<String> = emptyList()
            override val chnTypes: List<String> = emptyList()
            override val chnSlotIds: List<String> = emptyList()
            override val waterfallFilter: Map<String?, WaterfallFilter?> = emptyMap()

        }
    }

    /**
     * 查询开屏广告是否有位序，没有时触发预加载。
     */
     fun hasSplashSeries(splashAdVo: SplashAdVo): Boolean {
        // Only the position id and bcids are set on this param. That is all the series check and
        // the preload receive.
        val splashSkyLoadParam = SplashSkyLoadParam()
        splashSkyLoadParam.setAdPositionId(splashAdVo.getAdId())
        val obj = JSONObject()
        obj.put("bcids", splashAdVo.blockConfigId)
        splashSkyLoadParam.setBusContext(obj)
        // The value reflects the state before any preload. A false result triggers preloadSeries,
        // so a later call may return true.
        val hasSeries = SkyManager.getInstance().hasSeries(splashSkyLoadParam)
        if (!hasSeries) {
            SkyManager.getInstance().preloadSeries(splashSkyLoadParam)
        }
        return hasSeries
    }

    /**
     * 初始化广告 SDK 与基础依赖。
     *
     * @param context 全局 Application
     * @param userInfoBean 用户信息
     */
     fun initSdk(context: Application, userInfoBean: AdUserInfoBean,uploadLog:SensorLog,sentryLog:SentryLogger,
                fileLogger:FileLogger,hostToast: HostToast,
                hostInfoGetter: HostInfoGetter,
                 hostConfigGetter: HostConfigGetter,
                 callback: AdInitCallback?) {
        // Throwable is caught, so even errors end init quietly. Every step after the failing one
        // is skipped; for example, setUserInfo2 does not run if init() throws.
        try {
            // The callback is stored first, so it is kept even if a later step throws.
            initCallback = callback
            //初始化广告SDK
            val instance = SkyManager.getInstance()
            instance.setApplication(context)
            instance.setAppKey("YOUR_APP_KEY")
            // The SDK receives the initial density from AutoSizeConfig.
            instance.setDensity(AutoSizeConfig.getInstance().initDensity)
            // Test mode follows whether debug logging is enabled.
            instance.setTestMode(LogUtil.isDebugEnabled())
            instance.setUploadLog(uploadLog)
            instance.setSentryLogger(sentryLog)
            instance.setFileLogger(fileLogger)
            setHostToast(hostToast)
            instance.setHostInfoGetter(hostInfoGetter)
            instance.setHostConfigGetter(hostConfigGetter)
            instance.setHostDebugger(createHostDebugger())
            // 初始化SDK
            instance.init()
            // User info is sent right after init(), before any lazy start.
            setUserInfo2(userInfoBean)
            // A null callback counts as not needing a cold splash, which rules out the eager
            // start.
            val needSplash = (callback?.needColdSplash() ?: false)

            DzLog.d(
                "SkyLoader", "initAdk() 是否需要冷开屏广告：$needSplash" + " GlobalKV.adLazyInitNew:${KvConfig.getAdLazyInitNew()}"
            )
            // The SDK starts during init only when the lazy flag is not 1 and a cold splash is
            // needed. With the flag at 1, the SDK always waits for the first load. With the flag
            // at 0 and a splash needed, it starts now with source "init".
            if (KvConfig.getAdLazyInitNew() != 1 && needSplash) {
                ensureSdkStarted("init")
            }
        } catch (tt: Throwable) {
            DzLog.e("SkyLoader", tt)
            LogUtil.logException(tt)
        }
    }

    /**
     * 加载信息流墙广告。
     *
     * @param activity 上下文
     * @param feedWallLoadListener 广告加载监听器
     */
     fun loadFeedWallAd(
        activity: Activity,
        adId: String,
        bcids: String?,
        tubiao: Int?,
        roi: Int?,
        award_limit: Int?,
        feedWallLoadListener: FeedWallLoadListener
    ) {
        // The SDK is started outside the try block, so a start failure reaches the caller.
        ensureSdkStarted("loadFeedWallAd")
        try {
            // The traffic sequence is taken per adId from TrafficSeqHolder and sent as a string.
            val trafficReachSeq =
                TrafficSeqHolder.getTrafficSeq(adId).toString()
            LogUtil.logDebug("AdManager", "loadFeedWallAd trafficReachSeq=$trafficReachSeq")
            val feedWallLoadParam = FeedWallLoadParam()
            feedWallLoadParam.setContext(activity)
            feedWallLoadParam.setAdPositionId(adId)
            feedWallLoadParam.setTrafficReachSeq(trafficReachSeq)
            // tubiao is sent under the key coins_rate. Any null value drops its key from the JSON.
            val obj = JSONObject()
            obj.put("bcids", bcids)
            obj.put("coins_rate", tubiao)
            obj.put("roi", roi)
            obj.put("award_limit", award_limit)
            feedWallLoadParam.busContext(obj)
            // A failure is only logged. feedWallLoadListener gets no error from this method.
            FeedWallManager.loadFeedWallAd(feedWallLoadParam, feedWallLoadListener)
        } catch (e: Exception) {
            LogUtil.logException(e)
        }
    }

    /**
     * 加载插屏广告。
     *
     * @param activity 当前页面的Activity
     * @param adId 广告位ID
     * @param adPhysicalPosId 广告物理位ID
     * @param requestId 请求ID
     * @param bcids 广告配置ID
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param loadCallback 广告回调监听器
     */
     fun loadInterstitialAd(
        activity: Activity,
        adId: String,
        adPhysicalPosId: Int?,
        requestId: String?,
        bcids: String?,
        bookId: String?,
        chapterId: String?,
        width: Int? = 600, height: Int? = 600, timeoutMs: Long? = 0L,
        text: String? = "", isApp: Boolean? = false,
        loadCallback: BaseAdCallback<InterstitialAd>
    ): InterstitialLoader {
        // The SDK is started before the loader is obtained, outside the try block.
        ensureSdkStarted("loadInterstitialAd")
        // The loader is returned even when the setup below throws. The caller then also receives
        // onLoadError.
        val interstitialLoader = SkyManager.getInstance().obtainInterstitialLoader()
        try {
            val loaderParam = InterstitialSkyLoadParam().apply {
                setAdPositionId(adId)
                setPhysicalPosId(adPhysicalPosId ?: 0)
                context = activity
                book_id = bookId
                chapter_id = chapterId
                // A null isApp counts as false, so the interstitial background is requested only
                // for true.
                needInterstitialBg = (isApp == true)
                coinsText = text
                // A timeout is applied only when it is above 0. The default of 0 leaves the SDK's
                // own total timeout.
                timeoutMs?.takeIf { it > 0 }?.let { bizTotalTimeOut = it }
                // 设置广告尺寸
                skySize(width ?: 600, height ?: 600)
                val jsonObject = JSONObject()
                jsonObject.put("bcids", bcids)
                busContext(jsonObject)
                // The feedback problem list, possibly null, is handed to the SDK through bizMap.
                bizMap["FEED_BACK_LIST"] = getFeedbackList()
            }
            interstitialLoader.setAdLoaderParam(loaderParam)
            // The load is recorded before the listener is built, because the listener's init block
            // reads the traffic sequence for this adId.
            AdTracker2.recordAdLoad(adId)
            interstitialLoader.setAdLoadListener(
                InterstitialLoadListener(
                    requestId, adId, activity, loadCallback
                )
            )
            interstitialLoader.setMaterialsLoadLS(InterstitialMaterialsListener(loadCallback))
            // The load starts only after the param and both listeners are attached.
            interstitialLoader.load()
        } catch (e: Exception) {
            LogUtil.logDebug("AdManager", "loadInterstitialAd Exception：${e.message}")
            LogUtil.logException(e)
            // On an exception, onLoadError gets -1 and the exception message, or fallback text
            // when the message is null.
            loadCallback.onLoadError(-1, e.message?:"加载出现异常")
        }
        return interstitialLoader
    }

    /**
     * 加载激励视频广告。
     *
     * @param activity 当前页面的Activity
     * @param adId 广告位ID
     * @param adPhysicalPosId 广告物理位ID
     * @param bcids 广告配置ID
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param timeoutMs 广告总超时时间（毫秒，可选）
     * @param layerTimeoutMs 广告层超时时间（毫秒，可选）
     * @param requestId 请求ID
     * @param callback 广告回调监听器
     */
    fun loadRewardAd(
        activity: Activity,
        adId: String,
        adPhysicalPosId: Int?,
        bcids: String?,
        bookId: String?,
        chapterId: String?,
        timeoutMs: Long?, layerTimeoutMs: Long? = null,
        requestId: String?, firstLoadFilterSdks: List<String>? = null,
        firstLoadAllowSdks: List<String>? = null,
        rewardInterstitialData: RewardInterstitialData? = null,
        callback: BaseAdCallback<RewardAd>
    ): RewardVideoLoader? {
        ensureSdkStarted("loadRewardAd")
        LogUtil.logAd("AdManagerSkyLoader_ad_load_with_preload", "AdManager.rewardBeginLoad adId=$adId adpositionId:$adPhysicalPosId bookId=$bookId requestId:$requestId timeout=$timeoutMs layerTimeout:${layerTimeoutMs} firstLoadAllowSdks:${firstLoadAllowSdks} firstLoadFilterSdks:${firstLoadFilterSdks} rewardInterstitialData=$rewardInterstitialData")
        // The loader is a var so the catch block can clear it. A null return, together with
        // onLoadError, tells the caller that setup failed.
        var adLoader: RewardVideoLoader? = null
        try {
            adLoader = SkyManager.getInstance().obtainRewardVideoLoader()
            val loaderParam = RewardSkyLoadParam().apply {
                setAdPositionId(adId)
                setPhysicalPosId(adPhysicalPosId ?: 0)
                setContext(activity)
                orientation = LoaderParam.Oritentation.VERTICAL
                // Each timeout is applied only when it is above 0. A null or 0 keeps the SDK
                // default.
                timeoutMs?.takeIf { it > 0 }?.let { bizTotalTimeOut = it }
                layerTimeoutMs?.takeIf { it > 0 }?.let { bizLayerTimeOut = it }
                book_id = bookId
                // Without rewardInterstitialData, coinsText and the background flag keep their
                // defaults. A null isApp counts as false.
                rewardInterstitialData?.let {
                    coinsText = it.text
                    needInterstitialBg = (it.isApp ?: false)
                }
                chapter_id = chapterId
                // The sky size is the window rect. For example, left 0, right 1080, top 0 and
                // bottom 2340 give 1080x2340.
                val rect = ScreenUtil.getWindowRect(activity)
                skySize(rect.right - rect.left, rect.bottom - rect.top) ?: skySize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight())
                val jsonObject = JSONObject()
                jsonObject.put("bcids", bcids)
                busContext(jsonObject)
                bizMap["FEED_BACK_LIST"] = getFeedbackList()
                // The filter and allow lists for the first load are stored even when null.
                bizMap["FILTER_SDK_CHANNELS"] = firstLoadFilterSdks
                bizMap["ALLOW_SDK_CHANNELS"] = firstLoadAllowSdks
            }
            adLoader.setAdLoaderParam(loaderParam)
            // The load is recorded before RewardLoadListener reads the traffic sequence for adId.
            AdTracker2.recordAdLoad(adId)
            adLoader.setAdLoadListener(
                RewardLoadListener(requestId, adId, activity, callback, adLoader)
            )
            adLoader.setMaterialsLoadLS(RewardMaterialsListener(callback))
            adLoader.load()
        } catch (e: Exception) {
            LogUtil.logError("AdManager", "AdManager.rewardLoadException：${e.message}")
            LogUtil.logException(e)
            // The loader is cleared so the caller gets null whenever setup failed.
            adLoader = null
            callback.onLoadError(-1, e.message?:"加载出现异常")
        }
        return adLoader
    }

    /**
     * 预加载激励广告墙。
     *
     * @param activity 当前页面的Activity
     * @param adId 广告位ID
     * @param uid 用户ID
     * @param traceId 追踪ID（未使用）
     * @param bcids 广告配置ID
     * @param callback 广告回调监听器
     */
    fun loadRewardWallAd(
        activity: Activity,
        adId: String,
        uid: String,
        traceId: String?,
        bcids: String?,
        callback: BaseAdCallback<WallAdWrapper>
    ) {
        // The SDK is started before the preload, outside the try block.
        ensureSdkStarted("loadRewardWallAd")
        try {
            val wallLoadParam = WallLoadParam(activity, adId, uid, bcids)
            // WallPreloadListener wraps a preloaded WallAd in a new WallAdWrapper and reports it
            // through onAdReady.
            WallManager.preload(wallLoadParam, WallPreloadListener(callback))
        } catch (e: Exception) {
            LogUtil.logDebug("AdManager", "loadRewardWallAd Exception：${e.message}")
            LogUtil.logException(e)
            // A failure is reported as onLoadError with code -1.
            callback.onLoadError(-1, e.message?:"加载出现异常")
        }
    }

    /**
     * 加载开屏广告。
     *
     * @param splashAdVo 广告信息
     * @param physicalPosId 广告物理位
     * @param activity 当前页面的Activity
     * @param defaultWidth 默认宽度
     * @param defaultHeight 默认高度
     * @param adId 广告位ID
     * @param bookId 书籍ID（可选）
     * @param chapterId 章节ID（可选）
     * @param startTimer 开始计时的时间
     * @param callback 广告回调监听器
     * @param allowCodeIds 允许的代码位ID列表
     * @param onJumpBackReportDelayMs 跳转返回上报的延迟
     * @param splashBackupTimeout 开屏加载的兜底超时（毫秒，0 为不设）
     */
     fun loadSplashAd(
        splashAdVo: SplashAdVo,
        physicalPosId: Int,
        activity: Activity,
        defaultWidth: Int,
        defaultHeight: Int,
        adId: String,
        bookId: String?,
        chapterId: String?,
        startTimer: Long,
        callback: SeriesAdListener,
        allowCodeIds: List<String>? = null,
        onJumpBackReportDelayMs: Long = 0L,
        splashBackupTimeout: Long = 0L
    ) {
        // The SDK is started outside the try block. Everything after that only logs its failures,
        // and callback gets no error.
        ensureSdkStarted("loadSplashAd")
        try {
            // The user push type from the splash data is sent as the splash user type.
            val userPushType: String = splashAdVo.userPushType
            LogUtil.logDebug("splash_ad_tag", "AdManager loadSplashAd userPushType：$userPushType, allowCodeIds=$allowCodeIds")
            val splashLoader = SkyManager.getInstance().obtainSplashLoader()
            val param = SplashSkyLoadParam().apply {
                context = activity
                // skySize is indexed with 0 as width and 1 as height.
                skySize[0] = defaultWidth
                skySize[1] = defaultHeight
                setAdPositionId(adId)
                setPhysicalPosId(physicalPosId)
                setStartTimer(startTimer)
                setSplashUserType(userPushType)
                setAdCount(1) //只拿一条数据
                val obj = JSONObject()
                obj.put("bcids", splashAdVo.getBlockConfigId())
                setBusContext(obj)
                // ALLOW_CODE_IDS is null when the caller gives no list.
                bizMap["ALLOW_CODE_IDS"] = allowCodeIds
                setJumpReportDelayMs(onJumpBackReportDelayMs)
                // The backup timer bounds the whole load when it is set.
                splashBackupTimeout.takeIf { it > 0 }?.let { bizTotalTimeOut = it }
            }

            // The book and chapter ids are set afterwards, through the param the loader now holds,
            // and only when they are non-null.
            splashLoader.setAdLoaderParam(param)
            if(bookId != null) {
                splashLoader.adLoaderParam.setBook_id(bookId)
            }
            if(chapterId != null) {
                splashLoader.adLoaderParam.setChapter_id(chapterId)
            }

           // The load is recorded before SplashListener reads the traffic sequence for adId.
           AdTracker2.recordAdLoad(adId)
            // 设置加载监听
            splashLoader.setAdLoadListener(
                SplashListener(
                    adId, callback, splashLoader
                )
            )
            // 设置素材加载监听
            splashLoader.setMaterialsLoadLS(SplashMaterialsListener(callback))
            // The init callback hears about the splash load just before load(), after both
            // listeners are attached.
            initCallback?.onBeforeSplashLoad()
            splashLoader.load()
        } catch (e: Exception) {
            // A failure is only logged. callback is not told that the splash load did not start.
            LogUtil.logException(e)
        }
    }

    /**
     * 设置用户基础信息（oaid、渠道、用户画像），传给广告中台。
     *
     * @param userInfoBean 用户信息对象
     */
    fun setUserInfo2(userInfoBean: AdUserInfoBean) {
        // Fields are sent in order: oaid, then channel, then the user profile. An exception skips
        // every later step.
        try {
            //1.oaid
            SkyManager.getInstance().setOaId(userInfoBean.getOaid())
            // A null channel is ignored by setChannelCode2.
            val channelCode = userInfoBean.getChannel()
            //2.渠道
            setChannelCode2(channelCode)
            //3.广告中台的用户信息
            val mUserInfo = UserInfo()
            mUserInfo.nickname = userInfoBean.getNickname()
            mUserInfo.city = userInfoBean.getCity()
            mUserInfo.gender = userInfoBean.getGender()
            mUserInfo.user_id = userInfoBean.getUser_id()
            mUserInfo.installTime = userInfoBean.getInstallTime()
            // getRegTime is sent as nuts and getChTime as ruts.
            mUserInfo.nuts = userInfoBean.getRegTime()
            mUserInfo.ruts = userInfoBean.getChTime()
            mUserInfo.nct = userInfoBean.getNct()
            // The SDK receives the filled UserInfo in one call.
            SkyManager.getInstance().setUserInfo(mUserInfo)
        } catch (e: Exception) {
            LogUtil.logException(e)
        }
    }

    /**
     * 判断当前是否可以展示开屏广告（包括频控与位序检查）。
     *
     * - 开屏广告位未配置：返回 false
     * - 该广告位达到频控上限：返回 false
     * - 没有位序：返回 false
     *
     * @param splashAdVo 广告信息
     * @param noLimitCheck 传给 SDK 频控判断的标志
     * @param andRecord 达到频控时是否记录限制计数
     */
    fun canShowSplash(splashAdVo: SplashAdVo,
        noLimitCheck: Boolean,
        andRecord: Boolean
    ): Boolean {
        val adSlotId = splashAdVo.getAdId()
        // An empty slot id sets state 1 and returns at once. Neither the frequency check nor the
        // series check or preload runs.
        if (adSlotId.isEmpty()) {
            splashState = 1
            LogUtil.logInfo(
                "AdManager_SkyLoader",
                ">>>没有开屏广告位ID，不需要显示广告 SkyLoader"
            )
            return false
        }
        // true means the frequency cap blocks this slot.
        var limitShow = SkyManager.getInstance().limitSplashAdShow(adSlotId, noLimitCheck)
        // The limit count is recorded only when the slot is capped and the caller asked for it.
        if (limitShow && andRecord) {
             SkyManager.getInstance().recordSplashAdLimitCnt(adSlotId, noLimitCheck)
        }
        val noLimit = !limitShow

        //是否有位序
        val hasSeries = hasSplashSeries(splashAdVo)
        // The cap takes precedence: a capped slot with no series sets state 2, not 3.
        if (!noLimit) {
            splashState = 2
        } else if (!hasSeries) {
            splashState = 3
        }
        LogUtil.logDebug(
            "AdManager_SkyLoader",
            ">>>开屏广告是否noLimit：$noLimit, 是否有位序:$hasSeries"
        )
        // Both checks must pass. For example, not capped but without a series gives false with
        // state 3.
        return noLimit && hasSeries
    }

    /**
     * 预加载开屏广告位序。
     *
     * @param splashAdVo 广告信息
     */
     fun preloadSplashSeries(
        splashAdVo: SplashAdVo
    ) {
        // Unlike hasSplashSeries, this preloads without first checking for a series.
        val adSlotId = splashAdVo.getAdId()
        LogUtil.logDebug("AdManager", "splash_ad_tag preloadSplashSeries adId=$adSlotId")
        // The builder methods return the base param type, so each result is cast back to
        // SplashSkyLoadParam.
        val splashSkyLoadParam = SplashSkyLoadParam().adPositionId(adSlotId) as SplashSkyLoadParam
        val obj = JSONObject()
        obj.put("bcids", splashAdVo.getBlockConfigId())
        val skyLoadParam: SplashSkyLoadParam = splashSkyLoadParam.busContext(obj) as SplashSkyLoadParam
        SkyManager.getInstance().preloadSeries(skyLoadParam)
    }

    /**
     * 上报广告反馈内容至 SLS。
     *
     * @param adId 广告位ID
     * @param aid 反馈ID
     * @param content 反馈内容
     */
     fun sendFeedbackLog(adId: String, aid: String, content: String) {
        LogUtil.logDebug("AdManager", "sendFeedbackLog adId=$adId aid=$aid content=$content")
        // A non-numeric aid is sent as 0. For example, "12" gives 12 and "abc" gives 0.
        val aidValue = aid.toIntOrNull() ?: 0
        // The feedback goes out through uploadSlsEvent, which starts the SDK if needed.
        uploadSlsEvent(
            "ad_feedback", mutableMapOf("adid" to adId,
            "aid" to aidValue, "content" to content)
        )
    }

    /**
     * 上报流量到达事件（traffic_reach）。
     *
     * @param adPhysicalPosId 广告物理位ID（未使用）
     * @param adSlotId 广告位ID
     * @param requestCount 请求广告个数
     * @param drawForceTime 插入类型，>0 时上报
     * @param drawSubSlotId 子广告位ID
     * @param bcids bcids
     * @param isSkyReportEnabled 为 true 时走 HTTP 上报，否则走 SLS 上报
     */
    fun uploadTrafficReach(
        adPhysicalPosId: Int,
        adSlotId: String,
        requestCount: Int,
        drawForceTime: Int,
        drawSubSlotId: String,
        bcids: String?,
        isSkyReportEnabled: Boolean? = false
    ) {
        // Only adslot_id is always sent. Each other field is added only when it carries a value.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["adslot_id"] = adSlotId
        // A request count of 0 or less is left out.
        if (requestCount > 0) {
            params["req_cnt"] = requestCount
        }
        // The raw drawForceTime is sent as instty, without toDrawInsertType. A value of 3 sends
        // instty 3, and 0 or -1 leaves the key out.
        if (drawForceTime > 0) {
            params["instty"] = drawForceTime
        }
        // An empty sub slot id is left out.
        if (drawSubSlotId.isNotEmpty()) {
            params["sub_slot_id"] = drawSubSlotId
        }
        // A null or empty bcids is left out.
        if (!bcids.isNullOrEmpty()) {
            params["bcids"] = bcids
        }
        // 上报事件
        if (isSkyReportEnabled == true) {
            // A null isSkyReportEnabled counts as false, so the event goes through SLS.
            uploadHttpEvent("traffic_reach", params)
        } else {
            uploadSlsEvent("traffic_reach", params)
        }
    }
    fun reportTrafficReach(adPhysicalPosId: Int, adSlotId: String, bcids: String?, isSkyReportEnabled: Boolean? = false) {
        // The zeros and empty sub slot leave only adslot_id and, when present, bcids in the event.
        uploadTrafficReach(adPhysicalPosId, adSlotId, 0, 0, "", bcids, isSkyReportEnabled)
    }

    /**
     * Callbacks from AdManager to the host app. initSdk asks needColdSplash once after init().
     * ensureSdkStarted calls onSdkInitStart and onSdkInitDone around the one real start.
     * loadSplashAd calls onBeforeSplashLoad before each splash load().
     */
    interface AdInitCallback {
        /**
         * 开屏广告发起加载前回调。
         */
        fun onBeforeSplashLoad()

        /**
         * SDK 启动开始时回调。
         *
         * @param source 调用来源标识
         */
        fun onSdkInitStart(source: String)

        /**
         * SDK 启动完成后回调。
         */
        fun onSdkInitDone()

        /**
         * 指示启动时是否需要冷开屏广告。
         *
         * @return true 表示需要冷开屏
         */
        fun needColdSplash(): Boolean
    }

    /**
     * 广告点击的全局监听接口。
     */
    interface AdClickListener {
        /**
         * This is called for each click, before the ad-specific callback.
         */
        fun onAdClick()
    }

    /**
     * Passes feed load events on to AdActionListener. onFail goes to onAdLinkEvent and onStartLoad
     * to onAdFinish. onFeedSkyLoaded binds interaction listeners and then reports onAdSkip.
     * onLoaded does nothing.
     */
    class FeedLoadListener(
        requestId: String?,
        adId: String,
        requestCount: Int,
        drawForceTime: Int,
        bcids: String?,
        private val observer: AdActionListener,
        private val loader: FeedLoader,
        isDraw: Boolean
    ) : FeedSkyListener {
        /**
         * isDraw is kept so every FeedInteractionListener bound on load gets the same flag.
         */
        private val isDraw = isDraw
        /**
         * The SkyAd is built once, when the listener is created, so the traffic sequence is read
         * at that point. Every callback reports this same object.
         */
        private val feedAd = SkyAd().apply {
            slotId = requestId
            trafficSeq = AdTracker2.getTrafficSeq(adId)
            this.requestCount = requestCount
            this.drawForceTime = drawForceTime
            this.bcids = bcids
        }

        override fun onFail(sky: FeedSky?, msg: String?, code: String?) {
            // The message and code are passed on in that order.
            observer.onAdLinkEvent(feedAd, msg, code)
        }

        override fun onStartLoad(sky: FeedSky?) {
            // Start-load is reported through onAdFinish, using the SkyAd built at construction.
            observer.onAdFinish(feedAd)
        }

        override fun onFeedSkyLoaded(holder: FeedAdHolder?, list: MutableList<DZFeedSky>?) {
            // Each sky in the holder is bound through the first entry of its resultList. Each sky
            // is expected to have at least one result.
            holder?.dzFeedSkyList?.forEach { sky ->
                bindFeedInteraction(isDraw, feedAd, sky.resultList[0], observer)
            }
            // The loader and holder are stored so the caller can reach them from the SkyAd.
            feedAd.loader = loader
            feedAd.holder = holder
            // Only the first sky in the holder fills the ad's fields. A holder with no skies makes
            // get(0) throw.
            feedAd.fillFromSky(holder?.dzFeedSkyList?.get(0))
            // The load time is stamped after filling, just before the caller is told.
            feedAd.loadTime = System.currentTimeMillis()
            // The finished load is reported through onAdSkip.
            observer.onAdSkip(feedAd)
        }

        override fun onLoaded(sky: FeedSky?) {
        }

    }

    class FeedMaterialsListener(
        requestId: String?,
        private val observer: AdActionListener
    ) : SkyLoader.MaterialsLoadLS {

        /**
         * One wrapper, tagged with requestId, is reused for every materials event of this request.
         */
        private val materialsInfo = SkyAdWrapper().apply { slotId = requestId }
        override fun loadStart(
            sky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?,
            imgNum: Int,
            totalNum: Int
        ) {
            // imgNum is stored as the layer index and totalNum as the slot index before
            // onSkyAdLoaded is called.
            materialsInfo.setSky(sky)
            materialsInfo.setLayerIndex(imgNum)
            materialsInfo.setSlotIndex(totalNum)
            observer.onSkyAdLoaded(materialsInfo)
        }

        override fun loadStatus(
            status: Boolean,
            sky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?
        ) {
            // The sky is updated, and the event is reported through onSkyAdError.
            materialsInfo.setSky(sky)
            observer.onSkyAdError(this.materialsInfo)
        }

    }

    /**
     * 插屏广告加载监听器，将SDK的加载回调转给调用方。
     */
    class InterstitialLoadListener(
        requestId: String?,
        adPositionId: String,
        activity: Activity,
        private val observer: BaseAdCallback<InterstitialAd>
    ) : InterstitialSkyLoadListener {

        /**
         * This holder is created once per load and passed to every callback of that load.
         */
        private val interstitialAd: InterstitialAd = InterstitialAd()

        init {
            // The request id becomes slotId, and the activity's toString() becomes adSlotId.
            interstitialAd.slotId = requestId
            interstitialAd.trafficSeq = AdTracker2.getTrafficSeq(adPositionId)
            interstitialAd.adSlotId = activity.toString()
        }

        override fun onFail(
            sky: InterstitialSky?,
            code: String?,
            msg: String?
        ) {
            // The code and message are joined with no separator. For example, "40001" and "no
            // fill" give "40001no fill", and a null part becomes the text "null".
            observer.onLoadError(-1,code + msg)
        }

        override fun onLoaded(sky: InterstitialSky?) {
            // The loaded sky is attached before onAdReady, so showInterstitialAd can find it.
            interstitialAd.setInterstitialSky(sky)
            observer.onAdReady(this.interstitialAd)
        }

        override fun onStartLoad(sky: InterstitialSky?) {
            observer.onStartLoad()
        }
    }

    /**
     * 插屏广告素材加载监听器
     * 监听插屏广告素材的加载和渲染状态
     */
    class InterstitialMaterialsListener(
        private val observer: BaseAdCallback<InterstitialAd>
    ) : SkyLoader.MaterialsLoadLS {

        /**
         * One wrapper is reused for every materials event of this load.
         */
        private val materialsInfo: SkyAdWrapper = SkyAdWrapper()

        override fun loadStart(
            sky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?,
            imgNum: Int,
            totalNum: Int
        ) {
            // The layer and slot indexes come from imgNum and totalNum, then onAdLoaded is called.
            materialsInfo.setSky(sky)
            materialsInfo.setLayerIndex(imgNum)
            materialsInfo.setSlotIndex(totalNum)
            observer.onAdLoaded(this.materialsInfo)
        }

        override fun loadStatus(
            status: Boolean,
            sky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?
        ) {
            // The sky is updated, and onAdRendered is called.
            materialsInfo.setSky(sky)
            observer.onAdRendered(this.materialsInfo)
        }
    }

    /**
     * Passes interstitial display events on to AdEventCallback. onShow goes to onAdDismissed,
     * onReward to onAdShown and onClose to onRewardClose. onClick goes to the global listener and
     * then onAdClicked. Video, fail and no-reward events do nothing.
     */
    class InterstitialShowListener(private val interstitialAd: InterstitialAd,
        private val observer: AdEventCallback<InterstitialAd>
    ) : InterstitialActionListener {

        override fun onShow(sky: InterstitialSky?) {
            // The SDK's traffic sequence and the shown flag are set before the observer hears
            // about the show.
            interstitialAd.setSkyTrafficSeq(AdTracker2.getSkyTrafficSeq(sky))
            interstitialAd.setShown(true)
            observer.onAdDismissed(interstitialAd)
        }

        override fun onVideoStart(sky: InterstitialSky?) {
        }

        override fun onVideoComplete(sky: InterstitialSky?) {
        }

        override fun onClick(sky: InterstitialSky?) {
            LogUtil.logDebug("AdManager","interstitial click")
            // The global listener runs first, then the ad's own observer.
            globalCallback?.run { onAdClick() }
            observer.onAdClicked(interstitialAd)
        }

        override fun onFail(
            sky: InterstitialSky?,
            errCode: String?,
            errMsg: String?
        ) {
        }

        override fun onClose(sky: InterstitialSky?,rewardCloseParams: RewardCloseParams?) {
            // The close params, possibly null, are passed on unchanged.
            observer.onRewardClose(interstitialAd, rewardCloseParams)
        }

        override fun onReward(interstitialSky: InterstitialSky) {
            // The reward event is reported through onAdShown.
            observer.onAdShown(interstitialAd)
        }

        override fun onNoReward(interstitialSky: InterstitialSky) {
        }
    }


    /**
     * 激励广告加载监听，将SDK的加载回调转给调用方。
     */
    class RewardLoadListener(
        requestId: String?,
        private val adPositionId: String,
        activity: Activity,
        private val observer: BaseAdCallback<RewardAd>,
        private val loader:RewardVideoLoader
    ) : RewardSkyLoadListener {

        /**
         * One RewardAd per load, tagged with the request id, this position's traffic sequence and
         * the activity's toString().
         */
        private val rewardAd = RewardAd()
            .apply {
                this.slotId= requestId
                this.trafficSeq= AdTracker2.getTrafficSeq(adPositionId)
                this.adSlotId = activity.toString()
            }

        override fun onFail(sky: RewardSky?, msg: String?, code: String?) {
            // The sky is kept even on failure, so the RewardAd reflects the last sky the SDK
            // reported.
            rewardAd.rewardSky = sky
            LogUtil.logError(
                "AdManager",
                "AdManager.rewardLoadFail 获取广告失败，adId:$adPositionId code: $code, msg: $msg"
            )
            // A code that is null or not numeric becomes -1, and a null msg becomes an empty
            // string. For example, "20001" gives 20001 and "E1" gives -1.
            observer.onLoadError(code?.toIntOrNull() ?: -1, msg ?: "")
        }

        override fun onLoaded(sky: RewardSky?) {
            LogUtil.logAd(
                "AdManager",
                "AdManager.rewardOnLoaded adId:$adPositionId agentId:${sky?.getAgentId()} source:${sky?.realAdSourceName}"
            )
            rewardAd.rewardSky = sky
            // The loader is stored with the sky so the caller holds both through the RewardAd.
            rewardAd.loader =loader
            observer.onAdReady(rewardAd)
        }

        override fun onStartLoad(sky: RewardSky?) {
            LogUtil.logAd(
                "AdManager",
                "AdManager.rewardOnStartLoad adId:$adPositionId"
            )
            observer.onStartLoad()
        }

        override fun onLoadCancel(cancelType: LoadCancelType) {
            LogUtil.logAd(
                "AdManager",
                "AdManager.onLoadCancel adId:$adPositionId cancelType:${cancelType}"
            )
            // The cancel type is passed through unchanged.
            observer.onLoadCancel(cancelType)
        }
    }

    class RewardMaterialsListener(private val adCallback: BaseAdCallback<RewardAd>) :
        SkyLoader.MaterialsLoadLS {
        /**
         * One wrapper is reused for every materials event of this load.
         */
        private val materialsInfo: SkyAdWrapper = SkyAdWrapper()

        override fun loadStart(
            sky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?, imgNum: Int, totalNum: Int
        ) {
            materialsInfo.setSky(sky)
            materialsInfo.setLayerIndex(imgNum)
            materialsInfo.setSlotIndex(totalNum)
            // The layer and slot indexes are set from imgNum and totalNum before onAdLoaded.
            adCallback.onAdLoaded(this.materialsInfo)
        }

        override fun loadStatus(
            status: Boolean, sky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?
        ) {
            //渲染成功/失败
            materialsInfo.setSky(sky)
            // The sky is updated, and onAdRendered is called.
            adCallback.onAdRendered(this.materialsInfo)
        }

    }
    /**
     * 激励广告展示监听，将SDK的展示回调转给调用方。
     */
    class RewardShowListener(private val observer: RewardAdCallback,
            private val rewardAd: RewardAd
    ) : RewardActionListener {
        override fun onThirdShowFail(sky: RewardSky?) {
            LogUtil.logError("AdManager", "AdManager.rewardOnThirdShowFail adId:${sky?.slotId}")
            // A third-party show failure is reported as onAdClosed, not as onAdFailed.
            observer.onAdClosed(rewardAd)
        }

        override fun shouldShowNormalOneMoreDialog(rewardSky: RewardSky?): Boolean {
            // The observer decides, through isAdValid, whether the "one more" dialog appears.
            return observer.isAdValid(rewardAd)
        }

        override fun onDownloadStart() {

        }

        override fun onInstallStart() {
        }

        override fun downloadProgress(percent: Float) {
        }

        override fun onDownloadFinish(appInfo: String?) {
        }

        override fun onInstalled() {
        }

        override fun onFail(sky: RewardSky?, msg: String?, code: String?) {
            LogUtil.logError("AdManager", "AdManager.rewardShowFail adId:${sky?.slotId}，code: $code, msg: $msg")
            // The message and code are joined with no separator. For example, "timeout" and "3"
            // give "timeout3", and the code is always -1.
            observer.onAdFailed(rewardAd, -1, msg+code)
        }

        override fun onInstallFail() {
        }

        override fun onShow(sky: RewardSky?) {
            LogUtil.logAd("AdManager","AdManager.rewardOnShow adId:${sky?.slotId}")
            // The traffic sequence and upload-host data are filled before the observer hears about
            // the show.
            rewardAd.setSkyTrafficSeq(AdTracker2.getSkyTrafficSeq(sky))
            rewardAd.fillFromUploadHost(sky?.uploadHostBean)
            observer.onAdDismissed(rewardAd)
            // The exposure is recorded for user-level tracking after the observer has been told.
            RewardAdUserLevelManager.recordRewardExposure()
        }

        override fun onVideoStart(sky: RewardSky?) {
            LogUtil.logDebug("AdManager", "激励视频 onVideoStart 代码位--" + sky?.slotId)
            observer.onVideoStart()
        }

        override fun onVideoComplete(videoCompleteLsInfo: RewardSky) {
            LogUtil.logDebug("AdManager", "激励视频 onVideoComplete 代码位--" + videoCompleteLsInfo.slotId)
            // A completed video is reported through onRewardAdReady.
            observer.onRewardAdReady(rewardAd)
        }

        override fun onVideoError(sky: RewardSky?) {
            LogUtil.logError("AdManager", "激励视频 onVideoError")
            // A video error is reported as a failure with code -1 and the text "video error".
            observer.onAdFailed(rewardAd, -1, "video error")
        }

        override fun onVideoBarClick(clickLsInfo: RewardSky?) {
            LogUtil.logAd("AdManager", "AdManager.rewardClick adId:${clickLsInfo?.slotId}")
            // The global listener runs first, then onAdClicked.
            globalCallback?.run { onAdClick() }
            observer.onAdClicked(rewardAd)
        }

        override fun onClose(sky: RewardSky?, rewardCloseParams: RewardCloseParams?) {
            LogUtil.logAd("AdManager", "AdManager.rewardOnClose adId:${sky?.slotId}")
            // The close params are passed on unchanged.
            observer.onRewardClose(rewardAd, rewardCloseParams)
        }

        override fun onSkip(s: RewardSky?) {
        }

        override fun onReward(sky: RewardSky?) {
            LogUtil.logAd("AdManager","AdManager.rewardOnReward adId:${sky?.slotId}")
            // The reward event is reported through onAdShown.
            observer.onAdShown(rewardAd)
        }

        override fun onNoReward(sky: RewardSky?) {
            LogUtil.logDebug("AdManager","AdManager.rewardOnNoReward adId:${sky?.slotId}")
            // A no-reward event is reported through onAdExposed.
            observer.onAdExposed(rewardAd)
        }

    }


    /**
     * 激励广告墙预加载监听，将加载结果包装为 [WallAdWrapper]。
     */
    class WallPreloadListener(private val observer: BaseAdCallback<WallAdWrapper>) :
        PreloadWallListener {

        override fun onWallPreloadFail(errMsg: String, errCode: String) {
            // The code and message are joined with a space, and the numeric code is always -1.
            observer.onLoadError(-1, "$errCode $errMsg")
        }

        override fun onWallPreloaded(wallAd: WallAd) {
            // Each successful preload gets a new wrapper bound to the WallAd.
            val wallAdWrapper = WallAdWrapper()
            wallAdWrapper.bindWallAd(wallAd)
            observer.onAdReady(wallAdWrapper)
        }
    }

    //<editor-fold desc="Splash 开屏广告加载处理">

class SplashListener(
    adId:String,
    private val observer: SeriesAdListener,
    private val loader :SplashLoader
) : SplashSkyListener {

    /**
     * One SplashAdWrapper per splash load, carrying this position's traffic sequence. Each
     * callback binds the sky it receives before notifying, so the wrapper always holds the sky
     * from the latest event.
     */
    private val wrapper = SplashAdWrapper().apply { trafficSeq = AdTracker2.getTrafficSeq(adId) }
    override fun onActionDown(sky: SplashSky?, adRegion: AdRegion, timestamp: Long) {
        wrapper.bindSplashSky(sky)
        // The touch region and timestamp are passed through with the wrapper.
        observer.onSeriesAdRegion(wrapper,adRegion, timestamp)
    }

    override fun onLoaded(splashSky: SplashSky?) {
        wrapper.bindSplashSky(splashSky)
        // A loaded sky is reported through onSeriesAdPause.
        observer.onSeriesAdPause(this.wrapper)
    }

    override fun onStartLoad(sky: SplashSky?) {
        wrapper.bindSplashSky(sky)
        // The loader is attached when loading starts, so later events carry it through the
        // wrapper.
        wrapper.setLoader(loader)
        // Start-load is reported through onSeriesAdClick.
        observer.onSeriesAdClick(this.wrapper)
    }

    override fun onShow(sky: SplashSky?) {
        // The SDK's traffic sequence is taken at show time, before the sky is rebound.
        wrapper.skyTrafficSeq=AdTracker2.getSkyTrafficSeq(sky)
        wrapper.bindSplashSky(sky)
        observer.onSeriesAdShow(this.wrapper)
    }

    override fun onFail(sky:SplashSky?, code: String?, msg: String?) {
        wrapper.bindSplashSky(sky)
        // The message and code are passed on in that order.
        observer.onSeriesAdLinkEvent(this.wrapper, msg, code)
    }

    override fun onClose(param: SplashCloseParam) {
        DzLog.d("SkyLoader", "splash onClose reason:" + param.reason)
        // The sky comes from the close param, since this callback receives no sky argument.
        wrapper.bindSplashSky(param.splashSky)
        observer.onSeriesAdClose(this.wrapper)
    }

    override fun onClick(splashSky: SplashSky?) {
        LogUtil.logDebug("AdManager", "splash click")
        // The global listener runs first. The click is then reported through onSeriesAdReward.
        globalCallback?.run { onAdClick() }
        wrapper.bindSplashSky(splashSky)
        observer.onSeriesAdReward(this.wrapper)
    }

    override fun onAdJumpDetect(sky: SplashSky?, info: AdJumpDetectInfo) {
        wrapper.bindSplashSky(sky)
        // The jump-detect info is passed through with the wrapper.
        observer.onSeriesAdJump(this.wrapper, info)
    }

    override fun onSeriesEndLoad() {
        // Series start and end carry no wrapper and are passed straight through.
        observer.onSeriesEndLoad()
    }

    override fun onSeriesStartLoad() {
        observer.onSeriesStartLoad()
    }

    override fun onDownloadStart() {
    }

    override fun onInstallStart() {
    }

    override fun onDownloadFinish(msg: String?) {
    }

    override fun onInstalled() {
    }

    override fun onInstallFail() {
    }
}

class SplashMaterialsListener(
    private val observer: SeriesAdListener
) : SkyLoader.MaterialsLoadLS {

    /**
     * One wrapper is reused for every splash materials event.
     */
    private val materialsInfo: SkyAdWrapper = SkyAdWrapper()

    override fun loadStart(
        sky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?,
        imgNum: Int,
        totalNum: Int
    ) {
        materialsInfo.setSky(sky)
        materialsInfo.setLayerIndex(imgNum)
        materialsInfo.setSlotIndex(totalNum)
        // The layer and slot indexes are set from imgNum and totalNum, then onSkyAdLoaded is
        // called.
        observer.onSkyAdLoaded(materialsInfo)
    }

    override fun loadStatus(
        status: Boolean,
        sky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?
    ) {
        materialsInfo.setSky(sky)
        // The sky is updated, and the event is reported through onSkyAdError.
        observer.onSkyAdError(materialsInfo)
    }

}


/**
 * 信息流模板广告交互监听，将SDK的交互回调转给调用方。
 */
class FeedInteractionListener(private val isDraw: Boolean,
    private val feedAd: SkyAd,
    private val observer: AdActionListener
) : DzFeedInteractionListener {

    /**
     * FeedInteractionListener reports every event with the SkyAd built by FeedLoadListener. Click,
     * close and show refill that SkyAd from the sky they receive before notifying.
     */
    override fun onClick(sky: FeedSky?) {
        LogUtil.logDebug("AdManager", "FeedInteraction click")
        // The global listener runs before the SkyAd is refilled and before onAdClick.
        globalCallback?.run { onAdClick() }
        feedAd.fillFromSky(sky)
        observer.onAdClick(feedAd)
    }

    override fun onClose(sky: FeedSky?) {
        feedAd.fillFromSky(sky)
        observer.onAdClose(feedAd)
    }

    override fun onAdJumpBack(sky: FeedSky?, status: Boolean, timeMs: Long) {
        // The jump-back status and time are passed on unchanged.
        observer.onAdJumpBack(feedAd, status, timeMs)
    }

    override fun downloadProgress(percent: Float) {
    }

    override fun onInstalled() {
    }

    override fun onVideoComplete() {
        // Video completion is reported through onAdPause, and video start through onAdResume.
        observer.onAdPause(feedAd)
    }

    override fun onVideoError(errorDes: String?) {
    }

    override fun onVideoStart(startTime: Long) {
        observer.onAdResume(feedAd)
    }

    override fun onShow(sky: FeedSky?) {
        // For draw ads only, a positive reward offset stores an end timestamp of current seconds
        // minus offset, in milliseconds. For example, current 100 and offset 5 give 95000, while
        // an offset of 0 stores nothing. The last record time is always updated.
        if(isDraw){
            AdDataStore.let {
                val rewardOffsetSeconds = it.getRewardOffsetSeconds()
                val actualOffsetSeconds = if (rewardOffsetSeconds.toFloat() > 0f) rewardOffsetSeconds else null
                actualOffsetSeconds?.let { offset ->
                    val endTimestampMs = ((it.getCurrentSeconds() - offset.toFloat())* 1000).toLong()
                    it.setRewardOffsetMs(endTimestampMs)
                }
                it.setLastRecordSeconds(it.getCurrentSeconds())
            }
        }
        // The traffic sequence and the shown flag are set before onAdShow.
        feedAd.skyTrafficSeq=AdTracker2.getSkyTrafficSeq(sky)
        feedAd.fillFromSky(sky)
        feedAd.setShown(true)
        observer.onAdShow(feedAd)
    }

    override fun onVideoClick() {
    }

    override fun onReward(sky: FeedSky?) {
        LogUtil.logDebug("AdManager","FeedInteraction onReward")
        // The reward event is passed on with the shared SkyAd.
        observer.onAdReward(feedAd)
    }

    override fun onVideoPlayStateChange(state: DZFeedSky.PlaySate?) {
    }

    override fun onVideoProgress(current: Long, duration: Long) {
    }

    override fun onAdAction(sky:FeedSky?, type: AdActionType?) {
        LogUtil.logDebug("AdManager", "FeedInteraction onAdAction $type")
        // The action type is passed through, possibly null.
        observer.onAdAction(feedAd, type)
    }

    override fun onVideoSilence(isSilence: Boolean) {
    }

    override fun isTimingInVideoView(isTimingInVideoView: Boolean) {
    }

    override fun onFail(sky: FeedSky?, errMsg: String?, errCode: String?) {
    }

    override fun onAdJumpDetect(sky: FeedSky?, clickRegionInfo: AdJumpDetectInfo) {
        // The jump-detect info is passed through with the shared SkyAd.
        observer.onAdJumpDetect(feedAd, clickRegionInfo)
    }

    override fun onDownloadFinish(msg: String?) {
    }

    override fun onInstallStart() {
    }

    override fun onDownloadStart() {
    }

    override fun onInstallFail() {
    }

    override fun onShowFail(sky: FeedSky?, msg: String?) {
    }

}

/**
 * Passes reward wall events on to FeedAdCallback with the WallAdWrapper given at show time. Item
 * clicks go to onAdUnbound and item shows to onAdBound, each with a new FeedAdInfo around the
 * item's sky. The wall show goes to onAdDismissed, the reward to onAdShown and the close to
 * onRewardClose.
 */
class WallSkyListener2(private val observer: FeedAdCallback,
    private val adWrapper: WallAdWrapper) : WallSkyListener {

    override fun onClick(ad: WallAd, dzFeedSky: FeedSky) {
        LogUtil.logDebug("AdManager","Reward wall click")
        // The global listener runs first. The click is then reported through onAdUnbound with a
        // FeedAdInfo for the clicked item.
        globalCallback?.run { onAdClick() }
        observer.onAdUnbound(adWrapper,FeedAdInfo(dzFeedSky))
    }

    override fun onItemAdShow(ad: WallAd, dzFeedSky: FeedSky) {
        // Each item show creates a new FeedAdInfo around that item's sky.
        observer.onAdBound(adWrapper,FeedAdInfo(dzFeedSky))
    }

    override fun onReward(ad: WallAd) {
        observer.onAdShown(adWrapper)
    }

    override fun onAdShow(ad: WallAd) {
        observer.onAdDismissed(adWrapper)
    }

    override fun onWallClose(ad: WallAd) {
        // The wall close has no close params, so it passes null.
        observer.onRewardClose(adWrapper,null)
    }
}

}
