/*
 * Coordinates a set of unlock-ad loaders for one video. bindData chooses loaders from the config
 * keys. tryToShowAd runs a price auction over cached ads in pickBestAd and either shows the winner
 * or asks every loader to load. Loader callbacks such as onAdReady, onLoadError, onAdShown,
 * onClose and onAdResult feed results back into this view model. Progress leaves through the
 * integer codes in adShowStatus and reloadStatus, while a delayed timeout task and a retry counter
 * capped by retryLimit decide when a failure is final. bindData must run first, because adConfig
 * and videoInfo are lateinit.
 */
package com.dz.business.video.unlock.ad

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.bean.sky.RewardCloseParams
import com.dz.business.base.data.AdRewardResult
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.ContinuousConfigVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.delegate.BaseDelegateVM
import com.dz.business.base.detail.DetailEvents
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.video.network.VideoNetwork
import com.dz.business.video.unlock.ad.loader.BaseUnlockAdLoader
import com.dz.business.video.unlock.ad.loader.UnlockAdCloseCallback
import com.dz.business.video.unlock.ad.loader.UnlockAdLoadCallback
import com.dz.business.video.unlock.ad.loader.interstitial.InterstitialUnlockAdLoader
import com.dz.business.video.unlock.ad.loader.reward.UnlockRewardAdLoader
import com.dz.business.video.unlock.ad.loader.wall.WallUnlockAdLoader
import com.dz.foundation.base.manager.task.Task
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.foundation.event.EventLiveData
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.sky.SkyAdWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as both the load callback and the close callback for the loaders it drives, so every
 * loader result returns through the overrides below.
 */
class UnlockAdVM : BaseDelegateVM(), UnlockAdLoadCallback, UnlockAdCloseCallback {
    companion object {
        private const val TAG = "unlock_video_ad"
    }
    /** 广告状态位 */
    private var pendingTag: String? = null
    /**
     * Only ever set to 1, by reloadAdAfterShow, after a show or a show failure.
     */
    val reloadStatus = EventLiveData<Int>()
    /**
     * 51 and 58 are the two values isAdShowLoading treats as waiting for an ad; the other values
     * are set at the show, close, report and error points below.
     */
    val adShowStatus = EventLiveData<Int>()

    /** 广告加载配置 */
    private var adRetryCount = 0 // 广告加载重试次数

    /**
     * Kept so that a new start, a final failure or a shown ad can cancel the pending timeout.
     */
    private var timeOutTask: Task? = null // 广告超时任务

    /**
     * Chapter from the latest tryToShowAd, reused by preloading, reloading, showing and the close
     * report.
     */
    private var chapterInfo: ChapterInfoVo? = null

    /** 广告加载器相关 */
    private val loaders = mutableSetOf<BaseUnlockAdLoader>()
    /**
     * Set by onAdShown, and cleared by showAd before a new show and by reset.
     */
    var showingAd: UnlockAdBean? = null
        private set

    /** 广告配置 */
    private lateinit var adConfig: AdConfigVo
    private lateinit var videoInfo: VideoInfoVo
    private var continuousConfig: ContinuousConfigVo? = null

    /**
     * 是否允许免广告解锁章节
     */
    var adFreeEnabled = true
        private set
    private var bookId = ""
    /**
     * Read on first access, which happens in the bindData log, so a later bindData with another
     * config keeps the first value.
     */
    val retryLimit by lazy { adConfig.getSingleTime() }

    /**
     * Loaders come from the keys of multiTypeAdId, and unknown keys are ignored; a null map leaves
     * loaders empty, so tryToShowAd reports a config error. Loaders from an earlier call are never
     * removed.
     */
    fun bindData(videoInfo: VideoInfoVo, adConfig: AdConfigVo, continuousConfig: ContinuousConfigVo?) {
        this.videoInfo = videoInfo
        this.adConfig = adConfig
        this.continuousConfig = continuousConfig
        bookId = videoInfo.bookId.orEmpty()
        adFreeEnabled = (adConfig.adFreeUnlock == 1)
        LogUtil.logDebug(TAG, "bindData bookId=$bookId retryLimit=$retryLimit adFreeUnlock=$adFreeEnabled")

        LogUtil.logDebug(TAG, "bindData preLoadNum=${adConfig.preLoadNum}")
        adConfig.multiTypeAdId?.keys?.forEach {
            when (it) {
                "AD_VIDEO" -> {
                    val rewardAdLoader = UnlockRewardAdLoader
                    // The preload count falls back to 1 when the config leaves it null.
                    rewardAdLoader.setPreLoadNum(adConfig.preLoadNum ?: 1)
                    loaders.add(rewardAdLoader)
                }
                "AD_WALL" -> loaders.add(WallUnlockAdLoader)
                "FULL_SCREEN_VIDEO" -> {
                    val interstitialUnlockAdLoader = InterstitialUnlockAdLoader
                    // Only the interstitial loader gets this view model as a callback here; the
                    // others receive it through init in loadAd.
                    interstitialUnlockAdLoader.setCallback(this)
                    loaders.add(interstitialUnlockAdLoader)
                }
            }
        }
    }

    /**
     * 尝试预加载广告
     */
    fun preloadAd(activity: Activity) {
        LogUtil.logDebug(TAG, "preload 准备预加载广告 adShowStatus=${adShowStatus.value}")
        // While a show is waiting on a load, tryToShowAd has already started loads, so preloading
        // is skipped.
        if (isAdShowLoading()) {
            LogUtil.logDebug(TAG, "preload 当前正在加载重试中 不需要继续加载")
            return
        }
        // One loader at 71 or holding an ad valid for this bookId blocks preloading for all
        // loaders.
        var shouldPreLoad = true
        loaders.forEach {
            if (it.unlockThreshold == 71) {
                LogUtil.logDebug(TAG, "${it.adType} 正在加载中，无需预加载")
                shouldPreLoad = false
            } else if (it.adBean?.isValid(activity, bookId) == true) {
                LogUtil.logDebug(TAG, "${it.adType} 有缓存且未过期的广告，无需预加载")
                shouldPreLoad = false
            }
            // Remove expired ad
            it.adBean?.also { ad ->
                if (!ad.isValid(activity, bookId)) {
                    it.onAdShown(activity, bookId)
                    LogUtil.logDebug(TAG, "${it.adType} 有缓存 过期的广告,清除广告缓存")
                }
            }
        }
        if (shouldPreLoad) {
            LogUtil.logInfo(TAG, "无可用缓存广告，开始预加载")
            loaders.forEach {
                loadAd(activity, chapterInfo, it, true)
            }
        }
    }

    /**
     * Reloads only the loaders that are not at 71 and report isAvailable(); unlike preloadAd, it
     * does not check cached ads itself.
     */
    fun reloadAds(activity: Activity) {
        LogUtil.logDebug(TAG, "reload")
        // 广告补位, 重新请求
        loaders.forEach {
            if (it.unlockThreshold != 71 && it.isAvailable()) {
                LogUtil.logDebug(TAG, "${it.adType} 广告补位，重新加载")
                loadAd(activity, chapterInfo, it, true)
            }
        }
    }

    /**
     * Maps loaderType 1, 2 and 3 to the reward, wall and interstitial loaders; for example, type 2
     * calls WallUnlockAdLoader.onAdStatusChanged(false). Any other type skips that reset but still
     * signals reloadStatus.
     */
    fun reloadAdAfterShow(bean: UnlockAdBean) {
        LogUtil.logDebug(TAG, "reloadAdAfterShow")
        // 广告补位, 重新请求
        val loader = when (bean.loaderType) {
            1 -> UnlockRewardAdLoader
            2 -> WallUnlockAdLoader
            3 -> InterstitialUnlockAdLoader
            else -> null
        }
        LogUtil.logDebug(TAG, "广告补位，重新请求")
        loader?.onAdStatusChanged(false)
        reloadStatus.value = 1
    }

    /**
     * A show failure counts toward the retry limit through handleShowError, then triggers the same
     * refill as a successful show.
     */
    override fun onAdFailed(ad: UnlockAdBean, code: Int, msg: String) {
        LogUtil.logDebug(TAG, "onShowError code=$code msg=$msg")
        handleShowError(code, msg)
        reloadAdAfterShow(ad)
    }

    /**
     * Holds the last message passed to handleShowError.
     */
    var errorMessage: String = ""
        private set

    /**
     * 重置
     */
    fun reset() {
        LogUtil.logDebug(TAG, "reset")
        loaders.forEach {
            it.reset()
        }

        // 释放正在显示的对象
        showingAd = null
    }

    /**
     * 页面回到前台：有等待展示的解锁且已有可用广告时，直接展示
     */
    fun resumeAd() {
        LogUtil.logDebug(TAG, "resumeAd")
        if (!isAdShowLoading()) return
        LocalActivityMgr.topActivity?.let { activity ->
            pickBestAd(activity)?.let { showAd(activity, it, pendingTag) }
        }
    }

    /**
     * Set true when the timeout task fires; cleared when a timeout starts, is cancelled or is
     * reset.
     */
    private var timeoutFlag: Boolean = false

    /***
     * iaa奖励
     */
    fun awardReport(code: Int, adFreeUnlock: Boolean? = false, unlockBan: String? = null) {
        LogUtil.logDebug(TAG, "awardReport")
        val needReport = when (code) {
            10, 11, 12, 3, 4 -> true

            else -> false
        }
        val isLastNoAward = needReport && adFreeUnlock != true && continuousConfig?.iaaCoin == 1
        val maxEcpm = UnlockRewardAdLoader.peekMaxEcpmFen()
        VideoNetwork.instance.getOperateReport()
            .withAdClosed(
                adConfig.operationId ?: 0,
                bookId,
                if (continuousConfig != null) 1 else 0,
                chapterInfo?.chapterIndex,
                code,
                continuousConfig?.continuousPointId,
                continuousConfig?.extraGift,
                iaaCoin = continuousConfig?.iaaCoin,
                iaaCoinNum = if (isLastNoAward) continuousConfig?.iaaCoinNum?.plus(1) else null,
                extra = if (needReport) unlockBan else null,
                ccm = if (needReport) maxEcpm else null
            )
            .onSuccess {
                it.data?.run {
                    if (status == 1) {
                        LogUtil.logDebug(TAG, "广告播放完成，上报成功")
                        continuousConfig?.iaaCoin = iaaCoin
                        continuousConfig?.nextCoin = nextCoin
                        continuousConfig?.lastCoin = coin
                        // The counter grows by one when the server returns iaaCoin 1 with a coin;
                        // otherwise it drops to zero.
                        if (iaaCoin == 1 && coin != null) {
                            continuousConfig?.let {
                                it.iaaCoinNum += 1
                            }
                        } else {
                            continuousConfig?.iaaCoinNum = 0
                        }
                        if (adFreeUnlock == true) {
                            adShowStatus.value = 59
                        } else {
                            adShowStatus.value = 54
                        }
                    } else {
                        LogUtil.logDebug(TAG, "广告播放完成，上报失败: ${it.msg}")
                        adShowStatus.value = 56
                    }
                }
            }
            .onError {
                LogUtil.logDebug(TAG, "广告播放完成，上报失败: ${it.message}")
                adShowStatus.value = 56
            }
            .request()
    }

    /**
     * 在未过期的缓存广告中竞价，选出价格最高的广告
     */
    private fun pickBestAd(context: Context): UnlockAdBean? {
        LogUtil.logDebug(TAG, "开始进行广告竞价")
        val list = mutableListOf<UnlockAdBean>()
        var bestPrice = 0.0
        var winner: BaseUnlockAdLoader? = null
        // Joins the uid, current millis and a random int, so every tracking event from one auction
        // shares one id.
        val biddingId = AppSettings.getUid() +
                "_${System.currentTimeMillis()}_${RandomUtils.randomInt(999, 100)}"
        loaders.forEach { loader ->
            val bean = loader.adBean
            if (bean != null && bean.isValid(context)) {
                list.add(bean)
                LogUtil.logDebug(TAG, "${loader.adType} 价格：${bean.price}元/千次")
                if (bean.price > bestPrice) {
                    bestPrice = bean.price
                    winner = loader
                }
            } else {
                LogUtil.logDebug(TAG, "${loader.adType} 缓存广告为空或已过期")
            }
        }
        LogUtil.logDebug(TAG, "广告竞价结果:${winner?.adType}, 是否进行了竞价:${list.size > 1}")
        // Every valid candidate is tracked; a lone candidate gets the first label, otherwise the
        // winner gets the second and the rest the third.
        list.forEach {
            val bidResult = when {
                list.size <= 1 -> "未竞价"
                winner?.adBean == it -> "成功"
                else -> "失败"
            }
            DzTrackEvents.getInstance()
                .adResponse()
                .withOriginAd(it.originAd)
                .withBidding(list.size > 1)
                .withBiddingId(biddingId)
                .withBidResult(bidResult)
                .withAdPosition(103)
                .withAdType(
                    when (it.loaderType) {
                        1 -> 20
                        2 -> 60
                        3 -> 40
                        else -> null
                    }
                )
                .withAdSotId(it.adPositionId)
                .withUserTactics(adConfig.userTacticsVo)
                .withBookId(videoInfo.bookId)
                .withBookName(videoInfo.bookName)
                .withChapterId(chapterInfo?.chapterId)
                .withChapterName(chapterInfo?.chapterName)
                .withChapterIndex(chapterInfo?.chapterIndex)
                .track()
        }
        // Null when no loader holds a valid ad priced above 0.
        return winner?.adBean
    }

    private fun reportTrafficReachEvent() {
        adConfig.multiTypeAdId?.let {
            // Reports only when exactly one ad type is configured, using that entry's ad id at
            // position 103.
            if (it.size == 1) {
                val adId = it.entries.first().value
                LogUtil.logDebug(TAG, "senADTrafficReachEvent 解锁广告触发 上报流量请求事件埋点 pos=103 adId=$adId")
                AdManager.reportTrafficReach(
                    103,
                    adId,
                    adConfig.blockConfigId
                )
            }
        }
    }

    /**
     * A first attempt resets showIndex (null becomes 0), reports traffic and starts the timeout.
     * Retries skip all three, so the timeout keeps counting from the first attempt. With no cached
     * ad, only the first attempt sets 51 and pendingTag; retries rely on the 58 that
     * handleShowError set.
     */
    fun tryToShowAd(
        activity: Activity,
        chapterInfo: ChapterInfoVo?,
        isRetry: Boolean = false,
        showIndex: Int? = null,
        tag: String? = null
    ) {
        LogUtil.logDebug(
            TAG,
            "tryToShowAD adRetryCount=$adRetryCount retry=$isRetry"
        )
        this@UnlockAdVM.chapterInfo = chapterInfo
        LogUtil.logDebug(TAG, "multiTypeAdId=${adConfig.multiTypeAdId}")
        // 广告上报 非重试的情况
        if (!isRetry) {
            this@UnlockAdVM.showIndex = showIndex ?: 0
            reportTrafficReachEvent()
        }
        // Returns before the timeout starts; the error still counts toward the retry limit, and an
        // error event is posted.
        if (loaders.isEmpty()) {
            LogUtil.logError(TAG, "广告加载器为空，请检查 AdConfigVo multiTypeAdId")
            handleShowError(-1, "广告配置为空")
            DetailEvents.get().getErrorEvent().post(AdRewardResult(0, "解锁广告配置为空", isSuccess = false))
            return
        }
        // 启动超时任务
        if (!isRetry) {
            startTimeOutTask(adConfig)
        }
        val best = pickBestAd(activity)
        if (best != null) {
            // 展示广告
            showAd(activity, best, tag)
        } else {
            LogUtil.logDebug(TAG, "当前无广告可以展示，重新加载全部广告")
            if (!isRetry) {
                adShowStatus.value = 51
                pendingTag = tag
            }
            loaders.forEach {
                this@UnlockAdVM.loadAd(activity, chapterInfo, it, false)
            }
        }

    }

    /**
     * Setting 57 before the show makes isAdShowLoading false, so a racing onAdReady or resumeAd
     * cannot start a second show.
     */
    fun showAd(activity: Activity, bean: UnlockAdBean, tag: String? = null) {
        LogUtil.logDebug(TAG, "showAd")
        adShowStatus.value = 57
        showingAd = null
        bean.show(activity, chapterInfo, adConfig, this, showIndex, tag)
        pendingTag = null
    }

    /**
     * Set by each non-retry tryToShowAd, passed to show, and used as the report code in
     * awardReport.
     */
    private var showIndex = 0

    private var watchDogIsRunning = false

    /**
     * 启动超时任务
     */
    private fun startTimeOutTask(vo: AdConfigVo) {
        val timeOut = vo.getAdLoading() ?: 0
        LogUtil.logDebug(TAG, "startTimeOutTask watchDogIsRunning=${watchDogIsRunning} timeout=$timeOut")
        if (timeOut > 0) {
            cancelTimeOutTask()
            LogUtil.logDebug(TAG, "启动广告loading超时任务，超时时间${timeOut}秒")
            timeoutFlag = false
            timeOutTask = TaskManager.delayTask(timeOut * 1000L) {
                LogUtil.logDebug(TAG, "广告loading超时")
                timeoutFlag = true
                handleShowError(ErrorCode.SKY_TIME_OUT_ERROR.code, "广告loading超时")
            }
        } else {
            LogUtil.logDebug(TAG, "超时时间为0，不启动超时任务")
            cancelTimeOutTask()
        }
    }

    /**
     * 取消超时任务
     */
    private fun cancelTimeOutTask() {
        LogUtil.logDebug(TAG, "cancelTimeOutTask")
        timeOutTask?.let {
            LogUtil.logDebug(TAG, "取消广告超时任务")
            it.cancel()
            timeoutFlag = false
        }
    }

    /**
     * The timeout is cancelled right after 52 is set, so it cannot later overwrite the shown state
     * with 53; then the loader is refilled.
     */
    override fun onAdShown(ad: UnlockAdBean) {
        LogUtil.logDebug(TAG, "onShow")
        DetailEvents.get().getAdStateEvent().post(Pair("解锁激励广告", false))
        showingAd = ad
        adShowStatus.value = 52
        cancelTimeOutTask()
        reloadAdAfterShow(ad)
    }

    /**
     * 广告显示中状态
     */
    private fun isAdShowLoading(): Boolean {
        LogUtil.logDebug(
            TAG,
            "adShowStatusIsLoading ${adShowStatus.value}"
        )
        return adShowStatus.value == 51 || adShowStatus.value == 58
    }

    /**
     * 是否所有加载器都已结束加载
     */
    private fun allLoadersFinish(): Boolean {
        val allFinish = !loaders.any { it.unlockThreshold == 71 }
        LogUtil.logDebug(TAG, "allLoadersFinish allFinish=$allFinish")
        return allFinish
    }

    /**
     * Example with retryLimit 2: the first two failures set 58 and raise the count to 1, then 2;
     * the third is final. A timeout code is final at once. This method starts no load itself, so a
     * retry needs another tryToShowAd call.
     */
    private fun handleShowError(code: Int, msg: String) {
        errorMessage = msg
        LogUtil.logDebug(TAG, "onShowError，cod=$code  errorMsg：$errorMessage adRetryCount=$adRetryCount")
        if (code == ErrorCode.SKY_TIME_OUT_ERROR.code) {
            adShowStatus.value = 53 // 直接超时，不重试了
            resetTimeOutState()
        } else if (adRetryCount < retryLimit) {
            adShowStatus.value = 58
            adRetryCount++
        } else {
            cancelTimeOutTask()
            resetTimeOutState()
            adShowStatus.value = 53
            DetailEvents.get().getErrorEvent().post(AdRewardResult(0, "广告加载失败", isSuccess = false))
        }
    }

    private fun resetTimeOutState() {
        timeoutFlag = false
        adRetryCount = 0
    }

    /**
     * The timeout is passed to the loader in milliseconds. An exception marks the loader 73, so
     * allLoadersFinish stops waiting on it, and the failure is routed through onLoadError.
     */
    private fun loadAd(
        activity: Activity,
        chapterInfo: ChapterInfoVo?,
        loader: BaseUnlockAdLoader,
        isPreload: Boolean
    ) {
        LogUtil.logDebug(TAG, "loadAD loadStatus=${loader.unlockThreshold} isPreload=$isPreload")
        try {
            if (loader.unlockThreshold != 71) {
                val timeout = adConfig.getAdLoading()?.let { it * 1000L } ?: 0L
                loader.init(activity, adConfig, videoInfo, chapterInfo, this, isPreload, timeout)
            } else {
                LogUtil.logDebug(TAG, "${loader.adType} 正在加载中")
            }
        } catch (e: Exception) {
            LogUtil.logError(TAG, "${loader.adType} 广告加载异常 ${e.message}")
            LogUtil.printStackTrace(e)
            loader.unlockThreshold = 73
            onLoadError(-1, e.message ?: "")
        }
    }

    /**
     * Synchronized against onAdReady. One loader failing while others are still at 71 is ignored;
     * only when every loader has finished during a wait is a failure recorded, on the main thread.
     */
    override fun onLoadError(code: Int, msg: String) {
        synchronized(this) {
            LogUtil.logError(
                TAG,
                "onLoadError，" +
                        "code:$code, msg：$msg, 当前线程：${Thread.currentThread().name}"
            )
            if (isAdShowLoading() && allLoadersFinish()) {
                viewModelScope.launch(Dispatchers.Main) {
                    LogUtil.logError(TAG, "所有广告都加载失败")
                    handleShowError(-1, "所有广告都加载失败")
                }
            }
        }
    }

    /**
     * postValue can be called from any thread. An unfinished view sets 55, and a finished one
     * reports using showIndex as the code.
     */
    override fun onClose(complete: Boolean) {
        LogUtil.logDebug(
            TAG,
            "onClose complete=$complete"
        )
        DetailEvents.get().getAdStateEvent().post(Pair("解锁激励广告", true))
        if (!complete) {
            LogUtil.logDebug(TAG, "广告被关闭，但没有观看完")
            adShowStatus.postValue(55)
        } else {
            awardReport(showIndex)
        }
    }

    /**
     * Same as onClose, except the tag goes into the report's extra field as unlockBan.
     */
    override fun onAdResult(complete: Boolean, tag: String?) {
        LogUtil.logDebug(
            TAG,
            "onClose complete=$complete"
        )
        DetailEvents.get().getAdStateEvent().post(Pair("解锁激励广告", true))
        if (!complete) {
            LogUtil.logDebug(TAG, "广告被关闭，但没有观看完")
            adShowStatus.postValue(55)
        } else {
            awardReport(showIndex, unlockBan = tag)
        }
    }

    /**
     * Prefers the reward loader's cached ad over the one that just arrived whenever it holds any
     * ad, regardless of price. The wait check is repeated on the main thread because a show may
     * start in between. With no top activity, the result counts as a failure.
     */
    override fun onAdReady(adBean: UnlockAdBean) {
        LogUtil.logDebug(
            TAG,
            "onLoadSuccess"
        )
        synchronized(this) {
            val ad =
                loaders.filterIsInstance<UnlockRewardAdLoader>().firstOrNull()?.adBean ?: adBean
            resetTimeOutState()
            LogUtil.logDebug(TAG, "${ad.loaderName} onLoadSuccess，当前线程：${Thread.currentThread().name}")
            val duration = ad.expiresTime() - System.currentTimeMillis()
            LogUtil.logDebug(TAG, "${ad.loaderName} ${duration}ms后过期")
            if (isAdShowLoading()) {
                viewModelScope.launch(Dispatchers.Main) {
                    if (!isAdShowLoading()) return@launch
                    LocalActivityMgr.topActivity?.also { activity ->
                        LogUtil.logDebug(
                            TAG,
                            "${ad.loaderName} 实时请求后直接展示。价格：${ad.price}元/千次"
                        )
                        showAd(activity, ad, pendingTag)
                    } ?: also {
                        LogUtil.logError(TAG, "activity为空，无法展示广告")
                        handleShowError(-1, "activity为空，无法展示广告")
                    }
                }
            }
        }
    }

    /**
     * Calls onAdShown with the current bookId on every loader, unconditionally.
     */
    fun clearUnavailableAd(activity: Activity) {
        LogUtil.logDebug(TAG, "try clearUnavailableAd bookId=$bookId")
        loaders.forEach {
            LogUtil.logDebug(TAG, "${it.adType} 尝试清除过期/bookId不符的缓存广告")
            it.onAdShown(activity, bookId)
        }
    }

    /**
     * These remaining callbacks do nothing in this view model.
     */
    override fun onAdLoaded(sky: SkyAdWrapper?) {}

    override fun onAdRendered(sky: SkyAdWrapper?) {}

    override fun onStartLoad() {}

    override fun onAdClicked(ad: UnlockAdBean) {}

    override fun onRewardClose(ad: UnlockAdBean, params: RewardCloseParams?) {}

    override fun onAdClosed(ad: UnlockAdBean) {}
}
