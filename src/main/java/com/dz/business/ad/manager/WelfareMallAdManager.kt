/*
 * Keeps one welfare-mall feed ad ready ahead of time in two process-wide slots: a loaded but
 * unrendered ad, and a rendered ad together with its view. onSceneTrigger is the entry point. With
 * canPreRender it renders a cached preloaded ad or, failing that, loads a new one through
 * PreRenderCallback; with only canPreLoad it fills the unrendered slot through PreLoadCallback.
 * Two AtomicBoolean flags allow one load per slot at a time and are cleared by the callbacks, by
 * renderFeedAd or by destroy. After each successful render, tryPreLoad refills the unrendered
 * slot, and getSkyAd and getSkyAdWithView hand each cached ad out once.
 */
package com.dz.business.ad.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lanvivio.base.data.loadparam.EcMallOrderRebateParams
import com.dz.business.base.ad.AdLoadListener
import com.dz.business.base.ad.SceneAdService
import com.dz.business.base.data.AppSettings
import com.dz.business.track.events.sensor.AdTE
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.ad.sky.AdSourceUtil
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.vo.WelfareMallAd
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 广告管理类
 */
object WelfareMallAdManager : SceneAdService {

    internal const val TAG = "WelfareMallAdManager"

    private val mainHandler = Handler(Looper.getMainLooper())
    
    /** 广告预加载标志 确保同一时刻只有一个线程在预加载 */
    val preLoadingFlag = AtomicBoolean(false)
    
    /** 广告预渲染缓存标志 确保同一时刻只有一个线程在预渲染 */
    val preRenderingFlag = AtomicBoolean(false)
    
    /** 预渲染缓存 */
    @Volatile
    var preRenderedAd: SkyAd? = null
    
    /** 预渲染缓存 */
    @Volatile
    var preRenderedView: View? = null
    
    /** 预渲染是否成功 */
    var preRenderSucceeded = false
    
    /** 预加载缓存 */
    @Volatile
    var preLoadedAd: SkyAd? = null

    /** 超时 */
    var timeoutRunnable: Runnable? = null

    /**
     * 新样式时返回固定样式名，否则返回广告来源名
     */
    internal fun getAdStyleName(ad: WelfareMallAd, skyAd: SkyAd?): String? {
        // The new-style flag takes precedence over the source name; with the flag off and no ad,
        // the result is null.
        return if (ad.adConfExt?.isNewWelfareMallStyle == true) {
            "福利商城新样式"
        } else {
            skyAd?.let { AdSourceUtil.getSourceName(it) }
        }
    }

    fun isAdExpired(skyAd: SkyAd?, activity: Activity): Boolean {
        // A null ad counts as not expired, so callers must test for null separately, as tryPreLoad
        // does before calling this.
        return skyAd != null && !skyAd.isValidFor(activity)
    }
    
    /**
     * 取出预加载的广告（缓存）
     * @param activity Activity context
     *                   
     * @return 可用的 SkyAd，如果无可用缓存则返回 null
     */
    override fun getSkyAd(activity: Activity): SkyAd? = consumePreLoadedAd(activity)

    /**
     * Takes the rendered pair out of the cache, so the same pair is never returned to two callers.
     */
    override fun getSkyAdWithView(activity: Activity): Pair<SkyAd, View>? = consumePreRenderedAd(activity)

    @Synchronized
    fun consumePreLoadedAd(activity: Activity): SkyAd? {
        // The slot is cleared on both outcomes below, so an ad rejected by isValidFor is dropped
        // rather than offered again.
        val ad = preLoadedAd ?: return null

        if (!ad.isValidFor(activity)) {
            LogUtil.logDebug(TAG, "consumePreLoadedAd skipped: ad is expired")
            this.preLoadedAd = null
            return null
        }

        // Clearing before returning, under @Synchronized, means two concurrent callers cannot both
        // receive the same cached ad.
        this.preLoadedAd = null
        ad.isPreloaded = true
        LogUtil.logDebug(TAG, "consumePreLoadedAd requestId=${ad.slotId3}")
        return ad
    }
    
    /**
     * 取出预渲染的广告（缓存）
     * @param activity Activity context
     *
     * @return Pair<SkyAd, View> 或 null（如果无预渲染缓存）
     */
    @Synchronized
    fun consumePreRenderedAd(activity: Activity): Pair<SkyAd, View>? {
        val ad = preRenderedAd ?: return null
        // Both parts must be present; if only one is set, the method returns null and leaves both
        // slots untouched.
        val view = preRenderedView ?: return null

        if (!ad.isValidFor(activity)) {
            LogUtil.logDebug(TAG, "consumePreRenderedAd skipped: ad is expired")
            preRenderedAd = null
            preRenderedView = null
            return null
        }
        
        this.preRenderedAd = null
        this.preRenderedView = null
        LogUtil.logDebug(TAG, "consumePreRenderedAd requestId=${ad.slotId3}")
        ad.isPreloaded = true
        // isRenderSuccess is set here, when the pair is handed out, not when renderFeedAd stores
        // the view.
        ad.isRenderSuccess = true
        return Pair(ad, view)
    }
    
    /**
     * 尝试预加载/预渲染广告
     * @param canPreLoad 是否可以预加载
     * @param canPreRender 是否可以预渲染
     * @param withRebate 是否携带返利参数
     */
    override fun onSceneTrigger(
        activity: Activity,
        canPreLoad: Boolean,
        canPreRender: Boolean,
        withRebate: Boolean,
        listener: AdLoadListener?
    ) {
        // Fails fast with onFail when the activity is unusable, before either flag is touched.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            LogUtil.logDebug(TAG, "onSceneTrigger skipped: invalid activity")
            listener?.onFail()
            return
        }
        
        LogUtil.logDebug(TAG, "onSceneTrigger canPreLoad=$canPreLoad canPreRender=$canPreRender")
        
        // Pre-rendering takes precedence: when both flags are true, only the render path runs, and
        // it may consume the preloaded ad itself.
        if (canPreRender) {
            // An already rendered ad counts as success without an isValidFor check; expiry is
            // checked only when the ad is consumed.
            if (this.preRenderedAd != null) {
                LogUtil.logDebug(TAG, "onSceneTrigger 执行预渲染跳过 : 已经有准备好的预渲染广告")
                listener?.onSuccess()
                return
            }

            // compareAndSet claims the flag in one step; every early return after this point on
            // the render path must clear it again, or no later render could start.
            if (!preRenderingFlag.compareAndSet(false, true)) {
                LogUtil.logDebug(TAG, "onSceneTrigger 执行预渲染跳过 : 有广告正在执行预渲染")
                listener?.onFail()
                return
            }
            
            val adConf = AdVoMemCache.instance.getWelfareMallAd()
            if (adConf == null) {
                preRenderingFlag.set(false)
                LogUtil.logDebug(TAG, "onSceneTrigger 执行预渲染跳过 : 广告配置为空")
                listener?.onFail()
                return
            }
            
            // 尝试取出预加载广告走预渲染
            val preLoaded = consumePreLoadedAd(activity)
            // A cached preloaded ad skips the network load; rendering is still posted to the main
            // looper, as PreRenderCallback does.
            if (preLoaded != null) {
                LogUtil.logDebug(TAG, "onSceneTrigger 执行预渲染: 有可用的缓存广告 requestId=${preLoaded.slotId3}")
                Handler(Looper.getMainLooper()).post {
                    renderFeedAd(preLoaded, WeakReference(activity), adConf, withRebate, listener)
                }
            } else {
                LogUtil.logDebug(TAG, "onSceneTrigger 执行预渲染: 没有可用的缓存广告 需要先预加载")
                // preRenderAd clears the flag itself if the activity is gone; otherwise
                // PreRenderCallback or renderFeedAd clears it.
                preRenderAd(WeakReference(activity), adConf, withRebate, listener)
            }
        } else if (canPreLoad) {
            // Unlike the render path, the preload path never calls the listener, whether it skips,
            // fails or succeeds.
            if (preLoadedAd != null) {
                LogUtil.logDebug(TAG, "onSceneTrigger canPreLoad skip: already have preLoaded ad")
                return
            }
            
            if (!preLoadingFlag.compareAndSet(false, true)) {
                LogUtil.logDebug(TAG, "onSceneTrigger canPreLoad skip: already loading")
                return
            }
            
            val adConf = AdVoMemCache.instance.getWelfareMallAd()
            if (adConf == null) {
                preLoadingFlag.set(false)
                return
            }
            
            // preLoadingFlag stays set until PreLoadCallback reports a result or preLoadAd finds
            // the activity already collected.
            preLoadAd(WeakReference(activity), adConf, withRebate)
        }
    }

    /**
     * 销毁预加载/预渲染缓存，释放资源
     */
    override fun destroy() {
        // Both cached ads are destroyed before being dropped. Flags are reset even while a load is
        // running, so that load's callback can still fill a slot afterwards.
        cancelTimeout()
        
        preLoadedAd?.destroy()
        preLoadedAd = null
        
        preRenderedAd?.destroy()
        preRenderedAd = null
        preRenderedView = null
        preRenderSucceeded = false
        
        preLoadingFlag.set(false)
        preRenderingFlag.set(false)

        LogUtil.logDebug(TAG, "destroy")
    }
    
    // ==================== 广告加载 API ====================
    
    /**
     * 预加载广告。
     */
    private fun preLoadAd(
        weakActivity: WeakReference<Activity>,
        adVo: WelfareMallAd,
        withRebate: Boolean
    ) {
        // The activity is needed only to start the load; if it has been collected, the flag is
        // released so a later trigger can retry.
        val activity = weakActivity.get()
        if (activity == null) {
            preLoadingFlag.set(false)
            return
        }
        
        LogUtil.logDebug(TAG, "doPreLoad adId=${adVo.adId}")
        val startTime = System.currentTimeMillis()
        // The same requestId goes into the load request and into the callback, where it serves as
        // the tracked id when the returned ad has no slotId3.
        val requestId = buildRequestId(startTime)
        // Uses the same position 144 that trackAdEvent reports for every event.
        AdManager.instance.loadFeedAd(
            activity, 0, 0, 0, 0, null, adId = adVo.adId,
            adPhysicalPosId = 144, bcids = adVo.blockConfigId,
            0, -1, 0, false, false, "", "",
            requestId = requestId, false,
            ecMallOrderRebateParams = buildRebateParams(withRebate),
            callback = PreLoadCallback(startTime, adVo, requestId)
        )
    }
    
    /**
     * 预渲染广告：先加载，加载成功后再渲染。
     */
    private fun preRenderAd(
        weakActivity: WeakReference<Activity>,
        adVo: WelfareMallAd,
        withRebate: Boolean,
        listener: AdLoadListener?
    ) {
        val activity = weakActivity.get()
        if (activity == null) {
            preRenderingFlag.set(false)
            listener?.onFail()
            return
        }
        
        LogUtil.logDebug(TAG, "doPreRender: preLoad pool empty, load fresh adId=${adVo.adId}")
        val startTime = System.currentTimeMillis()
        val requestId = buildRequestId(startTime)
        // Same request as preLoadAd, differing only in the callback, which renders on success
        // instead of caching.
        AdManager.instance.loadFeedAd(
            activity, 0, 0, 0, 0, null, adId = adVo.adId,
            adPhysicalPosId = 144, bcids = adVo.blockConfigId,
            0, -1, 0, false, false, "", "",
            requestId = requestId, false,
            ecMallOrderRebateParams = buildRebateParams(withRebate),
            callback = PreRenderCallback(
                listener, startTime, adVo, requestId,
                weakActivity, withRebate
            )
        )
    }
    
    // ==================== 广告渲染 ====================
    
    /**
     * 执行预渲染，成功后缓存广告与 View，并补充预加载。
     */
    internal fun renderFeedAd(
        ad: SkyAd, weakActivity: WeakReference<Activity>,
        adVo: WelfareMallAd, withRebate: Boolean, listener: AdLoadListener?
    ) {
        val activity = weakActivity.get()
        // Checked again because this usually runs from a posted message, by which time the
        // activity may have finished.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            preRenderingFlag.set(false)
            LogUtil.logWarn(TAG, "doRenderFeedAd 执行预渲染失败: activity destroyed")
            listener?.onFail()
            return
        }
        
        // A null view counts as a render failure, and the ad is not cached in either slot.
        val adView = ad.renderView(activity)
        if (adView != null) {
            // Replaces any earlier rendered ad and view.
            preRenderedAd = ad
            preRenderedView = adView
            preRenderSucceeded = true
            preRenderingFlag.set(false)
            LogUtil.logDebug(TAG, "福利商城广告预渲染成功")
            LogUtil.logDebug(TAG, "预渲染广告成功 requestId=${ad.slotId3}, 补充缓存池广告 触发 tryPreLoad")
            
            // Refills the unrendered slot, which this render may have emptied in onSceneTrigger;
            // the listener hears of success only after the refill has been started.
            tryPreLoad(activity, withRebate)
            listener?.onSuccess()
        } else {
            preRenderingFlag.set(false)
            LogUtil.logWarn(TAG, "异常 预渲染广告 获取广告TemplateView 为空 returned")
            listener?.onFail()
        }
    }
    
    // ==================== 内部工具方法 ====================
    
    /**
     * 如果广告缓存池为空，则补充预加载。
     */
    fun tryPreLoad(activity: Activity, withRebate: Boolean) {
        // Without a mall config nothing is loaded and the flag is left alone.
        val adVo = AdVoMemCache.instance.getWelfareMallAd() ?: return
        
        // An expired cached ad does not block a refill; a successful new load replaces it in
        // PreLoadCallback.
        if (preLoadedAd != null && !isAdExpired(preLoadedAd, activity)) {
            LogUtil.logDebug(TAG, "tryPreLoad 预缓存广告跳过: already have preLoaded ad")
            return
        }
        
        if (!preLoadingFlag.compareAndSet(false, true)) {
            LogUtil.logDebug(TAG, "tryPreLoad 预缓存广告跳过: already loading")
            return
        }
        
        preLoadAd(WeakReference(activity), adVo, withRebate)
    }
    
    /**
     * 上报广告事件
     */
    internal fun trackAdEvent(builder: AdTE, adVo: WelfareMallAd, requestId: String) {
        builder
            .withRequestId(requestId)
            .withAdPosition(144)
            .withAdSotId(adVo.adId)
            .withAdType(10)
            .withLoadType(1)
            .withUserTactics(adVo.userTacticsVo)
            .track()
    }

    private fun buildRequestId(startTime: Long): String {
        // Joins the user id, the start time and a random number with underscores, so two requests
        // in the same millisecond usually still differ.
        return AppSettings.instance.uid + "_" + startTime + "_" + RandomUtils.randomInt(999, 100)
    }
    
    private fun buildRebateParams(withRebate: Boolean): EcMallOrderRebateParams? {
        // Rebate parameters are sent only when asked for and the cached order task reports an
        // active task; otherwise the result is null.
        if (!withRebate) return null
        
        val orderTaskAd = AdVoMemCache.instance.orderTask
        val orderTaskVo = orderTaskAd?.takeIf { it.hasActiveTask() }
        if (orderTaskVo != null) {
            return EcMallOrderRebateParams(
                orderTaskVo.mediaRebateRate,
                orderTaskVo.goldCashRatio,
                orderTaskVo.goldName
            )
        }
        return null
    }

    private fun cancelTimeout() {
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }
}
