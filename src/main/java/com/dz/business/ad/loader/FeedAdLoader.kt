/*
 * Keeps a pool of feed ads for one ad slot, loaded through AdManager and refilled one request at a
 * time until it reaches the requested size. preloadFeedAd sets the pool size and attribution
 * source, claims the loading flag and calls loadAd. Each request gets its own listener from
 * createLoadCallback; on success that listener caches the ad and chains another loadAd while the
 * pool is short, and on failure it may retry. showFeedAd picks the highest-eCPM valid ad through
 * selectMaxValidAd, removes it from the pool and attaches bindCallback's listener, which forwards
 * events to the business callback and reports tracking events. clear destroys pooled ads and
 * releases the loading flag.
 */
package com.dz.business.ad.loader

import android.app.Activity
import android.content.Context
import com.dz.business.base.ad.callback.FeedAdLoadCallback
import com.dz.business.base.ad.callback.SkyAdCallback
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.track.events.sensor.PositionName
import com.dz.business.track.events.sensor.SourcePage
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.sky.AdSourceUtil
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import java.util.HashSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.ranges.coerceAtLeast

/**
 * 信息流广告队列加载器（有缓存池）。
 *
 * 负责加载、缓存、选取、显示、清理以及按 Activity 生命周期回收。
 */
internal class FeedAdLoader(
  private val adId: String,
  private val retryEnabled: Boolean = false,
) {

  private val logTag: String = "FeedAdLoader"

  // =========================================================================
  // 内部状态
  // =========================================================================

  /** 广告缓存池，按 LinkedQueue 存储 */
  private val adCache: ConcurrentLinkedQueue<SkyAd> = ConcurrentLinkedQueue()

  /** 连续失败次数，达到 [maxFailCount] 时停止重试 */
  @Volatile
  private var failCount = 0

  /**
   * 是否正在加载中，避免重复请求
   */
  private val loading = AtomicBoolean(false)

  /** 缓存队列最大容量，默认 1 */
  @Volatile
  private var maxCacheSize = 1

  /** 已注册生命周期回调的 Activity 哈希集合，避免重复注册 */
  private val registeredActivities = HashSet<Int>()

  /**
   * preloadFeedAd and every successful load reset failCount to 0, and maxFailCount is 1, so a load
   * chain retries at most once. The first failure raises failCount to 1 and reloads; the second
   * failure finds 1 >= 1 and reports onAdError.
   */
  private val maxFailCount = 1

  /**
   * Overwritten by every preloadFeedAd call, including calls later rejected as busy or full. The
   * load listener reads it when it reports adResponse, so a response is attributed to the latest
   * source, not necessarily the one that started its request.
   */
  private var loadSource = ""

  /**
   * 绑定 SkyAdCallback 广告事件回调
   *
   * 将 SDK 层的广告事件（点击、展示、关闭等）转发到 [SkyAdCallback] 业务回调，并上报埋点。
   *
   * @param feedAd 已加载的信息流广告对象
   * @param skyCallback 广告事件回调，可为 null
   */
  private fun bindCallback(feedAd: SkyAd, skyCallback: SkyAdCallback?) {
    // Only ads carrying dzFeedSky get an interaction listener. Otherwise showFeedAd still returns
    // the ad, but no events are forwarded and only an error is logged.
    feedAd.dzFeedSky?.let { feedSky ->
      AdManager.bindFeedInteraction(
        false,
        feedAd,
        feedSky,
        object : AdActionListener {

          override fun onAdClick(skyAd: SkyAd?) {
            LogUtil.logDebug(logTag, "FeedAd-onClick feedAd=$skyAd")
            skyCallback?.onAdClicked(skyAd)
            skyAd?.let {
              val endTime = System.currentTimeMillis()
              // timeSpent runs from loadTime, which the load listener stamps when the ad arrives.
              // The one-argument trackWithRequest called here is this class's member extension.
              DzTrackEvents.adClose().adClick().withClickSkyAd(it).withTimeSpent(endTime - it.loadTime)
                .withShowStyles(AdSourceUtil.getShowStyles(it))
                .withAdClickType(AdSourceUtil.getAdClickType(it)).withBlockConfigId(it.blockConfigId)
                .trackWithRequest(it.requestPosition)
            }
          }

          override fun onAdShow(skyAd: SkyAd?) {
            LogUtil.logDebug(logTag, "FeedAd-onShow feedAd=$skyAd")
            skyCallback?.onAdShow(skyAd)
            val showTime = System.currentTimeMillis()
            skyAd?.let {
              // showTime and shown are written on the ad before tracking, and onAdClose later
              // computes the display duration from showTime. adVideoEndTime here is measured
              // against the showTime just captured, so it is close to zero; timeSpent runs from
              // readyTime.
              it.showTime = showTime
              it.shown = true
              DzTrackEvents.adClose().adShow().withShowSkyAd(it)
                .withAdVideoEndTime(System.currentTimeMillis() - showTime)
                .withTimeSpent(System.currentTimeMillis() - it.readyTime)
                .withShowStyles(AdSourceUtil.getShowStyles(it))
                .withAdClickType(AdSourceUtil.getAdClickType(it)).withBlockConfigId(it.blockConfigId)
                .trackWithRequest(it.requestPosition)
            }
          }

          override fun onAdClose(skyAd: SkyAd?) {
            skyAd?.let {
              val endTime = System.currentTimeMillis()
              // Example: loaded at 1000, shown at 4000, closed at 9000 gives adShowTime and
              // adVideoEndTime 5000, and timeSpent 8000. The close event is reported before the
              // business callback is notified.
              DzTrackEvents.adClose().adClose().withSkyAd(it).withAdShowTime(endTime - it.showTime)
                .withAdVideoEndTime(endTime - it.showTime).withTimeSpent(endTime - it.loadTime)
                .withAdClickType(AdSourceUtil.getAdClickType(it)).withBlockConfigId(it.blockConfigId)
                .withShowStyles(AdSourceUtil.getShowStyles(it))
                .trackWithRequest(it.requestPosition)
            }
            skyCallback?.onAdClose(skyAd)
          }

          override fun onAdSkip(skyAd: SkyAd?) {
            // The SDK's skip event is forwarded to the business callback as onAdExposed.
            skyCallback?.onAdExposed(skyAd)
          }

          override fun onAdReward(skyAd: SkyAd?) {
            super.onAdReward(skyAd)
            skyCallback?.onAdRewarded(skyAd)
          }

          override fun onAdLinkEvent(skyAd: SkyAd?, msg: String?, code: String?) {
            // code "4001" becomes 4001, and a null or non-numeric code becomes -1. A null msg is
            // passed as an empty string.
            skyCallback?.onFailed(code?.toIntOrNull() ?: -1, msg.orEmpty())
          }

          override fun onAdFinish(skyAd: SkyAd?) {
          }

          override fun onSkyAdLoaded(adWrapper: SkyAdWrapper?) {
          }

          override fun onSkyAdError(adWrapper: SkyAdWrapper?) {
          }

          override fun onAdPause(skyAd: SkyAd?) {
          }

          override fun onAdResume(skyAd: SkyAd?) {
          }

        })

    } ?: run {
      LogUtil.logError(logTag, "bindCallback feedAd.mDzFeedSky is null")
    }
  }

  /**
   * 清空队列缓存
   *
   * 销毁所有缓存广告并重置加载状态为 false。
   */
  fun clear() {
    while (true) {
      // poll returns null once the queue is empty, which ends the loop; each ad taken out is
      // destroyed.
      val ad = adCache.poll() ?: break
      ad.destroy()
    }
    // Reset unconditionally, so the next preloadFeedAd can claim the flag even if a request is
    // still outstanding.
    this.loading.set(false)
    LogUtil.logDebug(logTag, "FeedAdLoader clear")
  }

  // =========================================================================
  // 私有工具方法
  // =========================================================================

  /**
   * 生成请求 ID
   *
   * 格式：`{语言}_{毫秒时间戳}_{随机数}`。
   *
   * @return 请求 ID 字符串
   */
  private fun createRequestId() =
    "${AppSettings.instance.uid}_${System.currentTimeMillis()}_${RandomUtils.randomInt(999, 100)}"

  /**
   * Builds a listener for a single request that captures every load parameter, so both the success
   * and failure paths can call loadAd again with identical arguments. A loaded ad is handled in
   * onAdSkip and a failed load in onAdLinkEvent.
   */
  private fun createLoadCallback(
    adId: String,
    activity: Activity,
    position: Int,
    requestId: String,
    positionName: PositionName,
    sourcePage: SourcePage,
    width: Int?,
    height: Int?,
    retry: Boolean,
    imageWidth: Int?,
    imageHeight: Int?,
    minWidth: Int?,
    minHeight: Int?,
    scene: String?,
    sceneTag: String?,
    extra: String?,
    userTactics: UserTacticsVo?,
    callback: FeedAdLoadCallback?
  ): AdActionListener = object : AdActionListener {
    // Taken when the listener is built, right before AdManager.loadFeedAd is called, so timeSpent
    // in adResponse covers request to response.
    val startTime = System.currentTimeMillis()
    var endTime: Long = 0

    // At load time, show and click events only log.
    override fun onAdShow(skyAd: SkyAd?) {
      LogUtil.logDebug(logTag, "load onClick feedAd=$skyAd")
    }

    override fun onAdReward(skyAd: SkyAd?) {
      super.onAdReward(skyAd)
    }

    override fun onAdClose(skyAd: SkyAd?) {
    }

    override fun onAdFinish(skyAd: SkyAd?) {
    }

    override fun onSkyAdLoaded(adWrapper: SkyAdWrapper?) {
    }

    override fun onSkyAdError(adWrapper: SkyAdWrapper?) {
    }

    override fun onAdPause(skyAd: SkyAd?) {
    }

    override fun onAdResume(skyAd: SkyAd?) {
    }

    override fun onAdClick(skyAd: SkyAd?) {
      LogUtil.logDebug(logTag, "load onShow feedAd=$skyAd")
    }

    override fun onAdSkip(skyAd: SkyAd?) {
      // Released before the null check, so a null result does not block later preloads.
      loading.set(false)
      if (skyAd == null) return // 广告为空时直接返回，避免空指针
      // A success restores the single retry for later loads in the same chain.
      failCount = 0
      endTime = System.currentTimeMillis()
      // loadTime set here is later read by bindCallback to compute click and close durations.
      skyAd.loadTime = endTime
      skyAd.position = position

      DzTrackEvents.adClose().adResponse().withSkyAd(skyAd).withTimeSpent(endTime - startTime)
        .withShowStyles(AdSourceUtil.getShowStyles(skyAd)).withLoadOrigin(loadSource).withBlockConfigId(scene)
        .withUserTactics(userTactics).trackWithRequest(position)

      val hostActivity = activity
      // An ad that arrives after its Activity is finishing or destroyed is destroyed, not cached.
      // onAdLoaded is not called and the chain stops.
      if (hostActivity.isFinishing || hostActivity.isDestroyed) {
        skyAd.destroy()
      } else {
        // The ad is cached before onAdLoaded, so a callback that immediately calls showFeedAd can
        // find it.
        adCache.offer(skyAd)
        callback?.onAdLoaded(adId, skyAd)
        registerLifecycle(hostActivity)
        LogUtil.logDebug(logTag, "cache success size=${adCache.size}/$maxCacheSize ,loadedCallBack = ${callback?.hashCode()},requestId=$requestId")
        failCount = 0
        // Example: preLoadNum 3 sets maxCacheSize to 3. The first success leaves size 1, so
        // another load starts; size 2 starts another; at size 3 the chain stops.
        if (adCache.size < maxCacheSize) {
          loadAd( // 缓存未满则继续预加载
            activity = hostActivity,
            position = position,
            positionName = positionName,
            sourcePage = sourcePage,
            width = width,
            height = height,
            retry = retry,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            minWidth = minWidth,
            minHeight = minHeight,
            blockSceneConfigId = scene,
            sceneTag = sceneTag,
            extra = extra,
            userTactics = userTactics,
            callback = callback
          )
        }
      }
    }

    override fun onAdLinkEvent(skyAd: SkyAd?, code: String?, message: String?) {
      // A failure also releases the flag, so the retry below runs without holding it.
      loading.set(false)
      endTime = System.currentTimeMillis()

      // The third listener argument, message, is reported as the error code and also passed as the
      // error text to onAdError.
      DzTrackEvents.adClose().adResponse().withSkyAd(skyAd).withTimeSpent(endTime - startTime)
        .withLoadOrigin(loadSource).withAdErrorCode(message).withBlockConfigId(scene).withUserTactics(userTactics)
        .trackWithRequest(position)

      // With retry true: first failure (failCount 0) reloads, second failure (failCount 1) reports
      // onAdError. With retry false, the else branch reports the error at once.
      if (failCount >= maxFailCount) {
        callback?.onAdError(adId, message.orEmpty())
        LogUtil.logDebug(logTag, "load fail reach maxFailCount=$maxFailCount, stop retrying")
      } else if (retry) {
        failCount++
        LogUtil.logDebug(logTag, "load fail count=$failCount code=$message")
        loadAd(
          activity = activity,
          position = position,
          positionName = positionName,
          sourcePage = sourcePage,
          width = width,
          height = height,
          retry = retry,
          imageWidth = imageWidth,
          imageHeight = imageHeight,
          minWidth = minWidth,
          minHeight = minHeight,
          blockSceneConfigId = scene,
          sceneTag = sceneTag,
          extra = extra,
          userTactics = userTactics,
          callback = callback
        )
      } else {
        callback?.onAdError(adId, message.orEmpty())
      }
    }
  }

  /**
   * 从 SkySDK 加载广告的内部实现（不检查缓存池上限）
   *
   * 供预加载、缓存未满时的补充加载以及失败重试使用。
   */
  private fun loadAd(
    activity: Activity,
    position: Int,
    positionName: PositionName,
    sourcePage: SourcePage,
    width: Int?,
    height: Int?,
    retry: Boolean,
    imageWidth: Int?,
    imageHeight: Int?,
    minWidth: Int?,
    minHeight: Int?,
    blockSceneConfigId: String?,
    sceneTag: String?,
    extra: String?,
    userTactics: UserTacticsVo?,
    callback: FeedAdLoadCallback?
  ) {
    // A fresh id is made for every request, including retries and chained loads. The same id goes
    // to the SDK and to the listener's log.
    val reqId = createRequestId()
    // Null size arguments are passed to the SDK as 0, and feed video is requested muted.
    AdManager.loadFeedAd(
      activity = activity,
      skySizeWidth = imageWidth ?: 0,
      skySizeHeight = imageHeight ?: 0,
      templateWidth = minWidth ?: 0,
      templateHeight = minHeight ?: 0,
      null,
      adId = adId,
      null,
      bcids = blockSceneConfigId,
      0,
      -1,
      0,
      false,
      false,
      requestId = reqId,
      feedVideoMuted = true,
      scenesName = sceneTag,
      callback = createLoadCallback(
        adId = adId,
        activity = activity,
        position = position,
        requestId = reqId,
        positionName = positionName,
        sourcePage = sourcePage,
        width = width,
        height = height,
        retry = retry,
        imageWidth = imageWidth,
        imageHeight = imageHeight,
        minWidth = minWidth,
        minHeight = minHeight,
        scene = blockSceneConfigId,
        sceneTag = sceneTag,
        extra = extra,
        userTactics = userTactics,
        callback = callback
      )
    )
  }

  // =========================================================================
  // 公开 API
  // =========================================================================

  /**
   * 获取当前缓存队列大小
   */
  val cacheSize: Int get() = adCache.size

  /**
   * 从缓存池中取出一条可用广告并绑定事件回调
   *
   * 内部调用 [selectMaxValidAd] 选取最高ECPM的有效广告。
   *
   * @param context 上下文
   * @param skyCallback 广告事件回调
   * @return 取出的广告对象，无可用广告返回null
   */
  fun showFeedAd(context: Context, skyCallback: SkyAdCallback?): SkyAd? {
    // Selection also removes and destroys invalid ads, so the pool can shrink even when null is
    // returned.
    val selected = selectMaxValidAd(context, adCache) ?: run {
      LogUtil.logDebug(logTag, "showFeedAd 无缓存广告")
      return null
    }
    // Removed so the same ad is not handed out twice. showFeedAd does not refill the pool; another
    // preloadFeedAd call is needed for that.
    adCache.remove(selected)
    LogUtil.logDebug(logTag,
      "getFeedAd success ecpm=${selected.ecpm} expireLeft=${AdSourceUtil.getExpireLeft(selected)} " +
            "缓存剩余=${adCache.size}/$maxCacheSize"
    )
    bindCallback(selected, skyCallback)
    return selected
  }

  /**
   * 预加载信息流广告
   *
   * 检查缓存池容量，未满时通过 [loadAd] 发起加载。
   * 加载成功后自动入池并注册生命周期回调，失败按 [retry] 标志决定是否重试。
   *
   * @param activity 宿主 Activity
   * @param position 广告位置索引
   * @param positionName 内部广告位名称
   * @param sourcePage 来源页面
   * @param width 期望宽度
   * @param height 期望高度
   * @param retry 是否允许失败重试
   * @param imageWidth 渲染宽度
   * @param imageHeight 渲染高度
   * @param minWidth 最小宽度
   * @param minHeight 最小高度
   * @param scene 场景标识，调用方直接传入
   * @param sceneTag 场景标签
   * @param extra 扩展信息
   * @param preLoadNum 目标缓存池容量，超过 1 表示预加载多条
   * @param delayMs 延迟加载毫秒数（暂未使用）
   * @param latestLoadSource 加载来源标识，用于埋点归因
   * @param userTactics 用户策略
   * @param callback 加载结果回调
   */
  fun preloadFeedAd(
    activity: Activity,
    position: Int,
    positionName: PositionName,
    sourcePage: SourcePage,
    width: Int? = 0,
    height: Int? = 0,
    retry: Boolean = true,
    imageWidth: Int? = 0,
    imageHeight: Int? = 0,
    minWidth: Int? = 0,
    minHeight: Int? = 0,
    scene: String? = null,
    sceneTag: String? = null,
    extra: String? = null,
    preLoadNum: Int? = 1,
    delayMs: Long? = null,
    latestLoadSource: String? = "",
    userTactics: UserTacticsVo?,
    callback: FeedAdLoadCallback? = null,
  ) {
    // A finishing or destroyed Activity returns before any state changes, so maxCacheSize and
    // loadSource stay as they were.
    if (activity.isFinishing || activity.isDestroyed) {
      LogUtil.logDebug(logTag, "preloadFeedAd activity 已销毁，return")
      return
    }
    LogUtil.logDebug(logTag, "preloadFeedAd maxCacheSize=$maxCacheSize preLoadNum=$preLoadNum latestLoadSource=$loadSource")

    // null or values below 1 become 1; for example, 0 becomes 1 and 3 stays 3. This is set before
    // the busy check, so a running chain picks up the new target when its next ad arrives.
    maxCacheSize = (preLoadNum ?: 1).coerceAtLeast(1)
    loadSource = latestLoadSource ?: "" // 更新加载数据来源用于打点归因
    // Only one caller can move the flag from false to true; a concurrent call returns here.
    if (!this.loading.compareAndSet(false, true)) {
      LogUtil.logDebug(logTag, "preloadFeedAd 正在加载中，忽略本次请求")
      return
    }

    // A full pool releases the flag it just claimed, so later calls are not blocked.
    if (adCache.size >= maxCacheSize) {
      LogUtil.logDebug(logTag, "preloadFeedAd 缓存已满 size=${adCache.size}")
      this.loading.set(false)
      return
    }

    LogUtil.logDebug(logTag, "preloadFeedAd start adId=$adId cacheSize=${adCache.size}/$maxCacheSize")
    // Each new chain starts with its single retry available.
    failCount = 0
    loadAd(
      activity = activity,
      position = position,
      positionName = positionName,
      sourcePage = sourcePage,
      width = width,
      height = height,
      retry = retry,
      imageWidth = imageWidth,
      imageHeight = imageHeight,
      minWidth = minWidth,
      minHeight = minHeight,
      blockSceneConfigId = scene,
      sceneTag = sceneTag,
      extra = extra,
      userTactics = userTactics,
      callback = callback
    )

  }

  // =========================================================================
  // 生命周期回收
  // =========================================================================

  /**
   * 注册 Activity 生命周期回调
   *
   * 同一 Activity 重复注册会跳过。
   *
   * @param activity 宿主 Activity
   */
  private fun registerLifecycle(activity: Activity) {
    // Activities are keyed by hashCode. The callback is registered on the Application, so it
    // receives lifecycle events from every Activity and is given the target hash to pick out its
    // own.
    val targetHash = activity.hashCode()
    if (registeredActivities.contains(targetHash)) {
      return
    }
    val callback = ActivityLifecycleListener(targetHash, this)
    activity.application.registerActivityLifecycleCallbacks(callback)
    registeredActivities.add(targetHash)
  }

  /**
   * 从缓存队列中选取ECPM最高的有效广告
   *
   * 遍历队列，无效广告会从队列移除并销毁。ECPM 相同时再按次要条件比较。
   *
   * @return 最高ECPM的有效广告，无可用返回null
   */
  private fun selectMaxValidAd(context: Context, queue: ConcurrentLinkedQueue<SkyAd>): SkyAd? {
    // An empty queue skips the scan.
    if (queue.isEmpty()) return null
    val validList = mutableListOf<SkyAd>()

    val iterator = queue.iterator()
    val removedList = mutableListOf<SkyAd>()
    while (iterator.hasNext()) {
      val skyAd = iterator.next()
      // Ads failing isValidFor(context) are collected here and removed only after the scan.
      if (!skyAd.isValidFor(context)) {
        LogUtil.logDebug(logTag, "remove invalid FeedAd")
        removedList.add(skyAd)
        continue
      }
      validList.add(skyAd)
    }
    if (removedList.isNotEmpty()) {
      for (sky in removedList) {
        // Each invalid ad is both dropped from the pool and destroyed.
        queue.remove(sky)
        sky.destroy()
      }
    }

    if (validList.isEmpty()) return null

    // The highest ecpm wins, and a tie goes to the later loadTime. Example: A (ecpm 50, loaded
    // 1000), B (ecpm 50, loaded 2000) and C (ecpm 40) yield B. If both fields are equal, the
    // earlier ad in the queue is kept.
    return validList.maxWithOrNull(compareBy({ it.ecpm }, { it.loadTime }))
  }

  /**
   * Used for all one-argument trackWithRequest calls in this class. It fills the position, this
   * loader's adId, ad type 10 and load type 1, then sends the event with report() rather than the
   * top-level helper's track().
   */
  fun AdTE.trackWithRequest(position: Int) {
    withAdPosition(position).withAdSotId(adId).withAdType(10).withLoadType(1).report()
  }
}
