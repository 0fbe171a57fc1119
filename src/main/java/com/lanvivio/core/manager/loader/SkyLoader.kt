/*
 * Runs one ad request for a position through a layered bidding flow. It fetches the strategy
 * series, builds one queue of ad instances per layer, and loads one layer at a time under a layer
 * timer and a total timer. Each ad callback, timeout or error is handed to the bidding algorithm,
 * and dispatchBiddingResult acts on what it decides: winner, next layer, jump, or no winner.
 * hasWinResult is the shared stop flag that ends the flow; once set, timer callbacks and later
 * loads only feed the cache. A feed-wall request skips bidding: it loads layer 0 at once and
 * reports when every ad has answered.
 */
package com.lanvivio.core.manager.loader

import android.app.Activity
import com.lanvivio.base.Sky.IAd
import com.lanvivio.base.Sky.ISkyLoader
import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.Sky.computeImpTime
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.PerformanceHolder
import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.base.data.bean.StrategyBean
import com.lanvivio.base.data.bean.enums.AdReplaceType
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.bean.sky.PlatformConfig
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.bean.sky.debugLayerSeriesInfo
import com.lanvivio.base.data.cache.AdBufferManager
import com.lanvivio.base.data.cache.AdCacheProvider
import com.lanvivio.base.data.cache.limitNoAdCntPerDay
import com.lanvivio.base.data.constant.SkySource
import com.lanvivio.base.data.loadparam.LoadContextMask
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.data.loadparam.SplashSkyLoadParam
import com.lanvivio.base.data.loadparam.getAdCacheKey
import com.lanvivio.base.data.loadparam.getDebugInfo
import com.lanvivio.base.data.loadparam.getPhysicalPosName
import com.lanvivio.base.data.loadparam.getReqSeq
import com.lanvivio.base.listener.ActivityLifecycleCallbackAdapter
import com.lanvivio.base.listener.sky.BaseSkyListener
import com.lanvivio.base.listener.sky.LoadCancelType
import com.lanvivio.base.listener.sky.SkyListener
import com.lanvivio.base.listener.sky.SplashSkyListener
import com.lanvivio.base.sensor.reportAdSdkStart
import com.lanvivio.base.util.AdAgent
import com.lanvivio.base.util.AppUtil
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.base.util.UpLoadLog
import com.lanvivio.base.util.timer.CountDownTimer
import com.lanvivio.base.util.timer.isTimeOut
import com.lanvivio.common.util.DzLog
import com.lanvivio.core.bidding.FlowBiddingAlgo
import com.lanvivio.core.bidding.FlowBiddingAlgo2
import com.lanvivio.core.bidding.contract.Action
import com.lanvivio.core.bidding.contract.CodeDesc
import com.lanvivio.core.bidding.contract.IFlowBiddingAlgo
import com.lanvivio.core.bidding.contract.IFlowBiddingResult
import com.lanvivio.core.bidding.contract.LayerLoadState
import com.lanvivio.core.bidding.contract.SecondLayerRequestInfo
import com.lanvivio.core.data.Send2InfoHolder
import com.lanvivio.core.data.SeriesDataLoadListener
import com.lanvivio.core.data.SeriesDataProvider
import com.lanvivio.core.data.debugFilterSeries
import com.lanvivio.core.data.filterSeries
import com.lanvivio.core.data.getBiddingStrategy
import com.lanvivio.core.data.getBtr
import com.lanvivio.core.data.getFullSlotIds
import com.lanvivio.core.data.getImp_ts_cfg
import com.lanvivio.core.data.getLayerTimeOut
import com.lanvivio.core.data.getPdCeilPriceCent
import com.lanvivio.core.data.getPdPriceLayer
import com.lanvivio.core.data.getSeries
import com.lanvivio.core.data.getServerTotalTimeOut
import com.lanvivio.core.data.getSid
import com.lanvivio.core.data.getTotalAdLayer
import com.lanvivio.core.data.getTotalAdNum
import com.lanvivio.core.data.getTrace_id
import com.lanvivio.core.data.trackReq
import com.lanvivio.core.manager.SkyManager
import com.lanvivio.core.manager.network.engine.CommonParamUtil
import com.lanvivio.core.manager.util.LoadCallReporter
import com.lanvivio.core.report.AdRequestRecoder
import com.lanvivio.core.report.AdTracker
import com.lanvivio.core.report.getDebugInfo as getDebugInfoOfSky
import com.lanvivio.core.report.getSimpleDebugInfo
import com.lanvivio.core.report.printBiddingResultDebugInfo
import com.lanvivio.core.report.printfCacheDebugStatus
import com.lanvivio.core.report.reportInitAdLoaderError
import com.lanvivio.core.report.reportSkyDataFailException
import com.lanvivio.core.report.reportTimeoutError
import com.lanvivio.core.report.trackGroupWin
import com.lanvivio.core.report.trackReq2
import com.lanvivio.core.report.trackWin
import com.lanvivio.core.report.tryReportDuplicatedWinnerInfo
import com.lanvivio.core.report.tryReportTrackerNotReplaced
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.TreeMap
import kotlin.math.roundToInt

/**
 * Each instance serves a single load() call, and a second call throws. Subclasses supply how an ad
 * instance is created or reused, how it is started, and which listener interface is proxied.
 */
abstract class SkyLoader<SK : Sky<LS, LP>, LS : BaseSkyListener<*>, LP : LoaderParam<*, *>> :
    ISkyLoader<SK, LS, LP> {
    companion object {
        /**
         * Shared by all loaders as the log tag, and writable from Java as a plain static field.
         */
        @JvmField
        var tag = "SkyLoader"
    }

    // loaded回调的监听
    var adLoadListener: LS? = null
    /**
     * Optional observer told when each ad starts loading and how it ended, in the normal layered
     * flow only.
     */
    var materialsLoadLS: MaterialsLoadLS? = null
    /**
     * Set in load() after the daily-limit check. Members that read it before then, such as
     * cancelAdsLoading or the timer callbacks, throw UninitializedPropertyAccessException.
     */
    lateinit var adLoaderParam: LP
    /**
     * Assigned in load() just before the series request, so biddingAlgo and every
     * getX(seriesDataProvider) call need load() to have reached that point.
     */
    lateinit var seriesDataProvider: SeriesDataProvider<LP, LS>

    /**
     * Volatile because timer callbacks and ad callbacks read it. It is set once per loader, by
     * flagHasWinResult or by cancelAdsLoadingInner, and is never reset.
     */
    @Volatile
    var hasWinResult: Boolean = false
    /**
     * Index i holds the ad instances built from layer i of the filtered series. It is cleared on
     * cancel and when the load Activity is destroyed.
     */
    val loaderMatrix = mutableListOf<LoaderQueue<SK>>()

    /**
     * Copy of the layer being loaded. Failed ads are removed from it, so whatever remains is the
     * set that has not answered yet, which is logged when the next layer starts.
     */
    var layerCheckLoaderQueue = CheckLoaderQueue<SK>()
    /**
     * Ads of the feed wall still waiting for a callback. When it becomes empty the business is
     * notified.
     */
    private val wallCheckLoaderQueue = LoaderQueue<SK>()
    /**
     * Set by notifyStartLoad once the loader matrix exists and loading is about to begin.
     */
    var loadStarted = false
    /**
     * Taken at the start of load() and used for the bidding duration logged and reported with the
     * winner.
     */
    private var startLoadMs: Long = 0
    /**
     * Filled from outside this class. reportWinTracker hands it to trackWin for each win URL and
     * then empties it.
     */
    var batchSend2 = mutableListOf<Send2InfoHolder>()
    /**
     * Becomes true only after the series request has been issued. Early returns in load() leave it
     * false.
     */
    private var loadCalled = false
    /**
     * Why the series ended up with no usable ad. Computed in buildSkyLoaderMatrix and used for the
     * failure sent by loadNextLayer.
     */
    private var emptySeriesReason: CodeDesc? = null
    /**
     * True when every layer queue is empty. This happens when the series was empty, when every
     * entry was filtered out, or when no entry produced an ad instance.
     */
    private var loaderMatrixAllEmpty = false

    /**
     * Timer of the layer being loaded. It is replaced on each loadNextLayer call after the old one
     * is cancelled.
     */
    @Volatile
    private var layerTimer: CountDownTimer? = null
    /**
     * Price window set by the second bidding algorithm. While it is set, loadNextLayer keeps only
     * the ads of a layer whose bid falls inside it.
     */
    private var secondLayerRequestInfo: SecondLayerRequestInfo? = null

    /**
     * Counts load() calls that got past the init check. loadMoreThanOnce reads it before
     * incrementing, so the first call sees 0.
     */
    @Volatile
    private var loadCnt = 0
    /**
     * Chosen once, on first use. A bidding strategy of 0 selects FlowBiddingAlgo with
     * layerLoadState1; any other value selects FlowBiddingAlgo2 with layerLoadState2. First use
     * must come after seriesDataProvider is assigned.
     */
    private val biddingAlgo: IFlowBiddingAlgo by lazy {
        if (getBiddingStrategy(seriesDataProvider) == 0) {
            UpLoadLog.i("SkyLoader", "竞价算法1")
            FlowBiddingAlgo(cacheProvider, layerLoadState1, hashCode())
        } else {
            UpLoadLog.i("SkyLoader", "竞价算法2")
            FlowBiddingAlgo2(cacheProvider, layerLoadState2, hashCode())
        }
    }
    /**
     * Collects timing data: it starts in notifyStartLoad, is filled on a win, and is attached to
     * the winner's extra map.
     */
    val adPerfHolder: PerformanceHolder by lazy { PerformanceHolder() }
    /**
     * Created on first use. It is started either in load() with the business timeout or in
     * beginLoadAdProcess with the server timeout, so only one of the two ever starts it.
     */
    private val totalTimer: CountDownTimer by lazy { CountDownTimer("totalTimer") }
    /**
     * The current layer's queue, possibly narrowed by the price window. The layer-state callbacks
     * read it and throw until the first layer has been loaded; isLayerQueueInitialized guards
     * against that.
     */
    lateinit var layerLoaderQueue: LoaderQueue<SK>
    /**
     * Starts at -1 so that the first increment in beginLoadAdProcess points at layer 0.
     * computeSecondLayerRequestInfo may also move it.
     */
    var currentLayer: Int = -1
    /**
     * Loads more ads after a win. Its copy of the matrix is the same list set in
     * buildSkyLoaderMatrix.
     */
    internal val replenishLoader: ReplenishLoader<SK, LS, LP> by lazy { ReplenishLoader<SK, LS, LP>() }

    /**
     * Returns null when no instance can be made. createAdLoaderQueue then reports an init error
     * with kind 1 and skips the entry.
     */
    abstract fun createSkyOrFromCache(
        strategyInfo: StrategyInfo,
        skyApi: SkyApi,
        baseTracker: String,
    ): SK?

    abstract fun configToLoad(sk: SK?)

    /**
     * The listener interface that getAdListenerProxy implements for every ad instance of this
     * loader.
     */
    abstract fun getListenerInterface(): Class<out LS>

    /**
     * Builds a java.lang.reflect.Proxy for the given interface. Every listener call from an ad
     * goes through AdListenerProxyInvocationHandler, which holds this loader, the business
     * listener and the ad. The result is cast to T without a check.
     */
    override fun <T> getAdListenerProxy(
        listenerInterface: Class<*>,
        listener: BaseSkyListener<*>?,
        sk: Sky<*, *>
    ): T? {
        return Proxy.newProxyInstance(
            SkyLoader::class.java.classLoader,
            arrayOf(listenerInterface),
            AdListenerProxyInvocationHandler(this, listener, sk)
        ) as T?
    }

    /**
     * Entry point, allowed once per loader. It checks preconditions, starts the business total
     * timer if one is set, and requests the series; loading then continues asynchronously in
     * beginLoadAdProcess. Any failure before the series request goes to the listener passed in,
     * not to a stored one.
     */
    fun load(loadParam: LP?, listener: LS?) {
        // Recorded before anything else, so calls with a null param or without SDK start are
        // counted too.
        LoadCallReporter.onLoadCalled(loadParam)
        // 初始化记录成员
        startLoadMs = System.currentTimeMillis()

        if (loadParam == null) {
            throw IllegalArgumentException("LoaderParam must not be null")
        }

        // Every path before this one either throws or has no loader state yet, so operation
        // tracking starts here.
        addOperatePath(this, "load")

        // 开始加载广告
        UpLoadLog.i(tag, "")
        UpLoadLog.i(tag, "")
        UpLoadLog.i(tag, "${javaClass.simpleName} load() ${loadParam.getDebugInfo()} skyLoader.hash:${hashCode()}")
        AdRequestRecoder.recentReqAdPos = loadParam.getPhysicalPosName()

        // 检查是否进行了 SDK 初始化
        if (!SkyManager.getInstance().hasStart) {
            // Returning here leaves loadCnt untouched, so this loader may still call load() again
            // later.
            val noInitMsg = "未初始化聚合Sdk, 请先初始化。请先调用init()方法, 再调用start()方法, hasInit:${SkyManager.getInstance().hasInit} hasStart:${SkyManager.getInstance().hasStart} isUIThread:${AppUtil.isUIThread()}"
            listener?.onFail(null, noInitMsg, ErrorCode.REQUEST_PARAM_ERROR.codeStr)
            return
        }

        //load超过一次，异常
        if (loadMoreThanOnce()) {
            // At this point adLoadListener is still the one from the first call, because
            // setLoadListener runs only further down.
            adLoadListener?.onFail(null, "load只能调用一次，请从新obtainLoader", ErrorCode.REQUEST_PARAM_ERROR.codeStr)
            throw RuntimeException("load只能调用一次，请从新obtainLoader")
        }

        //判断是否在子线程调用load方法，仅打印日志
        if (callInNonUiThread()) {
            // Loading from a worker thread is allowed; only a debug line is logged.
            DzLog.d(tag, "检测到子线程调用load方法")
        }

        // The listener has to be stored before the limit check, because that check reports its
        // failure through adLoadListener.
        setLoadListener(listener)
        // 检查每日广告数量限制
        if (checkAdLimitShowPerDay(loadParam)) return

        // 设置数据
        setLoaderParam(loadParam)

        // 业务方指定了总超时时长，策略请求的时间也计入总超时
        if (useBusinessTotalTimeOut()) {
            // Starting the timer here, before the strategy request, makes the strategy fetch count
            // toward the business timeout.
            val timeOut = adLoaderParam.bizTotalTimeOut
            UpLoadLog.i("SkyLoader", "客户端配置了总超时时长：$timeOut")
            startTotalTimer(timeOut)
        }

        // 从服务器获取数据，然后开始广告加载流程
        val provider = SeriesDataProvider<LP, LS>()
        // Tags the provider with this loader's hash so its logs can be matched to this loader.
        provider.skyLoaderHash = hashCode()
        if (adLoadListener is SplashSkyListener) {
            (adLoadListener as SplashSkyListener).onSeriesStartLoad()
        }
        addOperatePath(this, "requestSeriesData")
        // Assigned before requestSeriesData, because the success callbacks, and through them
        // biddingAlgo, read seriesDataProvider.
        seriesDataProvider = provider
        // The success callback runs in two stages: the start stage only ends the splash series
        // phase, and the end stage begins loading.
        seriesDataProvider.requestSeriesData(loadParam, listener, object : SeriesDataLoadListener {
            override fun onSeriesDataLoadSuccessStart(adStrategyMatrixBean: AdStrategyMatrixBean) {
                if (adLoadListener is SplashSkyListener) {
                    (adLoadListener as SplashSkyListener).onSeriesEndLoad()
                }
            }

            // The daily limit is checked again after the strategy returns, and loading stops
            // silently for the caller if the limit now blocks the request.
            override fun onSeriesDataLoadSuccessEnd(adStrategyMatrixBean: AdStrategyMatrixBean) {
                // 策略返回后再次检查每日广告数量限制
                if (checkAdLimitShowPerDay(loadParam)) return
                beginLoadAdProcess(adStrategyMatrixBean)
            }

            // On failure nothing is dispatched here; the flag stops the timers and any later
            // callbacks.
            override fun onSeriesDataLoadFail() {
                flagHasWinResult()
            }
        })
        loadCalled = true

        // Registered last, after the series request has been issued.
        listenLoadActivityDestroy()
    }

    /**
     * 监听loadActivity的销毁
     */
    private fun listenLoadActivityDestroy() {
        // Only runs when releasing references is enabled and the load context is an Activity.
        if (LoadContextMask.isEnableReleaseRef && adLoaderParam.context is Activity) {
            // 监听Activity的销毁,如果销毁掉了，取消还在加载的广告
            var destroyActivityHashCode = 0
            // The Activity is matched by hash code rather than held directly, so the callback does
            // not keep the Activity alive.
            adLoaderParam.context?.let {
                destroyActivityHashCode = it.hashCode();
            }
            // On a match it cancels, drops the listeners and the matrix, and unregisters itself,
            // so it fires at most once.
            ApplicationHolder.get().registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbackAdapter() {
                override fun onActivityDestroyed(activity: Activity) {
                    if (destroyActivityHashCode == activity.hashCode()) {
                        UpLoadLog.d(tag, "监听到loadActivity:${activity.javaClass.simpleName}销毁，cancelAdsLoading, hasWinResult:$hasWinResult")
                        cancelAdsLoadingInner(LoadCancelType.ActivityDestroy("${activity.javaClass.simpleName}"))

                        // 置空成员，有助于Activity销毁
                        adLoadListener = null
                        // The loader matrix is cleared as well, and the replenish copy is the same
                        // list, so the flatten that follows may find nothing left to clear.
                        materialsLoadLS = null
                        loaderMatrix.clear()
                        for (element in replenishLoader.copyLoaderMatrix.flatten()) {
                            element.listener = null
                        }

                        ApplicationHolder.get().unregisterActivityLifecycleCallbacks(this)
                    }
                }
            })
        }
    }

    /**
     * 可能取消了，也可能是成功了
     */
    fun cancelAdsLoading() {
        // Safe to call after a result exists: the timers are cancelled, but no cancel event is
        // sent.
        UpLoadLog.d(tag, "业务调用cancelAdsLoading, hasWinResult:$hasWinResult")
        cancelAdsLoadingInner(LoadCancelType.Business("${adLoaderParam.context?.javaClass?.simpleName ?: ""}"))
    }

    /**
     * Timers are always cancelled. Only the first stop clears the matrix, resets the global
     * requesting flag and calls onLoadCancel.
     */
    internal fun cancelAdsLoadingInner(type: LoadCancelType) {
        cancelAllTimer()
        if (!hasWinResult) {
            hasWinResult = true
            loaderMatrix.clear()
            UpLoadLog.e(tag, "广告请求已被停止！${type.desc}")
            AdRequestRecoder.requesting = false
            adLoadListener?.onLoadCancel(type)
        }
    }

    private fun cancelAllTimer() {
        DzLog.d(tag, "取消所有计时器")
        layerTimer?.cancel()
        totalTimer.cancel()
    }

    /**
     * 获取策略配置后开始广告加载流程
     */
    private fun beginLoadAdProcess(adStrategyMatrixBean: AdStrategyMatrixBean) {
        // Runs once, when the series arrives. The order matters: the total timer starts first,
        // then the cache flags are reset and the matrix is built, and only then are the start
        // event and the first layer load issued.
        addOperatePath(this, "beginLoadAdProcess")

        // 通过服务器定义的总超时时间，做一个控制点，用来控制总的广告加载时间
        if (!useBusinessTotalTimeOut()) {
            // The server total timeout applies only when the business did not give one, so the
            // timer is never started twice.
            startTotalTimer(getServerTotalTimeOut(seriesDataProvider))
        }

        // 重置缓存广告的补充加载标记
        clearCacheSkyStatusForReuse()

        // setSdkSourceData and buildSkyLoaderMatrix both run before notifyStartLoad, so the matrix
        // is ready when the business gets onStartLoad.
        setSdkSourceData(this)

        buildSkyLoaderMatrix()

        // 通知加载开始
        notifyStartLoad()

        // A global flag shared with the request recorder. It is reset when there is a winner, a
        // failure or a cancel.
        AdRequestRecoder.requesting = true

        // 开启 layer 轮询
        if (adLoaderParam.isFeedWall) {
            // The feed-wall branch neither bids nor advances layers.
            trackGroupWin(adStrategyMatrixBean)
            loadFeedWallAd()
        } else {
            val sid = adStrategyMatrixBean.sid
            val rtrList = adStrategyMatrixBean.ext?.rtr
            trackReq(sid, rtrList, adLoaderParam)
            // From -1 to 0, so that the first layer to load is layer 0.
            currentLayer++
            loadNextLayer()
        }
    }

    /**
     * Filters the series, records why it may have ended up empty, and turns each remaining layer
     * into a queue of ad instances.
     */
    private fun buildSkyLoaderMatrix() {
        addLayerInfo(this)

        // --start--, 打印log
        val oriList = getSeries(seriesDataProvider)
        // Counts ad entries in all layers before the filters run. Example: layers of 3 and 2
        // entries give 5.
        val oriCount = oriList?.sumOf { it.size } ?: 0
        // filterSeries and debugFilterSeries change the provider's series, so getSeries is read
        // again afterwards.
        filterSeries(this)
        debugFilterSeries(this)
        val afterList = getSeries(seriesDataProvider) ?: listOf()
        val afterCount = afterList.sumOf { it.size }
        // 0 before filtering gives SERIES_EMPTY; 5 before and 0 after gives ALL_FILTERED. Any
        // other case gives UNKNOWN, including entries that survive filtering but fail to become ad
        // instances.
        emptySeriesReason = when {
            oriCount == 0 -> CodeDesc.CODE_SERIES_EMPTY
            afterCount == 0 && oriCount > 0 -> CodeDesc.CODE_ALL_FILTERED
            else -> CodeDesc.CODE_SERIES_UNKNOWN
        }

        UpLoadLog.i(tag, "")
        UpLoadLog.i(tag, "位序情况：${adLoaderParam.getPhysicalPosName()} slotId:${adLoaderParam.adPositionId} \n 总共 ${getTotalAdLayer(seriesDataProvider)} 层, skyLoader.hash:${hashCode()}")

        debugLayerSeriesInfo(afterList)
        // --end--, 打印log

        val t = System.currentTimeMillis()
        DzLog.d(tag, "[[初始化广告]] skyLoader.hash:${hashCode()}")
        // 构建聚合广告加载器队列
        seriesDataProvider.linkParentNode()
        // Cleared first, so a rebuild never adds to queues that already exist.
        loaderMatrix.clear()
        for (adStrategyList in afterList) {
            val loaderQueue = createAdLoaderQueue(adStrategyList)
            loaderMatrix.add(loaderQueue)
        }
        // Measured on the built queues rather than the counts, because createAdLoaderQueue can
        // skip every entry.
        loaderMatrixAllEmpty =  loaderMatrix.all { it.isEmpty() }
        // Gives the replenish loader the same list object, so changes to loaderMatrix show up
        // there too.
        replenishLoader.copyLoaderMatrix = loaderMatrix
        DzLog.d(tag, "[[初始化广告结束]] 耗时：${(System.currentTimeMillis() - t)}ms skyLoader.hash:${hashCode()}")
    }

    /**
     * Sets the duration and the callback before start, so a timer that ends at once still runs the
     * timeout handler.
     */
    private fun startTotalTimer(timeOut: Long) {
        totalTimer.countDownMillis = timeOut
        totalTimer.onFinish = getTotalTimeOutCallback()
        totalTimer.start()
    }

    private fun clearCacheSkyStatusForReuse() {
        // Buffered ads for this cache key lose their replenish mark, so they count as plain cached
        // ads for this request.
        val bufferedAdsList = AdBufferManager.getAll(adLoaderParam.getAdCacheKey())
        for (bufferedAd in bufferedAdsList) {
            bufferedAd.sky.isLoadReplenish = false
        }
    }

    /**
     * Turns one layer's strategy beans into ad instances. Entries that cannot be used are reported
     * and skipped, so the queue may end up shorter than the list or empty.
     */
    private fun createAdLoaderQueue(list: List<StrategyBean>): LoaderQueue<SK> {
        val loaderQueue = LoaderQueue<SK>()
        for (strategyBean in list) {
            val channelFromServer = strategyBean.chn_type
            // Channel types this build does not know map to null and are only reported.
            val strategySkyType = SkySource.getEnum(channelFromServer)
            if (strategySkyType == null) {
                // 未接入的 SDK 源
                reportSkyDataFailException(strategyBean)
                continue
            }
            // Every API-type source goes through the SDK_DZ adapter; other sources use their own
            // name.
            val sdkName = if (strategySkyType!!.isApi) SkySource.SDK_DZ.strName else strategySkyType.strName
            if (sdkName.isNullOrEmpty()) continue

            val skyApi = AdAgent.getInstance().getAdApi(sdkName)
            // Each entry initializes its adapter with its own channel app id and key, together
            // with the device oaid and imei.
            val initializeResult = AdAgent.getInstance().initAdApi(skyApi, PlatformConfig(strategyBean.chn_type, strategyBean.chn_app_id, strategyBean.chn_app_key), CommonParamUtil.getInstance().commonParamBean.oaid, CommonParamUtil.getInstance().commonParamBean.imei)
            if (initializeResult.isSuccess && skyApi.isAvailable) {
                val btr = getBaseTracker()
                // The base tracker is read from the series for each entry and passed to the
                // subclass.
                val sk = createSkyOrFromCache(strategyBean, skyApi, btr)

                // 考虑素材复用，当广告缓存可用时不对实例做属性赋值
                if (sk != null) {
                    val fromCache = sk.isMaterialFromCache()
                    // An instance reused from the material cache keeps its original strategy and
                    // ids. The fields below are set whatever its origin.
                    if (!fromCache) {
                        sk.skySource = strategySkyType
                        sk.strategyInfo = strategyBean
                        sk.sid = getSid(seriesDataProvider)
                        sk.setSSid(getTrace_id(seriesDataProvider))
                        sk.subSsid = strategyBean.trace_id
                    }
                    sk.loaderParam = adLoaderParam
                    // The listener is always a proxy, so every callback passes through this loader
                    // before reaching the business listener.
                    sk.listener = this.getAdListenerProxy(getListenerInterface(), adLoadListener, sk)
                    // Only these three loader types give the ad a reference back to the loader.
                    if (this is RewardVideoLoader || this is InterstitialLoader || this is FeedLoader) {
                        sk.setSkyLoader(this)
                    }
                    sk.sdkPriorityMap = strategyBean.sdkPriorityMap
                    loaderQueue.add(sk)
                } else {
                    // Failures are reported with kinds 1 to 4. Kind 1 means the subclass returned
                    // no instance.
                    reportInitAdLoaderError("get skyApi:" + skyApi.getSdkName() + " ", getTrace_id(seriesDataProvider), 1)
                }
            } else if (!skyApi.isSupport(SkyManager.getInstance().application)) {
                // The checks run in order, so an adapter that is both unsupported and unavailable
                // is reported as kind 2.
                reportInitAdLoaderError("skyApi:" + skyApi.getSdkName() + "-" + sdkName + " is not support, check app build.gradle", getTrace_id(seriesDataProvider), 2)
            } else if (!skyApi.isAvailable) {
                reportInitAdLoaderError("skyApi:" + skyApi.getSdkName() + " is not available", getTrace_id(seriesDataProvider), 3)
            } else {
                // Kind 4: init failed while the adapter reports itself supported and available.
                reportInitAdLoaderError("skyApi:" + skyApi.getSdkName() + " init fail, chn_type:" + strategyBean.chn_type + " chn_app_id:" + strategyBean.chn_app_id, getTrace_id(seriesDataProvider), 4)
            }
        }
        return loaderQueue
    }

    /**
     * Returns this so the setter can be chained. Subclasses may override it to do extra work.
     */
    open fun setLoadListener(adLoadListener: LS?): SkyLoader<SK, LS, LP> {
        this.adLoadListener = adLoadListener
        return this
    }

    open fun setLoaderParam(loaderParam: LP): SkyLoader<SK, LS, LP> {
        adLoaderParam = loaderParam
        return this
    }

    /**
     * Lets callers check the lateinit queue before reading it, since reading it uninitialized
     * throws.
     */
    fun isLayerQueueInitialized(): Boolean {
        return ::layerLoaderQueue.isInitialized
    }

    /**
     * Loads the layer at currentLayer. Empty layers are skipped by recursion, and an index past
     * the end ends in onErrorBidding. It is reached from beginLoadAdProcess and from the
     * RequestNextLayer and JumpNextLayer actions.
     */
    private fun loadNextLayer() {
        // Stops the layer chain once a result or a cancel exists, including recursions that are
        // already underway.
        if (hasWinResult) {
            // 外部可能会调用销毁
            UpLoadLog.e(tag, "loadNextLayer cancel, because hasWinResult")
            return
        }

        // An empty matrix ends the request through the normal dispatch path, with NoWinner and the
        // stored reason, so the listener gets onFail.
        if (loaderMatrix.isNullOrEmpty() || loaderMatrixAllEmpty) {
            val traceId = getTrace_id(seriesDataProvider)
            val reason = emptySeriesReason ?: CodeDesc.CODE_SERIES_UNKNOWN
            UpLoadLog.e(tag, "位序策略为空，停止加载 trace_id:$traceId reason:${reason.desc}")
            // A one-off result object that carries the empty-series reason as code and text.
            val bidResult = object : IFlowBiddingResult {
                override var winnerAd: IAd? = null
                override var desc: String = reason.desc
                override var codeDesc: CodeDesc = reason
                override var action: Action = Action.NoWinner
            }
            dispatchBiddingResult(bidResult)
            return
        }

        // Reached when the recursion over empty layers, or a jump, passes the last layer. The
        // error result is then worked out from whatever the cache holds.
        if (currentLayer >= loaderMatrix.size) {
            UpLoadLog.e(tag, "currentLayer >= loaderMatrix.size 越界")
            onErrorBidding()
            return
        }
        val originQueue = loaderMatrix.getOrNull(currentLayer)
        // 按二次请求的价格区间过滤代码位
        val queue = secondLayerRequestInfo?.let { info ->
            originQueue?.let { origin ->
                LoaderQueue<SK>().apply {
                    // Keeps an ad only when its bid in cents is above the window's lower bound and
                    // at most its upper bound. Example: a window of 50 to 90 keeps 0.60 yuan (60)
                    // and drops 0.50 yuan (50).
                    origin.filter { sk ->
                        val inRange = sk.getBidEcpmYuan() * 100 > info.minEcpmCent && sk.getBidEcpmYuan() * 100 <= info.maxEcpmCent
                        if (!inRange) {
                            DzLog.d("SkyLoader", "过滤代码位：${getSimpleDebugInfo(sk)}")
                        }
                        inRange
                    }.forEach {
                        add(it)
                    }
                }
            }
        } ?: originQueue
        // If the window leaves nothing in this layer, the next layer is tried with the same
        // window.
        if (queue.isNullOrEmpty()) {
            UpLoadLog.i(tag, "layer ${currentLayer + 1} is empty trace_id:${getTrace_id(seriesDataProvider)}")
            currentLayer++
            loadNextLayer()
            return
        }

        // Logs the ads of the previous layer that never answered, before the check queue is
        // refilled.
        printUnRespondAdDebugInfo(layerCheckLoaderQueue, currentLayer - 1)

        DzLog.d(tag, "\n")
        DzLog.d(tag, "开始并发请求层")

        // 开启层定时器
        val layerTimeout = getLayerTimeOut(seriesDataProvider, currentLayer)
        // Only one layer timer runs at a time: the old one is cancelled before the next layer's
        // timer starts.
        layerTimer?.cancel()
        // The name carries the layer number, position id, timeout and start time, so log lines can
        // be told apart.
        val timer = CountDownTimer("layerTimer${currentLayer + 1}_${adLoaderParam.getAdPositionId()}_${layerTimeout}_${System.currentTimeMillis()}")
        timer.subName = (currentLayer + 1).toString()
        timer.countDownMillis = layerTimeout
        // A layer timeout only asks the algorithm for a decision when there is no result yet.
        timer.onFinish = getLayerTimeOutCallback()
        timer.start()
        layerTimer = timer

        // Must be assigned before the requests go out, because ad callbacks and the layer-state
        // queries read it.
        layerLoaderQueue = queue
        DzLog.d(tag, "after layerLoaderQueue init")

        // 检查广告请求情况
        layerCheckLoaderQueue.clear()
        // Each ad in the check queue is removed when it fails, so after the loop the remainder
        // marks the ads still pending.
        layerCheckLoaderQueue.addAll(layerLoaderQueue)
        layerLoaderQueue.clearDebugSequence()
        // Marks the start time on the queue before any request is sent.
        layerLoaderQueue.setStartRequestTime()

        // 发送请求
        trackReq2(this, layerLoaderQueue)
        for (sk in layerLoaderQueue) {
            DzLog.d(tag, "ad start load1 >> " + getDebugInfoOfSky(sk))
            // A result arriving during the loop only causes a log line; the rest of the layer is
            // still requested, and those ads then feed the cache.
            if (hasWinResult) {
                UpLoadLog.i(tag, "layerLoaderQueue has win Result, will continue loop. skyLoader.hash:${hashCode()}")
            }
            // Each request is announced with the total ad and layer counts from the series.
            materialsLoadLS?.loadStart(sk, getTotalAdNum(seriesDataProvider), getTotalAdLayer(seriesDataProvider))

            // 具体去请求
            configToLoad(sk)
        }
    }

    /**
     * A getter, so each read builds a new object; biddingAlgo reads it only once. It has no end
     * layer of its own: the last layer is the series' last layer.
     */
    private val layerLoadState1: LayerLoadState
        get() = object : BaseLayerLoadState() {
            // With 3 layers, currentLayer 2 is the last.
            override fun isLastLayer(): Boolean {
                return currentLayer >= getTotalAdLayer(seriesDataProvider) - 1
            }

            // Either the total timer has expired, or this is the last layer and its timer has
            // expired.
            override fun isAllTimeOut(): Boolean {
                return isTimeOut(totalTimer) || (isLastLayer() && isTimeOut((layerTimer)))
            }
        }

    /**
     * Same idea as layerLoadState1, but the end layer can be moved nearer by
     * computeSecondLayerRequestInfo, which also picks the layer to resume from.
     */
    private val layerLoadState2: LayerLoadState
        get() = object : BaseLayerLoadState() {
            // Fixed when the object is created and changed only in the non-zero floor branch
            // below.
            private var endLayer = getTotalAdLayer(seriesDataProvider) - 1

            override fun isLastLayer(): Boolean {
                return (currentLayer >= endLayer).also {
                    DzLog.d("SkyLoader", "isLastLayer:$it currentLayer:$currentLayer endLayer:$endLayer")
                }
            }

            override fun isAllTimeOut(): Boolean {
                return isTimeOut(totalTimer) || (isLastLayer() && isTimeOut((layerTimer)))
            }

            // Picks the layer to resume from, and a cent price window, after the bidding layer.
            // Both branches write currentLayer and secondLayerRequestInfo on the loader;
            // loadNextLayer then filters by that window.
            override fun computeSecondLayerRequestInfo(tbEcpm: Double): SecondLayerRequestInfo? {
                // Every cent conversion in this method rounds to the nearest cent, so 0.29 yuan
                // is 29 cents and the comparisons stay consistent.
                val tbCent = (tbEcpm * 100).roundToInt()

                // With no series, an all-zero window is returned without touching currentLayer.
                val adStrategyListList = getSeries(seriesDataProvider)
                        ?: return SecondLayerRequestInfo(0, 0, 0, 0)
                // Layer 0 is left out of both branches below (drop(1)), and layer indices are
                // rebuilt as position + 1.
                val seriesEnd = getTotalAdLayer(seriesDataProvider) - 1

                // 业务没传底价
                if (tbEcpm == 0.0) {
                    // With no floor from the business, it resumes at the first layer after layer 0
                    // that has any entry at or below the pd ceiling. Example: a ceiling of 100
                    // cents, layer 1 at 300, layer 2 holding 120 and 80, gives layer 2.
                    val pdCeilPriceCent = getPdCeilPriceCent(seriesDataProvider)
                    // If no layer qualifies, it falls back to the last layer. The end layer is not
                    // narrowed in this branch.
                    val sLayer = adStrategyListList.drop(1).withIndex()
                            .firstOrNull { (_, list) ->
                                list.any { sb -> (sb.ecpmYuanDouble * 100).roundToInt() <= pdCeilPriceCent }
                            }?.let { it.index + 1 } ?: seriesEnd

                    UpLoadLog.i("SkyLoader", "bidding没填充,使用pd默认探高价:${pdCeilPriceCent / 100.0}元 currentLayer跳转:${this@SkyLoader.currentLayer} -> $sLayer/$seriesEnd")
                    // JumpNextLayer in dispatchBiddingResult loads currentLayer as it is, while
                    // RequestNextLayer adds one first.
                    this@SkyLoader.currentLayer = sLayer
                    return SecondLayerRequestInfo(sLayer, seriesEnd, tbCent, pdCeilPriceCent).also {
                                this@SkyLoader.secondLayerRequestInfo = it
                            }
                } else {
                    // 每个价格（分）对应的起止层
                    val pdCentLayerMap = TreeMap<Int, Pair<Int, Int>>()
                    // Maps each price in cents to the lowest and highest layer that contains it.
                    // Example: 60 cents in layers 2 and 3 gives (2,3).
                    adStrategyListList.drop(1).forEachIndexed { index, list ->
                        val layer = index + 1
                        list.forEach { sb ->
                            val cent = (sb.ecpmYuanDouble * 100).roundToInt()
                            val (oldStart, oldEnd) = pdCentLayerMap[cent] ?: Pair(layer, layer)
                            pdCentLayerMap[cent] = Pair(minOf(oldStart, layer), maxOf(oldEnd, layer))
                        }
                    }
                    // Counts how many price steps above the floor to go. With the TreeMap's
                    // ascending order, a count of 1 means the cheapest price above the floor.
                    val pdPriceLayer = getPdPriceLayer(seriesDataProvider)
                    // If fewer price steps are above the floor than pdPriceLayer, these defaults
                    // hold: layer 1 to the last layer, with an upper bound of Int.MAX_VALUE.
                    var sLayer = 1
                    var eLayer = seriesEnd
                    var ecpm = Int.MAX_VALUE
                    var seenHigherEcpmTimes = 0
                    // 按价格从低到高，在高于底价的价格档中取第 pdPriceLayer 档的起始层
                    for ((k, v) in pdCentLayerMap) {
                        // Prices equal to the floor are skipped too, so only prices strictly
                        // higher count.
                        if (k <= tbCent) continue
                        seenHigherEcpmTimes++
                        if (seenHigherEcpmTimes == 1) {
                            // The end layer is the highest layer of the cheapest price above the
                            // floor. Example: a floor of 50 with the map {40:(3,3), 60:(2,3),
                            // 90:(1,2)} gives 3.
                            eLayer = v.second
                        }
                        // Continuing the example with pdPriceLayer 2: 90 is the second price above
                        // 50, so it resumes at layer 1 and the window's upper value is 90.
                        if (seenHigherEcpmTimes >= pdPriceLayer) {
                            sLayer = v.first
                            ecpm = k
                            break
                        }
                    }
                    UpLoadLog.i("SkyLoader", "currentLayer跳转:${this@SkyLoader.currentLayer} -> $sLayer/$seriesEnd 探高档:$pdPriceLayer pdCentLayerMap:$pdCentLayerMap")
                    // Narrows isLastLayer for the rest of this request.
                    endLayer = eLayer
                    this@SkyLoader.currentLayer = sLayer
                    return SecondLayerRequestInfo(sLayer, eLayer, tbCent, ecpm).also {
                        this@SkyLoader.secondLayerRequestInfo = it
                    }
                }
            }
        }

    /**
     * A getter, so each read builds a new provider; biddingAlgo reads it only once. The cache key
     * is captured when the provider is built, while currentLayer is read on every call.
     */
    private val cacheProvider: AdCacheProvider
        get() = object : AdCacheProvider {
            val posKey = adLoaderParam.getAdCacheKey()
            override fun aboveLayerMaxEcpmAd(): Sky<*, *>? {
                return AdBufferManager.aboveLayerMaxEcpmAd(posKey, currentLayer)
            }

            override fun aboveLayerCacheEmpty(): Boolean {
                return AdBufferManager.aboveLayerCacheEmpty(posKey, currentLayer)
            }

            override fun aboveLayerHasGuaranteeAd(): Boolean {
                return AdBufferManager.aboveLayerHasGuaranteeAd(posKey, currentLayer)
            }

            override fun maxEcpmAd(): Sky<*, *>? {
                return AdBufferManager.maxEcpmAd(posKey)
            }

            override fun aboveLayerMaxEcpm(): Double {
                return AdBufferManager.aboveLayerMaxEcpm(posKey, currentLayer)
            }
        }

    /**
     * Adds every returned ad to the buffer except the current winner, which was taken out of the
     * cache before its win was reported.
     */
    private fun addToCache(pSky: SK) {
        if (pSky.isWinner()) {
            UpLoadLog.e(tag, "sky是winner, 肯定从缓存移除过,因此不再向缓存添加防止后续竞胜的还是老的sky:" + getSimpleDebugInfo(pSky))
            return
        }
        AdBufferManager.putData(pSky, pSky.loaderParam.getAdCacheKey())
    }

    fun onNormalLoaded(pSky: SK) {
        addToCache(pSky)
        // An ad that answers after the result is kept only as cached material for later requests.
        if (hasWinResult) {
            // 已有竞价结果，后返回的广告作为缓存素材
            pSky.setMaterialFromCache()
        }

        materialsLoadLS?.loadStatus(true, pSky)
        // The algorithm runs even after a result exists. dispatchBiddingResult does not check
        // hasWinResult, so which action it can return then is up to the algorithm.
        val loadedResult = biddingAlgo.computeBiddingStateWhenAdReturn(pSky)
        dispatchBiddingResult(loadedResult)
    }

    fun onNormalFail(pSky: SK) {
        // Only failures leave the check queue; loaded ads stay in it.
        layerCheckLoaderQueue.remove(pSky)
        materialsLoadLS?.loadStatus(false, pSky)
        val failResult = biddingAlgo.computeBiddingStateWhenAdReturn(pSky)
        dispatchBiddingResult(failResult)
    }

    /**
     * Feed-wall callbacks skip bidding. Loaded ads are cached, and each answer, loaded or failed,
     * counts toward completion.
     */
    fun onFeedWallLoaded(pSky: SK) {
        addToCache(pSky)
        dispatchFeedWallResult(pSky)
    }

    fun onFeedWallFail(pSky: SK) {
        dispatchFeedWallResult(pSky)
    }

    /**
     * Replenish ads are cached and then passed to the replenish loader; they never reach the
     * bidding algorithm.
     */
    fun onReplenishLoaded(pSky: SK) {
        addToCache(pSky)
        replenishLoader.onReplenishLoaded(pSky)
    }

    fun onReplenishFail(pSky: SK) {
        replenishLoader.onReplenishFail(pSky)
    }

    /**
     * Called when the layer index runs past the matrix. The algorithm picks a winner or a failure
     * from what is already known.
     */
    fun onErrorBidding() {
        val errorResult = biddingAlgo.computeWinnerWhenError()
        dispatchBiddingResult(errorResult)
    }

    /**
     * Each call returns a new closure. The layer timer is read when the closure runs, so the log
     * shows the timer current at that moment.
     */
    private fun getLayerTimeOutCallback(): () -> Unit {
        return {
            UpLoadLog.e(tag, "===层超时=== ${layerTimer?.fullName()} ${layerTimer?.countDownMillis} cache:${AdBufferManager.getDebugBufferState(adLoaderParam.getAdCacheKey())}")

            if (hasWinResult) {
                UpLoadLog.e(tag, "已有广告竞价结果，不再处理")
            } else {
                val layerTimeOutResult = biddingAlgo.computeBiddingStateWhenLayerTimeout()
                dispatchBiddingResult(layerTimeOutResult)
            }
        }
    }

    /**
     * Handles the three states at total timeout: a result already exists, the series has returned,
     * or the series is still pending.
     */
    private fun getTotalTimeOutCallback(): () -> Unit {
        return {
            UpLoadLog.e(tag, "=== 总超时 === ${totalTimer.countDownMillis}ms ${adLoaderParam.getAdPositionId()} ${adLoaderParam.getPhysicalPosName()}")
            // Also stops the layer timer, so no layer timeout follows this one.
            cancelAllTimer()

            if (hasWinResult) {
                UpLoadLog.e(tag, "已有广告竞价结果，不再处理")
            } else if (seriesDataProvider.isSeriesReturned) {
                // A feed wall reports whatever has loaded so far instead of failing.
                if (adLoaderParam.isFeedWall) {
                    notifyBuzFeedWall()
                } else {
                    val totalTimeOutResult = biddingAlgo.computeBiddingStateWhenTotalTimeout()
                    dispatchBiddingResult(totalTimeOutResult)
                }
            } else {
                // The series never arrived, so there is no matrix to bid on, and the request fails
                // with a timeout code.
                adLoadListener?.onFail(null, "计时器结束，策略数据未返回", ErrorCode.SKY_TIME_OUT_ERROR.codeStr)
                reportTimeoutError(adLoaderParam.getAdCacheKey(), totalTimer.countDownMillis)
                flagHasWinResult()
            }
        }
    }

    /**
     * The single place where bidding decisions take effect. A win or a no-winner sets hasWinResult
     * and stops the timers; the two layer actions restart loadNextLayer; other actions do nothing.
     */
    private fun dispatchBiddingResult(bidResult: IFlowBiddingResult) {
        printBiddingResultDebugInfo(bidResult)
        when (bidResult.action) {
            Action.Winner -> {
                // Flagged first, so timers and later callbacks stop before the business is called.
                flagHasWinResult()
                val winnerAd = bidResult.winnerAd as SK
                val posKey = adLoaderParam.getAdCacheKey()
                val bidCollection = AdBufferManager.getBiddingCollection(posKey, currentLayer)
                // 性能数据埋点
                val timeout: Int = seriesDataProvider.adStrategyMatrixBean.timeout_ms.let { if (it != 0) it!! else 800 }.toInt()
                adPerfHolder.biddingSuccess(currentLayer, winnerAd, bidCollection, timeout, seriesDataProvider.adStrategyMatrixBean.total_timeout_ms.toInt())
                //标记竞胜
                winnerAd.setWin()
                // The performance holder is attached to the winner so it goes out with the ad.
                winnerAd.putExtraMap("PERFORMANCE_DATA", adPerfHolder)
                sendSecondAdData(winnerAd, currentLayer)
                // 填充竞胜信息
                winnerAd.currentLayerWhenWin = currentLayer
                // The winner keeps the layer it won on and the checked price list of that layer's
                // bidding collection.
                winnerAd.winList = bidCollection.getCheckPr()
                // 填充imp时机
                winnerAd.computeImpTime(getImp_ts_cfg(seriesDataProvider))
                winnerAd.strategyInfo.adRitType = AdReplaceType.NORMAL
                // The default implementation does nothing; subclasses may wrap the winner's
                // interactions.
                setInterceptInteractionListener(winnerAd, "winner")

                DzLog.i(tag, "\n")
                UpLoadLog.i(tag, "===== 竞价胜出者 ===== ${getDebugInfoOfSky(winnerAd, true)} skyLoader.hash:${hashCode()}")
                printfCacheDebugStatus(posKey)

                // Only cold splash loads report the bidding time from load() to the win.
                if ((adLoaderParam is SplashSkyLoadParam) && (adLoaderParam as SplashSkyLoadParam).isColdSplash) {
                    // stage 5.5 竞价耗时统计
                    reportAdSdkStart(
                        (adLoaderParam as SplashSkyLoadParam).getSplashUserType(),
                        "Stage55",
                        System.currentTimeMillis() - startLoadMs,
                        null
                    )
                }

                DzLog.d(tag, "向接入方回调 win:${getSimpleDebugInfo(winnerAd)} 竞价耗时:${(System.currentTimeMillis() - startLoadMs)}ms")
                // The business gets onLoaded before loss notices go out and before the cache is
                // tidied.
                notifyWinnerOnLoaded(winnerAd)

                // 数据处理
                AdBufferManager.sendLossNotification(posKey, winnerAd)
                // Loss notices are sent first, then the outbid ads are removed, and the rest are
                // marked as cached material.
                AdBufferManager.tryRemoveBeatenBiddingAds(posKey)
                AdBufferManager.markMaterialFromCache(posKey)

                // 开启补充加载
                replenishLoader.tryReplenishLoad(this)
                // Replenishing starts before the request is marked finished.
                AdRequestRecoder.requesting = false
                AdRequestRecoder.recentReqTime = System.currentTimeMillis()
            }
            // Advances one layer and loads it.
            Action.RequestNextLayer -> {
                currentLayer++
                loadNextLayer()
            }
            // Loads currentLayer without advancing, because the algorithm has already set the
            // layer.
            Action.JumpNextLayer -> {
                loadNextLayer()
            }
            // Both end the request with the result's code and text passed to onFail.
            Action.NoWinner, Action.ExceptionNullWinnerAd -> {
                flagHasWinResult()

                val t = System.currentTimeMillis()
                val code = bidResult.codeDesc.code
                val msg = bidResult.codeDesc.desc
                UpLoadLog.d(tag, "向接入方回调 失败 slotId:" + getFullSlotIds(seriesDataProvider) + " reqSeq:${adLoaderParam.getReqSeq()} code:$code msg:$msg")
                adLoadListener?.onFail(null, msg, code.toString())
                DzLog.d(tag, "向接入方回调失败完成 通知耗时-业务侧onFail耗时：" + (System.currentTimeMillis() - t) + "ms")
                // Ads that loaded without winning stay in the buffer as reusable material.
                AdBufferManager.markMaterialFromCache(adLoaderParam.getAdCacheKey())
                AdRequestRecoder.requesting = false
                AdRequestRecoder.recentReqTime = System.currentTimeMillis()
            }
            else -> {
            }
        }
    }

    open fun setInterceptInteractionListener(sky: SK, where: String) {}

    /**
     * Reports win trackers, removes the winner from the buffer, then calls onLoaded if the
     * listener is a SkyListener.
     */
    open fun notifyWinnerOnLoaded(winner: SK) {
        reportWinTracker(listOf(winner))

        // 及时清除掉，发生胜出之后不在使用
        val t = System.currentTimeMillis()
        // The winner is removed before onLoaded, so anything the business triggers from onLoaded
        // cannot pick the winner from the cache again.
        AdBufferManager.removeWinner(adLoaderParam.getAdCacheKey(), winner.strategyInfo.agent_id)

        (adLoadListener as? SkyListener<SK>)?.onLoaded(winner)

        UpLoadLog.d("SkyLoader", "notifyWinnerOnLoaded 通知耗时-业务侧onLoaded耗时：${System.currentTimeMillis() - t}ms")
    }

    /**
     * Fills each ad's win and third-party win trackers with macro values, sends them in one
     * doTrack call, then records each win URL together with the pending batch.
     */
    open fun reportWinTracker(skys: List<Sky<*, *>>) {
        // Time elapsed on the total timer, which is 0 when the timer never ran.
        val skyTime = totalTimer.elapsedTimeMillis
        val trackerInstance  = AdTracker.getInstance()
        val winUrlList = mutableListOf<String>()
        for (sk in skys) {
            val strategyBean : StrategyBean = sk.strategyInfo
            // The holder supplies the values placed into the tracker templates: base tracker, ad,
            // strategy and elapsed time.
            val winHolder: AdTracker.Holder = AdTracker.Holder.Factory.getWinHolder(getBtr(seriesDataProvider), sk, strategyBean, skyTime)
            val reqWinUrls = AdTracker.getInstance().getReplaceTrackers(strategyBean.win_trackers, false, true, false, winHolder, null)

            winUrlList.addAll(reqWinUrls)
            val thirdPartyWinUrls =
                trackerInstance.replaceTrackers(strategyBean.thirdPartyWin_trackers, true, false, winHolder) ?: listOf()
            // Reports any URL that still has unfilled placeholders, and any repeated winner report
            // for this loader.
            tryReportTrackerNotReplaced(winUrlList + thirdPartyWinUrls)
            tryReportDuplicatedWinnerInfo(sk, strategyBean.tracker, hashCode())
        }
        trackerInstance.doTrack()
        for (winUrl in winUrlList) {
            trackWin(winUrl, batchSend2)
        }
        // The batch is cleared so that a later call does not send it again.
        batchSend2.clear()
    }

    private fun dispatchFeedWallResult(sk: SK) {
        // Removing an ad that is not in the queue does nothing, so duplicate callbacks cannot end
        // the wall early.
        wallCheckLoaderQueue.remove(sk)
        if (wallCheckLoaderQueue.isEmpty()) {
            notifyBuzFeedWall()
        }
    }

    /**
     * Notifies at most once: after completion or a timeout, later calls return early.
     */
    private fun notifyBuzFeedWall() {
        if (hasWinResult) {
            UpLoadLog.i(tag, "feedWall已经有结果了或者已经超时，什么也不做")
            return
        }
        flagHasWinResult()
        notifyFeedWallOnLoaded()
    }

    /**
     * Loads all usable ads of layer 0 in parallel and waits for all of them. Each ad is started
     * with load() directly rather than through configToLoad.
     */
    private fun loadFeedWallAd() {
        val feedWallAdLoaderQueue: LoaderQueue<SK>? = loaderMatrix.getOrNull(0)
        // Null or empty layer 0 fails right away and ends the request.
        if (feedWallAdLoaderQueue.isNullOrEmpty()) {
            adLoadListener?.onFail(null, "策略为空", ErrorCode.GET_SKY_DATA_FAIL_ERROR.codeStr)
            flagHasWinResult()
            return
        }

        wallCheckLoaderQueue.clear()
        // Only ads that pass feedWallFilter are requested and awaited. If none pass, the request
        // fails.
        val queue = feedWallAdLoaderQueue.filter { sk -> sk.feedWallFilter() }
        if (queue.isEmpty()) {
            adLoadListener?.onFail(null, "feedWall agent is empty", ErrorCode.GET_SKY_DATA_FAIL_ERROR.codeStr)
            flagHasWinResult()
            return
        }
        wallCheckLoaderQueue.addAll(queue)

        // 发送请求
        feedWallAdLoaderQueue.clearDebugSequence()
        feedWallAdLoaderQueue.setStartRequestTime()
        for (sk in queue) {
            // The filter is checked again just before each request.
            if (sk.feedWallFilter()) {
                DzLog.d(tag, "ad start load2 >> " + getDebugInfoOfSky(sk))
                sk.load() // 执行广告加载
            }
        }
    }


    /**
     * Sets the stop flag and cancels both timers in one step. Every terminal path uses it, or does
     * the same inline.
     */
    private fun flagHasWinResult() {
        hasWinResult = true
        cancelAllTimer()
    }

    /**
     * Called by the listener proxy for each intercepted call, for time tracking and for tracker
     * reporting.
     */
    fun doIntercept(sk: Sky<*, *>, method: Method) {
        doTimeConsumeIntercept(this, method)
        AdTracker.getInstance().doTrackIntercept(this, sk, method)
    }

    fun getBaseTracker(): String {
        return getBtr(seriesDataProvider)
    }

    /**
     * For servers of type "0", works out the second price from the buffered runner-up at this
     * layer and stores the channel, the price and the price gap on the winner. For other types,
     * the values already in the extra map are only logged.
     */
    private fun sendSecondAdData(sk: SK, currentLayer: Int) {
        if (sk.strategyInfo.matrixBean.juheTypeStr == "0") {
            val adCacheKey = adLoaderParam.getAdCacheKey()
            val agentId = sk.getAgentId()
            // With no runner-up in the buffer, nothing is stored and only a log line is written.
            val secondBufferedAd = AdBufferManager.getSecondAd(adCacheKey, agentId, currentLayer)
            if (secondBufferedAd == null) {
                DzLog.d("SkyLoader", "没有二价广告 posId=" + sk.fullSlotIds)
            }
            if (secondBufferedAd != null) {
                sk.putExtraMap("SECOND_AGENT_CHANNEL", secondBufferedAd.sky.strategyInfo.chn_type)
                // The gap is computed with BigDecimal from the decimal strings. Example: 1.2 minus
                // 0.9 gives 0.3, where Double would give 0.29999999999999993.
                val realEcpm = BigDecimal(sk.getBidEcpmYuan().toString())
                val secondEcpm = BigDecimal(secondBufferedAd.sky.getBidEcpmYuan().toString())
                val result = realEcpm.subtract(secondEcpm)
                sk.putExtraMap("SECOND_AGENT_PRICE", secondBufferedAd.sky.getEcpm())
                sk.putExtraMap("DIFF_ECPM_YUAN", result.toString())
                DzLog.d("SkyLoader", "一价信息:" + getSimpleDebugInfo(sk))
                DzLog.d("SkyLoader", "二价信息:" + getSimpleDebugInfo(secondBufferedAd.sky))
                DzLog.d("SkyLoader", " posId=" + sk.fullSlotIds + " 二价渠道:" + sk.extraMap["SECOND_AGENT_CHANNEL"].toString() + " 二价价格:" + sk.extraMap["SECOND_AGENT_PRICE"].toString() + " 价差:" + sk.extraMap["DIFF_ECPM_YUAN"].toString() + " 配置类型:" + sk.extraMap["CONFIG_TYPE"].toString())
            }
        } else {
            val groupAd = sk.extraMap
            DzLog.d("SkyLoader", "GM 聚合广告 一价 = [" + groupAd["SUB_AD_SOURCE"] + "," + sk.getEcpm() + "] ,二价= [" + groupAd["SUB_SECOND_AD_SOURCE"] + "," + groupAd["SECOND_AGENT_PRICE"] + "]，一二价价差：" + groupAd["SUB_DIFF_ECPM_YUAN"] + " ")
        }
    }

    /**
     * Nothing to release here.
     */
    override fun releaseRefs() {
    }

    /**
     * Returns true when the request must stop. That happens when adReachLimit returns false: the
     * request is then recorded and reported with REQUEST_FORBID_BY_FREQUENCY. Otherwise nothing is
     * recorded and false is returned.
     */
    private fun checkAdLimitShowPerDay(loadParam: LP): Boolean {
        val limit = limitNoAdCntPerDay(loadParam.adPositionId)
        if (!limit.adReachLimit(loadParam.adPositionId, loadParam.isColdSplash)) {
            limit.adRecord(loadParam.adPositionId, loadParam.isColdSplash)
            val errMsg =
                "今天是第" + limit.adGetRecordedCnt(loadParam.adPositionId, loadParam.isColdSplash) + "次请求，不返回广告 限制:" + limit.getLimitCount()
            UpLoadLog.e(tag, errMsg)
            adLoadListener?.onFail(null, errMsg, ErrorCode.REQUEST_FORBID_BY_FREQUENCY.codeStr)
            DzLog.d(tag, "向接入方回调失败完成")
            return true
        }
        return false
    }

    private fun notifyStartLoad() {
        // onStartLoad is sent only to listeners that are SkyListener; others get no start event.
        loadStarted = true
        (adLoadListener as? SkyListener<SK>)?.onStartLoad(null)
        adPerfHolder.biddingStart()
    }

    open fun notifyFeedWallOnLoaded() {
    }

    /**
     * Any positive business value takes over from the server total timeout.
     */
    private fun useBusinessTotalTimeOut(): Boolean = adLoaderParam.bizTotalTimeOut > 0

    private fun callInNonUiThread() = !AppUtil.isUIThread()

    /**
     * Increments on every call. Example: the first call sees 0 and passes, the second sees 1 and
     * fails.
     */
    private fun loadMoreThanOnce(): Boolean = (loadCnt > 0).also { loadCnt++ }

    /**
     * Observer for single ads in the layered flow, called from loadNextLayer and from
     * onNormalLoaded and onNormalFail.
     */
    interface MaterialsLoadLS {
        /**
         * 单个广告开始加载，附带总广告数与总层数
         */
        fun loadStart(pSky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?, totalNum: Int, totalLayer: Int)

        /**
         * 单个广告加载结果
         */
        fun loadStatus(isSuccess: Boolean, pSky: Sky<out BaseSkyListener<*>?, out LoaderParam<*, *>?>?)
    }

    /**
     * Answers the bidding algorithm's questions from the loader's live state. Every read goes
     * through to the loader, so the answers follow the current layer.
     */
    abstract inner class BaseLayerLoadState : LayerLoadState {
        override fun currLayerNum(): Int {
            return this@SkyLoader.currentLayer
        }

        override fun hasWinResult(): Boolean {
            return this@SkyLoader.hasWinResult
        }

        /**
         * Reads layerLoaderQueue, so it needs a layer to have been loaded; otherwise the lateinit
         * read throws.
         */
        override fun currLayerGuaranteeMaxEcpm(): Double {
            return this@SkyLoader.layerLoaderQueue.getGuaranteeAdMaxEcpm()
        }

        /**
         * Scans forward for the first non-empty layer. Example: at layer 0 with layer 1 empty, it
         * returns layer 2's guarantee maximum, and 0.0 if no later layer has ads.
         */
        override fun nextLayerGuaranteeMaxEcmp(): Double {
            for (i in this@SkyLoader.currentLayer + 1 until this@SkyLoader.loaderMatrix.size) {
                val layer = this@SkyLoader.loaderMatrix[i]
                if (!layer.isEmpty()) return layer.getGuaranteeAdMaxEcpm()
            }
            return 0.0
        }

        override fun currLayerAdsAllReturned(): Boolean {
            return this@SkyLoader.layerLoaderQueue.isAllAdsReturn()
        }
        override fun currLayerBiddingAdsAllReturn(): Boolean {
            return this@SkyLoader.layerLoaderQueue.isAllBiddingAdsReturn()
        }

        /**
         * Read from the check queue, which no longer holds the failed ads.
         */
        override fun currLayerDynamicMaxEcpmFilledAd(): IAd? {
            return this@SkyLoader.layerCheckLoaderQueue.getDynamicMaxEcpmFilledAd()
        }

        /**
         * The default declines, which leaves currentLayer and the price window unchanged; only
         * layerLoadState2 overrides it.
         */
        override fun computeSecondLayerRequestInfo(tbEcpm: Double): SecondLayerRequestInfo? {
            return null
        }
    }
}
