/*
 * Hands out feed-style reward ads for the welfare page, and stops an ad's UI unique id from being
 * served twice while it is still registered as shown. getWelfareAd is the entry point. It either
 * requests one ad straight from AdManager, or takes one from a small ecpm-ordered pool of
 * duplicates or from FeedAdMS, preloading into FeedAdMS over the network when neither has one.
 * mShowMap and mCachePool hold the shared dedup state under lock, and allowRepeat switches the
 * whole dedup off. Ads taken from FeedAdMS start a background refill on scope, and clearCache
 * cancels those refills and drops both collections.
 */
package com.dz.business.ad.manager

import android.app.Activity
import androidx.core.content.ContextCompat
import com.lanvivio.common.util.DzLog
import com.dz.business.base.BBaseMC
import com.dz.business.base.R
import com.dz.business.base.ad.FeedAdMS
import com.dz.business.base.ad.callback.FeedAdLoadCallback
import com.dz.business.base.ad.callback.SkyAdCallback
import com.dz.business.base.ad.data.ActionTaskInfo
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.track.events.sensor.PositionName
import com.dz.business.track.events.sensor.SourcePage
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.data.AdConfigData
import com.dz.platform.ad.sky.AdSourceUtil
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object RewardFeedAdManager {
    private const val TAG = "RewardFeedAdManager"

    /**
     * Returns the object itself, so callers can reach it as RewardFeedAdManager.instance as well
     * as through the object name.
     */
    val instance: RewardFeedAdManager get() = this

    /** 当前已展示的广告队列，key - SkyAd.getUIUniqueId(), 最大5个 */
    private var mShowMap: HashMap<String, Pair<SkyAd, SkyAdCallback?>>? = null

    /** 缓存的 feed 类型广告队列， LinkedList */
    private var mCachePool: LinkedList<SkyAd>? = null

    /**
     * Guards mShowMap and mCachePool: findCachedAd, cacheAd and the map edits in dedupAndRegister,
     * removeShowAd and clearCache run while it is held. getWelfareAd calls its suspend functions
     * only outside it.
     */
    private val lock = ReentrantLock()

    /** 预加载数量 */
    private var preLoadNum: Int = 1

    /** 是否允许行为重复展示广告：默认不允许 */
    private var allowRepeat: Boolean = false

    /** 单次请求超时时间：3s */
    private const val AD_REQUEST_TIMEOUT = 3_000L

    /** 后台补充预加载专用 scope：用 SupervisorJob 隔离，单个补货请求失败不影响其它补货；
     * [clearCache] 时取消其中的子协程 */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun setAllowRepeat(allow: Boolean) {
        // Only the false-to-true switch clears state. While repeats are allowed, initCache leaves
        // both collections null, so every ?. access on them does nothing. Switching back to false
        // lets initCache build fresh, empty ones on the next lookup.
        if (allow && !allowRepeat) {
            DzLog.d(TAG, "allowRepeat changed to true, clear mShowMap and mCachePool")
            clearCache()
        }

        allowRepeat = allow
    }

    // ==================== Result ====================

    sealed class FeedAdResult {
        /** 成功获取广告 */
        data class Success(val feedAd: SkyAd) : FeedAdResult()

        /** 广告重复（已放入缓存） */
        object Duplicate : FeedAdResult()

        /** 广告空 */
        object Empty : FeedAdResult()
    }

    // ==================== 静态工具方法 ====================

    private fun initCache() {
        // With repeats allowed no dedup state is built, so the show map and the pool stay null
        // until allowRepeat is false again.
        if (allowRepeat) return

        if (mShowMap == null) {
            // LinkedHashMap keeps insertion order here because accessOrder is not set, and
            // removeEldestEntry is checked after each put. Adding a sixth id evicts the id
            // registered earliest, so that ad can be served again.
            mShowMap = object : LinkedHashMap<String, Pair<SkyAd, SkyAdCallback?>>() {
                override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Pair<SkyAd, SkyAdCallback?>>?): Boolean =
                    size > 5
            }
        }
        if (mCachePool == null) {
            mCachePool = LinkedList()
        }
    }

    private fun cacheAd(feedAd: SkyAd) {
        // Does nothing when the pool has not been created, which is the case while repeats are
        // allowed.
        val cache = mCachePool ?: return
        // The membership check uses SkyAd equality, so the same ad is not pooled twice.
        if (!cache.contains(feedAd)) {
            cache.add(feedAd)
            // 按 ecpm 降序，相同时按 uiUniqueId 升序
            cache.sortWith { o1, o2 ->
                val compare = compareValues(o2.getEcpm(), o1.getEcpm())
                // After the sort (ecpm descending, ties by id ascending) the tail holds the
                // weakest ads, and the loop below trims them until at most preLoadNum remain.
                // Example: with 8 and 5 pooled and preLoadNum 2, adding 3 sorts to 8,5,3 and drops
                // the 3; adding 9 instead gives 9,8,5 and drops the 5.
                if (compare == 0) compareValues(o1.getUIUniqueId(), o2.getUIUniqueId()) else compare
            }
            while (cache.size > preLoadNum) {
                cache.removeLast()
            }
        }
    }

    /**
     * Wires the platform interaction listener for feedAd to cb and to click and show tracking.
     * When cb is null, only the tracking runs.
     */
    private fun bindCallback(feedAd: SkyAd, cb: SkyAdCallback?) {
        LogUtil.info("actionReward", "[RewardFeedAdManager] bindCallback feedAd=${feedAd.hashCode()} uid=${feedAd.getUIUniqueId()} cb=${cb?.hashCode()}")
        // Ads without a feed sky object get no listener at all, so cb never fires for them.
        val sky = feedAd.getFeedSky() ?: run {
            return
        }
        AdManager.bindFeedInteraction(false, feedAd, sky, object : AdActionListener {
            override fun onAdClick(ad: SkyAd?) {
                LogUtil.info("actionReward", "[RewardFeedAdManager] FeedAdCallback.onClick feedAd=${ad?.hashCode()} uid=${ad?.getUIUniqueId()} cb=${cb?.hashCode()}")
                LogUtil.info(TAG, "FeedAd-onClick feedAd=${ad?.hashCode() ?: 0},getUIUniqueId = ${ad?.getUIUniqueId()}")
                cb?.onAdClicked(ad)
                if (ad != null) {
                    // Click cost time is measured from the show time that onAdShow stores on the
                    // ad. All tracking in this class uses position 170 and the ad's slot id, or an
                    // empty string when the slot id is null.
                    trackEvent(
                        DzTrackEvents.get().adClick()
                            .withClickSkyAd(ad)
                            .withCostTime(System.currentTimeMillis() - ad.getShowTime())
                            .withSdkName(AdSourceUtil.getSdkName(ad))
                            .withAdStyle(AdSourceUtil.getAdStyle(ad))
                            .withAdExtra(ad.getAdExtra()),
                        170,
                        ad.getSlotId() ?: ""
                    )
                }
            }

            override fun onAdShow(ad: SkyAd?) {
                LogUtil.info(TAG, "FeedAd-onShow feedAd=${ad?.hashCode() ?: 0},getUIUniqueId= ${ad?.getUIUniqueId()}")
                cb?.onAdShow(ad)
                val currentTimeMillis = System.currentTimeMillis()
                if (ad != null) {
                    // Show time and the shown flag are stored on the ad before tracking, and the
                    // click handler reads that time. Render time is taken between two clock reads
                    // a few calls apart, so it comes out close to zero.
                    ad.setShowTime(currentTimeMillis)
                    ad.setShown(true)
                    trackEvent(
                        DzTrackEvents.get().adShow()
                            .withShowSkyAd(ad)
                            .withRenderTime(System.currentTimeMillis() - currentTimeMillis)
                            .withCostTime(System.currentTimeMillis() - ad.getLoadTime())
                            .withSdkName(AdSourceUtil.getSdkName(ad))
                            .withAdStyle(AdSourceUtil.getAdStyle(ad))
                            .withAdExtra(ad.getAdExtra()),
                        170,
                        ad.getSlotId() ?: ""
                    )
                }
            }

            override fun onAdSkip(ad: SkyAd?) {
                // The platform's skip event is passed to cb as onAdLoaded; requestAdFromNet
                // likewise treats onAdSkip as its load-success signal.
                cb?.onAdLoaded(ad)
            }

            override fun onAdReward(ad: SkyAd?) {
                super.onAdReward(ad)
                LogUtil.info("actionReward", "[RewardFeedAdManager] FeedAdCallback.onReward feedAd=${ad?.hashCode()} uid=${ad?.getUIUniqueId()} cb=${cb?.hashCode()}")
                LogUtil.info(TAG, "FeedAd-onReward feedAd=${ad?.hashCode() ?: 0},getUIUniqueId = ${ad?.getUIUniqueId()}")
                cb?.onAdRewarded(ad)
            }

            override fun onAdLinkEvent(ad: SkyAd?, msg: String?, code: String?) {
                // A missing or non-numeric code is passed as -1, and a missing message as an empty
                // string.
                cb?.onFailed(code?.toIntOrNull() ?: -1, msg ?: "")
            }

            override fun onAdClose(ad: SkyAd?) {}

            override fun onAdFinish(ad: SkyAd?) {}

            override fun onSkyAdLoaded(info: SkyAdWrapper?) {}

            override fun onSkyAdError(info: SkyAdWrapper?) {}

            override fun onAdResume(ad: SkyAd?) {}

            override fun onAdPause(ad: SkyAd?) {}
        })
    }

    /**
     * 重新绑定广告交互回调，并打印调用栈。
     */
    fun rebindCallback(feedAd: SkyAd, cb: SkyAdCallback?) {
        // Drops the first two stack frames, keeps up to eight callers and formats each as
        // SimpleClass.method:line joined by arrows, only for the log line below.
        val callerStackTrace = Thread.currentThread().stackTrace
            .drop(2)
            .take(8)
            .joinToString(" ← ") {
                "${it.className.substringAfterLast('.')}.${it.methodName}:${it.lineNumber}"
            }

        LogUtil.d("actionReward", "[RewardFeedAdManager] rebindCallback feedAd=${feedAd.hashCode()} uid=${feedAd.getUIUniqueId()} cb=${cb?.hashCode()} stack: $callerStackTrace")

        // Delegates to bindCallback, including its early return for ads without a feed sky.
        bindCallback(feedAd, cb)
    }

    /**
     * 后台补充预加载广告（不绑定回调）。
     * 使用单例 [scope]：脱离 caller 协程生命周期；[clearCache] 时一并取消。
     */
    private fun launchReplenish(adId: String, activity: Activity, localPreLoadNum: Int, task: ActionTaskInfo) {
        // Runs on the singleton scope, not the caller's, so the refill outlives getWelfareAd's
        // return. It preloads into FeedAdMS without binding any callback. runCatching swallows
        // load errors and the cancellation raised when FeedAdMS is missing, and a timeout only
        // logs.
        scope.launch {
            runCatching {
                withTimeoutOrNull(AD_REQUEST_TIMEOUT) {
                    preloadRewardFeedAd(
                        activity,
                        adId,
                        localPreLoadNum,
                        task.adConfExt?.viewTime ?: 0,
                        task.urgeCoins,
                        viewHeight = task.viewHeight,
                        blockConfigId = task.blockConfigId ?: "",
                        userTacticsVo = task.userTacticsVo,
                    )
                } ?: run {
                    LogUtil.warn(TAG, "getWelfareAd 补充预加载超时, adId=$adId")
                }
            }
        }
    }

    // ==================== 广告获取 ====================

    /**
     * 获取福利页广告。
     *
     * 加载流程：
     *   检查 Activity 与 adPositionId，不合法 → Empty
     *   预缓存开关关闭（preLoadConfig == 0）→ requestAdFromNet 走网络，成功后去重登记
     *   锁内查内存缓存 / FeedAdMS，命中 → Success，新取出的广告会启动后台补货
     *   FeedAdMS 有可用广告时再查一次
     *   缓存已满且无合适广告 → Empty
     *   否则网络预加载后从 FeedAdMS 取广告，去重登记
     */
    suspend fun getWelfareAd(
        activity: Activity?,
        task: ActionTaskInfo,
        cb: SkyAdCallback?,
    ): FeedAdResult {
        // 检查 Activity 上下文
        if (activity == null || activity.javaClass.simpleName.contains("SplashActivity")) {
            // A null Activity, or any Activity whose simple class name contains SplashActivity,
            // yields Empty before any reporting or loading.
            DzLog.e(TAG, "getWelfareAd topActivity invalid = ${activity?.javaClass?.simpleName}, not load ad")
            return FeedAdResult.Empty
        }

        // A null or empty adPositionId also yields Empty.
        val adId = task.adPositionId?.takeIf { it.isNotEmpty() } ?: run {
            DzLog.e(TAG, "getWelfareAd adPositionId is empty")
            return FeedAdResult.Empty
        }
        DzLog.d(TAG, "getWelfareAd 分配广告， task viewTime = ${task.adConfExt?.viewTime}")

        // Traffic reach is reported once per valid call, before any cache or network decision.
        AdManager.reportTrafficReach(
            170,
            adId,
            task.blockConfigId,
            false
        )

        val ext = task.adConfExt
        // 更新预加载配置，并确保最小值为 1
        val requiredPreLoadNum = maxOf(ext?.preLoadNum ?: 1, 1)
        // Only behavioralRepeatable equal to 1 enables repeats. Setting it here, first, means a
        // switch to true clears the dedup state before this call uses it.
        setAllowRepeat(ext?.behavioralRepeatable == 1)
        // Example: a preLoadNum of 0, a missing one or no adConfExt at all each give 1, while 3
        // stays 3. The value also caps the pool in cacheAd.
        preLoadNum = requiredPreLoadNum

        // 预缓存开关关闭 → 网络加载，不走缓存逻辑
        if (ext != null && ext.preLoadConfig == 0) {
            LogUtil.info(TAG, "getWelfareAd 预缓存开关关闭，走网络请求, adId=$adId")
            // requestAdFromNet binds cb itself. A timeout after 3 s gives Empty. A Success can
            // still come back as Duplicate when its id is already in the show map, and in that
            // case the ad goes into the pool.
            val netAdResult = withTimeoutOrNull(AD_REQUEST_TIMEOUT) {
                requestAdFromNet(activity, task, cb)
            } ?: run {
                LogUtil.warn(TAG, "getWelfareAd requestAdFromNet 超时, adId=$adId")
                return FeedAdResult.Empty
            }
            return if (netAdResult is FeedAdResult.Success) {
                dedupAndRegister(netAdResult.feedAd, cb)
            } else {
                netAdResult
            }
        }

        // 内存缓存
        val (fromMemory, needReplenish) = lock.withLock {
            initCache()
            findCachedAd(adId, activity, cb, FeedAdMS.instance())
        }
        // The lookup above checks the pool, then FeedAdMS. needReplenish is true only when the ad
        // came out of FeedAdMS, so only those hits start a background refill sized
        // requiredPreLoadNum.
        if (fromMemory != null) {
            if (needReplenish) {
                launchReplenish(adId, activity, requiredPreLoadNum, task)
            }
            return FeedAdResult.Success(fromMemory)
        }

        // 步骤3预检：adCount>0 → 再查内存
        val feedAdMS = FeedAdMS.instance()
        // Runs the same lookup again, only when FeedAdMS reports at least one ad for adId. A hit
        // also starts the refill when it came from FeedAdMS.
        if (feedAdMS != null && feedAdMS.getFeedAdCount(adId) > 0) {
            val (quickAd, quickNeedReplenish) = lock.withLock {
                initCache()
                findCachedAd(adId, activity, cb, feedAdMS)
            }
            if (quickAd != null) {
                LogUtil.info(TAG, "getWelfareAd 步骤3预检命中缓存，无需网络, adId=$adId , quickAd = ${quickAd.hashCode()},getUIUniqueId = ${quickAd.getUIUniqueId()}")
                if (quickNeedReplenish) {
                    launchReplenish(adId, activity, requiredPreLoadNum, task)
                }
                return FeedAdResult.Success(quickAd)
            }
        }

        // Read without the lock. When the pool already holds preLoadNum duplicates, no load is
        // tried and the call returns Empty.
        if ((mCachePool?.size ?: 0) >= preLoadNum) {
            LogUtil.info(TAG, "getWelfareAd 缓存已满，且无合适广告， adId=$adId")
            return FeedAdResult.Empty
        }
        // 步骤4：从网络加载广告
        try {
            LogUtil.info(TAG, "getWelfareAd 缓存无合适广告，需要从网络加载广告, adId=$adId")
            // 网络加载超时则不再等待
            withTimeoutOrNull(AD_REQUEST_TIMEOUT) {
                // Loads preLoadNum ads into FeedAdMS and resumes once the first one arrives. A
                // load error comes back as an Exception carrying the error code, which the catch
                // below turns into Empty.
                preloadRewardFeedAd(
                    activity,
                    adId,
                    preLoadNum,
                    task.adConfExt?.viewTime ?: 0,
                    task.urgeCoins,
                    viewHeight = task.viewHeight,
                    blockConfigId = task.blockConfigId ?: "",
                    userTacticsVo = task.userTacticsVo,
                )
            } ?: run {
                LogUtil.warn(TAG, "getWelfareAd 网络加载超时, adId=$adId")
                return FeedAdResult.Empty
            }
            // The ad is taken from FeedAdMS after preloading. No callback is bound here, so a
            // caller that wants events for it uses rebindCallback.
            val feedAd = FeedAdMS.instance()?.createSkyAd(adId, activity, cb) ?: run {
                return FeedAdResult.Empty
            }
            LogUtil.info("actionReward", "[RewardFeedAdManager] 步骤4网络路径 getFeedAd feedAd=${feedAd.hashCode()} uid=${feedAd.getUIUniqueId()} cb=${cb.hashCode()} — no bindCallback here")

            LogUtil.info(TAG, "getWelfareAd 网络加载，lock 锁外挂起, adId=$adId ,newAd = ${feedAd.hashCode()},getUIUniqueId = ${feedAd.getUIUniqueId()}")
            return dedupAndRegister(feedAd, cb)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DzLog.e(TAG, "getWelfareAd load failed: ${e.message}, adId:$adId")
            return FeedAdResult.Empty
        }
    }

    /**
     * Returns the ad found, plus true when it came from FeedAdMS or false when it came from the
     * pool. Both no-ad results return false. Callers hold lock while it runs.
     */
    private fun findCachedAd(
        adId: String,
        activity: Activity,
        cb: SkyAdCallback?,
        service: FeedAdMS?
    ): Pair<SkyAd?, Boolean> {
        // 查缓存
        LogUtil.info(TAG, "getWelfareAd 从内存查找广告, adId=$adId")
        if (!allowRepeat) {
            mCachePool?.let { cache ->
                val iterator = cache.iterator()
                while (iterator.hasNext()) {
                    val feedAd = iterator.next()
                    // Invalid pooled ads are discarded during the scan, which runs in the pool's
                    // ecpm order.
                    if (!feedAd.isValid(activity)) {
                        iterator.remove()
                        continue
                    }
                    // The first valid pooled ad whose id is no longer in the show map is served.
                    // Its id may have been freed by removeShowAd or evicted after five newer ones.
                    // The ad moves from the pool to the map and gets cb bound here.
                    if (mShowMap?.containsKey(feedAd.getUIUniqueId()) != true) {
                        iterator.remove()
                        mShowMap?.put(feedAd.getUIUniqueId(), Pair(feedAd, cb))
                        bindCallback(feedAd, cb)
                        DzLog.d(TAG, "getWelfareAd found from cache, adId:${feedAd.getUIUniqueId()} ,feedAd = ${feedAd.hashCode()},getUIUniqueId = ${feedAd.getUIUniqueId()}")
                        return Pair(feedAd, false)
                    }
                }
            }
        }
        // A full pool stops the FeedAdMS lookup, so no more duplicates are pulled into it.
        if ((mCachePool?.size ?: 0) >= preLoadNum) {
            LogUtil.info(TAG, "getWelfareAd 缓存已满，且无合适广告， adId=$adId")
            return Pair(null, false)
        }
        // Tries at most as many creations as FeedAdMS reports for adId; a null result still uses
        // up one try.
        var tryCount = service?.getFeedAdCount(adId) ?: 0
        while (tryCount > 0) {
            tryCount--
            val newAd = service?.createSkyAd(adId, activity, cb)
            if (newAd != null) {
                // Ads with an already-shown id are pooled and the loop moves on. cacheAd may drop
                // them at once if they rank below preLoadNum others.
                if (mShowMap?.containsKey(newAd.getUIUniqueId()) == true && allowRepeat.not()) {
                    cacheAd(newAd)
                    val dlAppName = newAd.getFeedSky()?.getDLAppName() ?: ""
                    DzLog.d(TAG, "getWelfareAd ad duplicated, cached it, adId:${newAd.getUIUniqueId()}, dlAppName:$dlAppName , feedAd = ${newAd.hashCode()},getUIUniqueId= ${newAd.getUIUniqueId()}")
                    continue  // 重复的广告，放回缓存池
                } else {
                    // With repeats allowed the ad is returned without registering it. cb is passed
                    // to createSkyAd, but bindCallback is not called on this path.
                    if (!allowRepeat) {
                        mShowMap?.put(newAd.getUIUniqueId(), Pair(newAd, cb))
                    }
                    LogUtil.info("actionReward", "[RewardFeedAdManager] findInMemory FeedAdMS路径 feedAd=${newAd.hashCode()} uid=${newAd.getUIUniqueId()} cb=${cb.hashCode()} — no bindCallback here")
                    DzLog.d(TAG, "getWelfareAd found new ad, adId:${newAd.getUIUniqueId()}, ecpm=${newAd.getEcpm()} , feedAd = ${newAd.hashCode()},getUIUniqueId = ${newAd.getUIUniqueId()}")
                    return Pair(newAd, true)
                }
            }
        }
        return Pair(null, false)
    }

    /**
     * Fills the fields shared by every event here (ad type 10 and load type 1, with the given
     * position and slot id), then sends it.
     */
    private fun trackEvent(te: AdTE, adPosition: Int, adSotId: String) {
        te.withAdPosition(adPosition)
            .withAdSotId(adSotId)
            .withAdType(10)
            .withLoadType(1)
            .track()
    }

    /**
     * preloadRewardFeedAd默认为不绑定回调，预加载使用时若要设置回调则通过rebind 重新加载绑定回调上去
     */
    private suspend fun preloadRewardFeedAd(
        activity: Activity,
        adPositionId: String,
        preLoadNum: Int? = 1,
        viewTime: Int = 0,
        urgeCoins: Int = 0,
        adType: Int? = 0,
        layoutId: Int? = 0,
        backColor: Int? = 0,
        viewHeight: Int? = 0,
        blockConfigId: String? = "",
        smallDrawable: String? = "",
        bigDrawable: String? = "",
        extraId: Long? = null,
        adConfigExt: String? = "",
        userTacticsVo: UserTacticsVo?
    ) {
        // Turns the FeedAdMS callback into a suspension that resumes once. The isActive checks
        // ignore further onAdLoaded calls when several ads load, and any callback that arrives
        // after a timeout has cancelled the wait.
        suspendCancellableCoroutine<Unit> { cont ->
            val feedAdMS = FeedAdMS.instance() ?: run {
                DzLog.e(TAG, "preloadRewardFeedAd FeedAdMS is null, adId:$adPositionId")
                // With no FeedAdMS the continuation is cancelled, so the waiting call ends with a
                // CancellationException instead of returning.
                cont.cancel(CancellationException("FeedAdMS is null"))
                return@suspendCancellableCoroutine
            }
            DzLog.i(TAG, "preloadRewardFeedAd start, adId:$adPositionId, preLoadNum=$preLoadNum")
            feedAdMS.loadFeedAd(
                activity,
                adPositionId,
                viewTime,
                urgeCoins,
                170,
                PositionName.UNKNOW,
                SourcePage.WELFARE_PAGE,
                preLoadNum,
                false,
                adType,
                layoutId,
                backColor,
                viewHeight,
                blockConfigId,
                smallDrawable,
                bigDrawable,
                extraId,
                adConfigExt,
                userTacticsVo,
                object : FeedAdLoadCallback {
                    override fun onAdLoaded(adId: String, feedAd: SkyAd) {
                        DzLog.d(TAG, "preloadRewardFeedAd onAdLoaded, adId:${feedAd.getUIUniqueId()}, ecpm=${feedAd.getEcpm()}")
                        if (cont.isActive) cont.resume(Unit)
                    }

                    override fun onAdError(adId: String, errorCode: String) {
                        // The error code becomes the exception message. getWelfareAd turns the
                        // exception into Empty, and the runCatching in launchReplenish drops it.
                        if (cont.isActive) cont.resumeWithException(Exception(errorCode))
                    }
                }
            )
        }
    }

    /** 按 uiUniqueId 去重并登记到展示队列 */
    fun dedupAndRegister(newFeedSky: SkyAd, cb: SkyAdCallback?): FeedAdResult {
        // With repeats allowed nothing is registered and the result is always Success.
        if (allowRepeat) {
            return FeedAdResult.Success(newFeedSky)
        }
        val isDuplicate: Boolean = lock.withLock {
            initCache()
            // An id already in the show map marks a duplicate: the ad is pooled for later and
            // Duplicate is returned. Otherwise the id is registered with cb and Success is
            // returned.
            if (mShowMap?.containsKey(newFeedSky.getUIUniqueId()) == true) {
                cacheAd(newFeedSky)
                true
            } else {
                mShowMap?.put(newFeedSky.getUIUniqueId(), Pair(newFeedSky, cb))
                false
            }
        }
        LogUtil.info(TAG, "dedupAndRegister, isDuplicate=$isDuplicate, adId:${newFeedSky.getUIUniqueId()}")
        return if (isDuplicate) FeedAdResult.Duplicate else FeedAdResult.Success(newFeedSky)
    }

    /**
     * 将广告从展示队列移除
     */
    fun removeShowAd(ad: SkyAd) {
        // Freeing the id lets findCachedAd serve a pooled ad with that id again.
        LogUtil.info(TAG, "removeShowAd feedAd:${ad.hashCode()}, getUIUniqueId = ${ad.getUIUniqueId()}")

        lock.withLock {
            mShowMap?.remove(ad.getUIUniqueId())
        }
    }

    fun clearCache() {
        // Refill coroutines are cancelled before the collections are dropped. When repeats are not
        // allowed, initCache rebuilds the collections on the next lookup.
        scope.coroutineContext.cancelChildren()
        lock.withLock {
            mShowMap?.clear()
            mShowMap = null
            mCachePool?.clear()
            mCachePool = null
        }
    }

    /**
     * 从网络请求一条广告，加载成功后绑定回调
     */
    private suspend fun requestAdFromNet(
        activity: Activity,
        task: ActionTaskInfo,
        cb: SkyAdCallback?,
    ): FeedAdResult {
        // Requires a non-empty adPositionId on its own, apart from the check in getWelfareAd.
        val adPositionId = task.adPositionId?.takeIf { it.isNotEmpty() } ?: run {
            DzLog.e(TAG, "requestAdFromNet adPositionId is empty")
            return FeedAdResult.Empty
        }
        return suspendCancellableCoroutine<FeedAdResult> { cont ->
            val adWidth = ScreenUtil.getContentWidth(
                activity,
                BBaseMC.getPageMargin(),
                ScreenUtil.getScreenWidth()
            )
            // Width is the content width after page margins. Height is viewHeight converted from
            // dp, or 0 when unset, and the configured maximum is passed with it.
            val maxAdHeight = AdConfigData.getMaxAdHeight()
            val screenWidth = ScreenUtil.getScreenWidth()
            val adHeight = ScreenUtil.dp2px(activity, task.viewHeight ?: 0)
            AdManager.loadFeedAd(
                activity,
                adWidth,
                maxAdHeight,
                screenWidth,
                adHeight,
                null,
                adPositionId,
                170,
                task.blockConfigId ?: "",
                0,
                backgroundColor = ContextCompat.getColor(activity, R.color.common_FF181818),
                isDraw = false,
                videoMinDurationMs = task.adConfExt?.viewTime,
                rewardViewMinPainMs = task.urgeCoins,
                callback = object : AdActionListener {
                    // Captured when the listener is created, just before the load starts, so the
                    // tracked load cost covers the whole request.
                    private val startTime = System.currentTimeMillis()

                    override fun onAdSkip(ad: SkyAd?) {
                        // Ignores callbacks that arrive after a timeout has cancelled the wait or
                        // after the result is already set.
                        if (!cont.isActive) {
                            return
                        }
                        if (ad != null) {
                            trackEvent(
                                DzTrackEvents.get().adLoad()
                                    .withLoadSkyAd(ad)
                                    .withCostTime(System.currentTimeMillis() - startTime)
                                    .withSdkName(AdSourceUtil.getSdkName(ad))
                                    .withAdStyle(AdSourceUtil.getAdStyle(ad))
                                    .withAdExtra(ad.getAdExtra()),
                                170,
                                ad.getSlotId() ?: ""
                            )
                            // Successful loads get cb bound before the result is returned, so the
                            // caller does not need rebindCallback on this path.
                            bindCallback(ad, cb)
                            cont.resume(FeedAdResult.Success(ad))
                        } else {
                            // A skip with no ad object counts as Empty.
                            cont.resume(FeedAdResult.Empty)
                        }
                    }

                    override fun onAdLinkEvent(ad: SkyAd?, msg: String?, code: String?) {
                        if (!cont.isActive) {
                            return
                        }
                        DzLog.e(TAG, "requestAdFromNet onFail, adId:$adPositionId, code:$code, msg:$msg")
                        // Any link event before success counts as a failure and gives Empty.
                        cont.resume(FeedAdResult.Empty)
                    }

                    override fun onAdClick(ad: SkyAd?) {}

                    override fun onAdShow(ad: SkyAd?) {}

                    override fun onAdClose(ad: SkyAd?) {}

                    override fun onAdFinish(ad: SkyAd?) {}

                    override fun onSkyAdLoaded(info: SkyAdWrapper?) {}

                    override fun onSkyAdError(info: SkyAdWrapper?) {}

                    override fun onAdResume(ad: SkyAd?) {}

                    override fun onAdPause(ad: SkyAd?) {}
                },
            )
        }
    }

}
