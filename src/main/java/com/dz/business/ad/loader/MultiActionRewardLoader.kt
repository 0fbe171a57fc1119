/*
 * Keeps a pool of reward feed ads and binds pool entries to named layout slot nodes. A call to
 * refreshSlots caches the nodes and launches a coroutine on the main scope. That coroutine parses
 * each node's task info, prunes consumed or expired entries, fetches only the shortfall on IO,
 * renders template views, sorts the pool by ECPM and hands the result to assignAndNotify, which
 * reports ReadySlot lists to the listener. A version counter, bumped by reset, makes late fetch
 * results be destroyed instead of pooled, and the fetching and pendingRefresh flags collapse
 * overlapping refreshes into one follow-up run. SDK events from the shared showCallback are traced
 * back to a slot through an identity lookup in adMapping. attachActivity must supply a live
 * Activity before fetched ads can be rendered.
 */
package com.dz.business.ad.loader

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import com.lanvivio.base.data.bean.sky.DzFeedSkyExt
import com.lanvivio.base.data.constant.SkyStyle
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.dz.business.ad.manager.RewardFeedAdManager
import com.dz.business.base.ad.callback.AdSlotController
import com.dz.business.base.ad.callback.AdSlotController.AdSlotListener
import com.dz.business.base.ad.callback.AdSlotController.ReadySlot
import com.dz.business.base.ad.callback.SkyAdCallback
import com.dz.business.base.ad.data.ActionTaskInfo
import com.dz.business.base.dynamiclayout.ViewNode
import com.dz.business.base.utils.AdSlotUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.platform.ad.sky.AdSourceUtil
import com.dz.platform.ad.sky.SkyAd
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class MultiActionRewardLoader(private val pageName: String, private val context: Context) :
    AdSlotController {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so reset can
     * cancel children and later refreshSlots calls can still launch on the same scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * 广告槽位监听器
     */
    override var callback: AdSlotListener? = null
        /**
         * Only setSlotListener assigns it. Every notification goes through this nullable
         * reference, so with no listener set the notifications become no-ops.
         */
        private set

    /**
     * 版本号，reset 时递增，fetchAdsAsync 完成后对比版本不一致则丢弃结果
     */
    private val version = AtomicLong(0)

    /**
     * 广告池（条目可跨版本保留），维护可顺序填入的广告
     */
    private val adPool = mutableListOf<AdPoolEntry>()

    /**
     * 当前 Layout 中广告槽位的映射（槽位名称 → 广告池条目）
     */
    val adMapping = mutableMapOf<String, AdPoolEntry>()

    /** 缓存最新的广告节点引用，供补偿 refreshSlots 复用 */
    @Volatile private var currentAdNodes: List<ViewNode> = emptyList()

    /**
     * 持有 Activity 弱引用，供 fetchAdsAsync 在协程内获取 Activity Context。
     * 当 attachActivity(Activity) 传入 Activity 时存储，否则置 null。
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Holds the adPositionId of the first successfully parsed task from the latest refresh, or an
     * empty string when no node parses.
     */
    @Volatile private var lastAdPositionId: String = ""

    /**
     * One callback instance is passed to every getWelfareAd and rebindCallback call, so events
     * from any ad arrive here and must be resolved to a slot by identity.
     */
    private val showCallback = buildAdShowCallback()

    /**
     * 构建复用的广告展示回调，通过 findNodeNameByFeedAd 查找 nodeName，
     * 复用外层 AdSlotListener。
     */
    private fun buildAdShowCallback(): SkyAdCallback {
        LogUtil.debug("actionReward", "[$pageName] buildAdShowCallback created, loader=${hashCode()}")
        // Each handler switches to Main.immediate, which runs inline when already on the main
        // thread, so adMapping lookups and listener calls happen on main.
        return object : SkyAdCallback {
            //广告点击
            override fun onAdClicked(feedAd: SkyAd?) {
                LogUtil.debug(
                    "actionReward",
                    "[$pageName] adShowCallback.onClick feedAd=${feedAd?.hashCode()} uid=${feedAd?.getUIUniqueId()}"
                )
                // 切 Main.immediate 处理
                scope.launch(Dispatchers.Main.immediate) {
                    // If the ad is no longer mapped to any slot (for example after reset or
                    // showSlot), the event is dropped with no listener call and no tracking. A
                    // null feedAd also returns here, so feedAd is non-null afterwards.
                    val nodeName = findNodeNameByFeedAd(feedAd) ?: return@launch
                    val node = findNodeByName(nodeName)
                    callback?.onSlotAdReady(nodeName, feedAd ?: return@launch)
                    // The reward type comes from the ad's extra map. A missing or non-String value
                    // becomes an empty string.
                    val rewardType = feedAd?.getExtraMap()?.get("TASK_REWARD_TYPE") as? String ?: ""
                    // This fallback task name is used when the slot node is absent from
                    // currentAdNodes or never got a parsed taskInfo.
                    val dzTaskActionName = node?.taskInfo?.taskActionName ?: "行为激励广告"
                    DzTrackEvents.instance.welfareTaskClick()
                        .taskName(dzTaskActionName)
                        .buttonName("去完成")
                        .rewardType(rewardType)
                        .adFlag("1")
                        .track()
                    // The click is mirrored as a hive event with the fixed ad position "170", the
                    // same scene id passed to getTemplateView, and clk_type 1.
                    DzTrackEvents.instance.hiveClick()
                        .eventName("ad_entrance_clk")
                        .omap(OmapNode().apply {
                            pageName = this@MultiActionRewardLoader.pageName
                            ad_req_id = feedAd?.getAdReqId()
                            ad_pos = "170"
                            clk_type = 1
                        }).qmap(QmapNode().apply {
                            eventType = "ad_entrance_clk"
                        }).track()
                }
            }

            // Load completion is not tracked; pooling happens in fetchAdsAsync after getWelfareAd
            // returns.
            override fun onAdLoaded(feedAd: SkyAd?) {
                // 加载完成无需处理
            }

            //广告展示/曝光
            override fun onAdShow(feedAd: SkyAd?) {
                LogUtil.debug(
                    "actionReward",
                    "[$pageName] adShowCallback.onShow feedAd=${feedAd?.hashCode()} uid=${feedAd?.getUIUniqueId()}"
                )
                // 切 Main.immediate 处理
                scope.launch(Dispatchers.Main.immediate) {
                    val nodeName = findNodeNameByFeedAd(feedAd) ?: return@launch
                    val node = findNodeByName(nodeName)
                    // The exposure is reported to the listener before tracking, using the slot
                    // name found by identity lookup.
                    callback?.onAdShow(nodeName)
                    val rewardType = feedAd?.getExtraMap()?.get("TASK_REWARD_TYPE") as? String ?: ""
                    val dzTaskActionName = node?.taskInfo?.taskActionName ?: "行为激励广告"
                    DzTrackEvents.instance.welfareTaskExposure()
                        .taskName(dzTaskActionName)
                        .rewardType(rewardType)
                        .adFlag("1")
                        .track()
                    // The exposure is also sent as a hive page view with the same fixed ad
                    // position as the click event.
                    DzTrackEvents.instance.hivePv()
                        .eventName("ad_entrance_exp")
                        .pageId(707)
                        .omap(OmapNode().apply {
                            pageName = this@MultiActionRewardLoader.pageName
                            ad_req_id = feedAd?.getAdReqId()
                            ad_pos = "170"
                        }).qmap(QmapNode().apply {
                            eventType = "ad_entrance_exp"
                        }).track()
                }
            }

            // Delegates to the interface's default behaviour; nothing slot-specific happens on
            // exposure here.
            override fun onAdExposed(feedAd: SkyAd?) {
                super.onAdExposed(feedAd)
            }

            //广告奖励结果回调
            override fun onAdRewarded(feedAd: SkyAd?) {
                LogUtil.debug(
                    "actionReward",
                    "[$pageName] adShowCallback.onReward feedAd=${feedAd?.hashCode()} uid=${feedAd?.getUIUniqueId()}"
                )
                // 切 Main.immediate 处理
                scope.launch(Dispatchers.Main.immediate) {
                    val nodeName = findNodeNameByFeedAd(feedAd) ?: return@launch
                    val node = findNodeByName(nodeName)
                    // 构造回传参数：adTitle、ecpm、taskInfo、requestId
                    val params = mutableMapOf<String, Any>()
                    (feedAd?.getExtraMap()?.get("TASK_REWARD_TITLE") as String?)?.let {
                        params["adTitle"] = it
                    }
                    // The params map for the listener gets adTitle, ecpm and requestId, each only
                    // when the source value is present.
                    feedAd?.let {
                        params["ecpm"] = AdSourceUtil.getEcpm(it)
                    }
                    feedAd?.getRequestId()?.let {
                        params["requestId"] = it
                    }
                    // node.taskInfo is set only by parseTaskInfo. A slot whose node failed
                    // parsing, or that is no longer in currentAdNodes, logs an error here but is
                    // still reported.
                    var taskInfoFilled = false
                    if (node != null) {
                        val entry = node.taskInfo
                        if (entry != null) {
                            // 通过 Gson 序列化 taskInfo
                            val json =
                                JsonUtil.getGson().toJsonTree(entry).asJsonObject.toString()
                            // The task is serialised to a Gson tree and re-parsed with
                            // JsonUtil.parseJson, so the map carries that parser's result rather
                            // than the ActionTaskInfo object itself.
                            params["taskInfo"] = JsonUtil.parseJson(json)
                            taskInfoFilled = true
                        }
                    }
                    if (!taskInfoFilled) {
                        LogUtil.error(
                            "MultiActionRewardLoader",
                            "$pageName 未找到 $nodeName 对应 entry 的 taskInfo，无法回传 params。" +
                                " feedAd：${feedAd?.hashCode() ?: 0}"
                        )
                    }

                    // onSlotRendered is called whether or not taskInfo was attached, so the
                    // listener must tolerate a map without it.
                    callback?.onSlotRendered(nodeName, params)
                }
            }

            // Failures only reach the interface default; the pool and mapping are not changed.
            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
            }

        }
    }

    /**
     * 构建 SKY 模板渲染参数。
     */
    private fun buildTemplateParams(): HashMap<String, Any> =
        hashMapOf<String, Any>(
            "SUB_STYLE" to SkyStyle.DZ_WELFARE_ACTION_REWARD,
        )

    /**
     * 解析任务参数实体
     */
    private fun parseTaskInfo(node: ViewNode): ActionTaskInfo? {
        // Reads the "taskInfo" JSON object from node.extraInfo. A missing extraInfo or key returns
        // null, and that node then contributes no fetch task.
        val taskInfo = node.extraInfo?.getAsJsonObject("taskInfo")?.let {
            JsonUtil.getGson().fromJson(it, ActionTaskInfo::class.java)
        } ?: return null

        val adPositionId = taskInfo.adPositionId
        val taskConfig = taskInfo.userTacticsVo

        // A task is accepted only with a non-blank adPositionId and a userTacticsVo. On rejection,
        // node.taskInfo is left as it was.
        if (adPositionId != null && adPositionId.isNotBlank() && taskConfig != null) {
            // A missing frame gives 0; a fractional height is truncated by toInt, so 123.7 becomes
            // 123.
            val viewHeight = node.frame?.height?.toInt() ?: 0
            taskInfo.viewHeight = viewHeight.toInt()
            // Caching the task on the node lets assignAndNotify and the click, show and reward
            // handlers read it later through the node.
            node.taskInfo = taskInfo
            return taskInfo
        }

        return null
    }

    /** Fetch 状态：true 表示正在执行广告补充，防止并发重入 */
    @Volatile private var fetching = false

    /** fetch 进行中时标记有 pending refresh，fetch 完成后触发一次补偿刷新 */
    @Volatile private var pendingRefresh = false

    /**
     * 异步拉取广告，完成后存入广告池，version 不一致则丢弃结果。
     * @param tasks 本轮需要加载的任务列表
     * @param needed 期望补充数量
     * @param expectedVersion 调用方传入的版本号
     * @param adNodes 当前槽位节点列表
     */
    private suspend fun fetchAdsAsync(
        tasks: List<ActionTaskInfo>,
        needed: Int,
        expectedVersion: Long,
        adNodes: List<ViewNode>,
    ) {
        // Ad requests run on IO and return only the list of SkyAds; rendering and pooling happen
        // back on main after the version check.
        val newFeedAds = withContext(Dispatchers.IO) {
            val results = ArrayList<SkyAd>()
            var taskIndex = 0
            var retryCount = 0
            // Each task yields at most one ad, because Success falls through to taskIndex++. For
            // example, with needed 2 and three tasks that all succeed, the loop stops after the
            // second task.
            while (results.size < needed && taskIndex < tasks.size) {
                // Throws CancellationException once reset has cancelled the scope's children, so
                // no further request starts.
                ensureActive()
                val task = tasks[taskIndex]
                // 每个任务各自的去重重试上限
                val maxRetry = task.adConfExt?.behavioralRetries ?: 0
                val adId = task.adPositionId
                // Blank ids skip straight to the next task without a request.
                if (!adId.isNullOrBlank()) {
                    // The loader's own context is used if it is an Activity; otherwise the current
                    // top Activity is used, which may be null and is passed on as is.
                    val ctx = (context as? Activity) ?: LocalActivityMgr.instance.getTopActivity()
                    LogUtil.debug(
                        "actionReward",
                        "[$pageName] fetchAdsAsync 请求广告，context=${ctx?.javaClass?.simpleName}, retryCount=$retryCount, adId=$adId, trigger=behavioral_retry"
                    )
                    when (val result = RewardFeedAdManager.instance.getWelfareAd(
                        ctx, task, showCallback
                    )) {
                        is RewardFeedAdManager.FeedAdResult.Success -> {
                            LogUtil.debug(
                                "MultiActionRewardLoader",
                                "$pageName 获取广告成功: ${result.feedAd.getFeedSky()?.title}, ECPM=${
                                    AdSourceUtil.getEcpm(
                                        result.feedAd
                                    )
                                }, hashcode:${result.feedAd.hashCode()}"
                            )
                            results.add(result.feedAd)
                        }

                        is RewardFeedAdManager.FeedAdResult.Duplicate -> {
                            // With maxRetry 2, the first and second Duplicate retry the same task,
                            // and the third exceeds the limit and breaks out of the entire loop,
                            // not just this task.
                            retryCount++
                            if (retryCount > maxRetry) {
                                LogUtil.debug(
                                    "MultiActionRewardLoader",
                                    "$pageName 坑位 $adId 去重重试 $retryCount 次超上限（$maxRetry），终止加载"
                                )
                                break
                            }
                            LogUtil.debug(
                                "MultiActionRewardLoader",
                                "$pageName 坑位 $adId 去重第 $retryCount 次重试（上限 $maxRetry）"
                            )
                            // 重试同一任务
                            continue
                        }

                        is RewardFeedAdManager.FeedAdResult.Empty -> {
                            // An Empty result stops all remaining tasks, not only this position.
                            LogUtil.debug("MultiActionRewardLoader", "$pageName 坑位 $adId SDK 无广告，终止加载")
                            break
                        }
                    }
                }
                // Advancing to the next task resets the duplicate counter, so each task gets its
                // own retry budget.
                taskIndex++
                retryCount = 0
            }
            LogUtil.info("MultiActionRewardLoader", "$pageName fetchAdsAsync v$expectedVersion 完成: 成功 ${results.size}")
            results
        }

        // A reset during the IO step bumped the version, so every ad fetched here is destroyed and
        // none reaches the pool.
        if (version.get() != expectedVersion) {
            LogUtil.info(
                "MultiActionRewardLoader",
                "$pageName fetchAdsAsync 版本过期，丢弃并销毁 v$expectedVersion 结果"
            )
            newFeedAds.forEach { it.destroy() }
            fetching = false
            return
        }

        // Rendering needs a live Activity. activityRef is set only by attachActivity and is
        // cleared by reset, so without a new attach the fetched ads are destroyed here.
        val activity = activityRef?.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            LogUtil.warn("MultiActionRewardLoader", "$pageName fetchAdsAsync Activity 不可用 $activity")
            newFeedAds.forEach { it.destroy() }
            fetching = false
            return
        }

        for (feedAd in newFeedAds) {
            // The template is rendered with scene "170" and the current slot id. An ad that yields
            // no view is skipped and never pooled.
            val view = feedAd.getTemplateView(
                activity,
                sceneId = "170",
                slotId = AdSlotUtil.getSlotId(),
                templateRenderParams = buildTemplateParams()
            )
            if (view == null) {
                LogUtil.warn("MultiActionRewardLoader", "$pageName getTemplateView 返回 null，跳过该广告")
                continue
            }
            // 初始化视图夜间模式和UI样式
            feedAd.getFeedAdHolder()?.updateNightStyle(ThemeHelper.instance.isNightMode())
            // The holder is styled with the current night mode and UI style mode before pooling,
            // because later updates reach only ads in adMapping.
            feedAd.getFeedAdHolder()?.updateUiStyleMode(KvConfig.getUiStyleMode())

            // The enqueue timestamp starts the expiry clock used by isExpired.
            synchronized(adPool) {
                val entry = AdPoolEntry(
                    feedAd = feedAd,
                    view = view,
                    enqueueTimeMs = System.currentTimeMillis()
                )
                LogUtil.debug(
                    "MultiActionRewardLoader",
                    "$pageName 广告入池: ${feedAd.getFeedSky()?.title}, ECPM=${
                        AdSourceUtil.getEcpm(
                            feedAd
                        )
                    }, hashcode:${feedAd.hashCode()}"
                )
                adPool.add(entry)
            }
        }

        // Sorts by ECPM, highest first, because assignAndNotify hands candidates to nodes in pool
        // order. For example, ECPMs 30, 80, 50 become 80, 50, 30, and the first unlocked node gets
        // 80.
        withContext(Dispatchers.Default) {
            synchronized(adPool) {
                if(adPool.size > 1) {
                    adPool.sortWith(compareByDescending { AdSourceUtil.getEcpm(it.feedAd) })
                }
            }
        }
        // Uses the version captured by refreshSlots, so a reset during sorting still makes the
        // assignment skip.
        assignAndNotify(expectedVersion, adNodes)
        // fetching is cleared only after assignment, so refreshes requested before this point are
        // coalesced into pendingRefresh.
        fetching = false

        // Any number of refresh requests made during the fetch collapse into one replay using the
        // latest cached nodes.
        if (pendingRefresh) {
            pendingRefresh = false
            LogUtil.info("MultiActionRewardLoader", "$pageName fetch 完成，执行补偿 refreshSlots")
            refreshSlots("补偿刷新", currentAdNodes)
        }
    }

    /** 通过 nodeName 从当前节点列表查找 ViewNode */
    private fun findNodeByName(nodeName: String): ViewNode? {
        // Searches only the cached node list, so after reset or a node-list change, a name may
        // resolve to null.
        return currentAdNodes.find { it.name == nodeName }
    }

    /** 通过回调传入的 SkyAd 在 adMapping 中反查对应的槽位 nodeName */
    private fun findNodeNameByFeedAd(skyAd: SkyAd?): String? {
        if (skyAd == null) return null
        synchronized(adMapping) {
            // Uses reference equality, so only the exact SkyAd instance bound to a slot matches.
            // If one entry is mapped to several names, the first one found wins.
            val nodeName = adMapping.entries.find { it.value.feedAd === skyAd }?.key
            if (nodeName == null) {
                LogUtil.debug("actionReward", "[$pageName] findNodeNameByFeedAd MISS feedAd=${skyAd.hashCode()} uid=${skyAd.getUIUniqueId()} adMapping=${adMapping.map { "${it.key}→${it.value.feedAd.hashCode()}(${it.value.feedAd.getUIUniqueId()})" }}")
            }
            return nodeName
        }
    }

    /**
     * 清理广告池：移除已消费或已过期的广告，过期由当前节点配置的 intervalTime 驱动。
     */
    private fun pruneAdPool() {
        synchronized(adPool) {
            val before = adPool.size
            // Removed entries leave the pool only. They are not destroyed here, and adMapping may
            // still reference them until the next assignment.
            adPool.removeAll { entry ->
                val consumed = entry.isConsumed
                val expired = isExpired(entry)
                val shouldRemove = consumed || expired
                if (shouldRemove) {
                    // Elapsed minutes are computed only for the log, using integer division.
                    val elapsed = (System.currentTimeMillis() - entry.enqueueTimeMs) / 60_000
                    LogUtil.debug(
                        "MultiActionRewardLoader",
                        "$pageName 移除广告: title=${entry.feedAd.getFeedSky()?.title} ecpm=${
                            AdSourceUtil.getEcpm(
                                entry.feedAd
                            )
                        } " +
                                "isConsumed=$consumed isExpired=$expired " +
                                "hasBeenOnScreen=${entry.hasBeenOnScreen} intervalTime=${entry.intervalTime}min " +
                                "elapsedTime=${elapsed}min"
                    )
                }
                shouldRemove
            }
            val pruned = before - adPool.size
            if (pruned > 0) {
                LogUtil.info("MultiActionRewardLoader", "$pageName 清理广告池，共移除 $pruned 条（消费/过期）")
            }
        }
    }

    /**
     * 判断广告条目是否已过期。
     * 基于 ViewNode 配置的 intervalTime（单位：分钟）。
     * @return true 表示超过 intervalTime，该广告可替换
     */
    private fun isExpired(entry: AdPoolEntry): Boolean {
        // An entry without intervalTime never expires. intervalTime is set only when the entry is
        // assigned to a node whose task has one.
        val intervalTime = entry.intervalTime ?: return false
        if (intervalTime < 0) return false // 无限制
        val elapsed = System.currentTimeMillis() - entry.enqueueTimeMs
        // For intervalTime 5, the limit is 300000 ms. An entry pooled 301 s ago is expired, while
        // one pooled exactly 300 s ago is not, because the comparison is strict.
        return elapsed > intervalTime.toLong() * 60_000L
    }

    /**
     * 将广告池中的广告分配给广告槽位（本地操作，无异步）。
     */
    private fun assignAndNotify(expectedVersion: Long, adNodes: List<ViewNode>) {
        // version 校验：防止 reset 后旧任务继续绑定
        if (version.get() != expectedVersion) {
            // A reset since the caller captured its version means these nodes and pool are stale,
            // so nothing is bound or reported.
            LogUtil.debug("MultiActionRewardLoader", "$pageName assignAndNotify 版本过期，跳过 v$expectedVersion")
            return
        }

        // Takes a snapshot of usable pool entries in pool order, which is ECPM-descending after a
        // fetch.
        val validAds = synchronized(adPool) { adPool.filter { !(it.isConsumed || isExpired(it)) } }
        val readySlots = mutableListOf<ReadySlot>()
        val expiredUnboundNodes = mutableListOf<ViewNode>()
        val skippedNodes = mutableListOf<ViewNode>()
        // 已持有有效且已上屏广告的节点跳过，不重新分配（O(1) Set 查找）

        val validSet = synchronized(adMapping) {
            // Locked entries are those bound to one of these nodes that are unconsumed, unexpired
            // and already marked on screen by clear(). They keep their slot.
            mutableListOf<AdPoolEntry>().apply {
                for (node in adNodes) {
                    val name = node.name ?: continue
                    adMapping[name]?.takeIf { !(it.isConsumed || isExpired(it) || !it.hasBeenOnScreen) }
                        ?.let { add(it) }
                }
            }.toHashSet()
        }

        // Locked entries are excluded from the candidates. Bound entries not yet on screen stay
        // candidates and may move to another slot.
        val unconsumedCleared =
            validAds.filter { !validSet.contains(it) }
        val remainingAds = unconsumedCleared.toMutableList()

        // Nodes are served in list order, so earlier nodes get the higher-ECPM candidates.
        for (node in adNodes) {
            val nodeName = node.name ?: continue
            val bound = synchronized(adMapping) { adMapping[nodeName] }
            // A node whose current binding is locked is reported as skipped and consumes no
            // candidate.
            if (bound != null && validSet.contains(bound)) {
                LogUtil.debug("MultiActionRewardLoader", "$pageName 坑位 $nodeName 广告锁定（有效+已上屏），保持不变")
                skippedNodes.add(node)
                continue
            }
            // For example, with nodes A, B and C where A is locked and the candidates are [x, y],
            // B gets x and C gets y. With only x available, C lands in expiredUnboundNodes.
            val matchedEntry = remainingAds.removeFirstOrNull()
            if (matchedEntry == null) {
                LogUtil.warn("MultiActionRewardLoader", "$pageName 坑位 $nodeName 无可用广告")
                expiredUnboundNodes.add(node)
                // 移除该坑位原有广告的展示
                synchronized(adMapping) {
                    val oldEntry = adMapping[nodeName]
                    oldEntry?.feedAd?.let {
                        LogUtil.debug(
                            "MultiActionRewardLoader",
                            "$pageName 坑位 $nodeName 移除广告: ${it.getFeedSky()?.title}, ECPM=${
                                AdSourceUtil.getEcpm(
                                    it
                                )
                            }, hashcode:${
                                it.hashCode()
                            }"
                        )
                        // The old ad stops showing, but its adMapping entry stays in place for a
                        // slot left without a replacement.
                        RewardFeedAdManager.instance.removeShowAd(it)
                    }
                }
                continue
            }
            // 与当前绑定相同则保持不变
            val sameAsBefore = synchronized(adMapping) { adMapping[nodeName] == matchedEntry }
            if(sameAsBefore){
                LogUtil.debug("MultiActionRewardLoader", "$pageName 坑位 $nodeName 广告无变化，保持不变")
                skippedNodes.add(node)
                continue
            }
            synchronized(adMapping) {
                // The previous entry for this node is simply overwritten in the mapping.
                adMapping[nodeName] = matchedEntry

                // Copies the node's task config onto the entry and the ad's loader param:
                // intervalTime drives expiry, rewardDuration comes from viewTime (default 0) and
                // rewardGold from urgeCoins.
                node.taskInfo?.let {
                    // 更新 intervalTime 到广告池条目（供过期清理使用）
                    matchedEntry.intervalTime = it.intervalTime
                    // 更新 feedAd 对象的奖励参数
                    val feedAd = matchedEntry.feedAd
                    // The nullable cast yields null when there is no loader, but would throw if
                    // adLoaderParam held a non-null value of another type.
                    var loadParam = feedAd.getSkyLoader()?.adLoaderParam as FeedSkyLoadParam?
                    loadParam?.rewardDuration = it.adConfExt?.viewTime ?: 0
                    loadParam = feedAd.getSkyLoader()?.adLoaderParam as FeedSkyLoadParam?
                    loadParam?.rewardGold = it.urgeCoins
                    LogUtil.debug(
                        "MultiActionRewardLoader",
                        "$pageName 坑位 $nodeName 更新广告参数，奖励时间=${it.adConfExt?.viewTime}，奖励金币=${it.urgeCoins}, feedAd HashCode=${feedAd.hashCode()}"
                    )
                } ?: LogUtil.error(
                    "MultiActionRewardLoader",
                    "$pageName 坑位 $nodeName 未找到 taskInfo，无法更新广告参数。 node:$node"
                )
                // 交互回调丢失时重新绑定
                val feedAd = matchedEntry.feedAd
                val feedSky = feedAd.getFeedSky()
                // If the SDK-side interaction listener is null, showCallback is attached again so
                // that click, show and reward events still reach this loader.
                if (feedSky is DzFeedSkyExt && feedSky.dzFeedInteractionListener == null) {
                    LogUtil.debug("actionReward", "[$pageName] assignAndNotify 坑位=$nodeName → feedAd=${feedAd.hashCode()} uid=${feedAd.getUIUniqueId()} rebind callback")
                    RewardFeedAdManager.instance.rebindCallback(feedAd, showCallback)
                }
            }
            LogUtil.info(
                "MultiActionRewardLoader",
                "$pageName 坑位 $nodeName 分配广告，${matchedEntry.feedAd.getFeedSky()?.title}, ECPM=${
                    AdSourceUtil.getEcpm(
                        matchedEntry.feedAd
                    )
                }, hashcode:${
                    matchedEntry.feedAd.hashCode()
                }"

            )
            // Only newly bound nodes produce a ReadySlot; locked, unchanged and unfilled nodes go
            // into the other two lists.
            readySlots += ReadySlot(nodeName, matchedEntry.view,  node, matchedEntry.feedAd)
        }

        // The listener gets one call per assignment pass, and any of the three lists may be empty.
        callback?.onSlotsChanged(readySlots, expiredUnboundNodes, skippedNodes)
    }

    /**
     * 重置：使在途任务失效，取消协程任务，销毁广告池并清空映射。
     */
    override fun reset() {
        LogUtil.debug("MultiActionRewardLoader", "reset ")
        // 递增版本号，使所有在途的 fetchAdsAsync 结果失效
        version.incrementAndGet()
        // Clearing the flags lets the next refreshSlots start a fresh fetch instead of being
        // coalesced into the cancelled one.
        fetching = false
        pendingRefresh = false
        // Cancels running refresh coroutines. Their version check and ensureActive keep late
        // results out of the new generation.
        scope.coroutineContext.cancelChildren()
        // 销毁广告池中所有广告
        synchronized(adPool) {
            adPool.forEach {
                LogUtil.debug(
                    "MultiActionRewardLoader",
                    "destroy  feedAd:${it.feedAd.hashCode()},getUIUniqueId = ${it.feedAd.getUIUniqueId()}"
                )
                // Destroys every pooled ad. Mapped entries come from the pool, so they are
                // normally destroyed here as well.
                it.feedAd.destroy()
            }
            adPool.clear()
        }
        // 清空广告映射
        synchronized(adMapping) {
            adMapping.clear()
        }
        // 清理缓存
        RewardFeedAdManager.instance.clearCache()
        // Drops the cached nodes and the Activity, so attachActivity must be called again before
        // newly fetched ads can render.
        currentAdNodes = emptyList()
        activityRef = null
        LogUtil.info("MultiActionRewardLoader", "$pageName reset 完成")
    }

    /**
     * 使用当前缓存的节点刷新广告槽位。
     * @param trigger 刷新原因
     */
    override fun refreshCurrentSlots(trigger: String) {
        // Without cached nodes there is nothing to refresh, and no coroutine is launched.
        if (currentAdNodes.isEmpty()) {
            LogUtil.info("MultiActionRewardLoader", "$pageName refreshSlots() called but currentAdNodes is empty, skip")
            return
        }
        refreshSlots(trigger, currentAdNodes)
    }

    /**
     * 刷新广告槽位：清理广告池、补充广告并分配到槽位。
     * @param trigger 刷新原因
     * @param adNodes 当前广告槽位节点列表
     */
    override fun refreshSlots(trigger: String, adNodes: List<ViewNode>) {
        // Only the "H5更新View" trigger is skipped for an equal node list, compared element-wise by
        // List equals. Every other trigger always proceeds.
        if (trigger == "H5更新View" && adNodes == currentAdNodes) {
            LogUtil.info("MultiActionRewardLoader", "$pageName refreshSlots $trigger 节点未变化，跳过本次刷新")
            return
        }

        // The nodes are cached before the fetching check, so a coalesced replay later uses this
        // newest list.
        currentAdNodes = adNodes

        // 检测 adMapping 中已绑定广告是否被 SDK 回调丢失，若丢失则重绑定
        synchronized(adMapping) {
            // Lost listeners are rebound even while a fetch is running, since this loop comes
            // before the early return.
            for ((_, entry) in adMapping) {
                val feedSky = entry.feedAd.getFeedSky()
                if (feedSky is DzFeedSkyExt && feedSky.dzFeedInteractionListener == null) {
                    LogUtil.debug("actionReward", "[$pageName] refreshSlots 检测到 feedAd=${entry.feedAd.hashCode()} uid=${entry.feedAd.getUIUniqueId()} 回调丢失，触发 rebind，trigger=$trigger")
                    RewardFeedAdManager.instance.rebindCallback(entry.feedAd, showCallback)
                }
            }
        }

        // 广告补充已在进行中：标记待执行，当前任务完成后触发（补偿）
        if(fetching) {
            // The refresh is deferred instead of started. fetchAdsAsync or the no-fetch path
            // replays it once when it finishes.
            pendingRefresh = true
            LogUtil.info("MultiActionRewardLoader", "$pageName refreshSlots $trigger：fetch 进行中，标记待刷新")
            return
        }
        // The flag is set on the calling thread before launch, so a second call made before the
        // coroutine runs is still coalesced.
        fetching=true
        // The captured version ties the coroutine to this generation; reset makes its later steps
        // stop.
        val currentVersion = version.get()
        LogUtil.info("MultiActionRewardLoader", "$pageName refreshSlots $trigger v${currentVersion}: ${adNodes.size} 个广告坑位")

        // 在 scope 协程中执行：清理广告池 → 补充广告 → 分配槽位
        scope.launch() {
            val needed = adNodes.size
            // With zero nodes, the mapping is cleared without calling removeShowAd and without
            // notifying the listener.
            if(needed==0){
                fetching=false
                synchronized(adMapping){adMapping.clear()}
                LogUtil.info("MultiActionRewardLoader", "$pageName 无广告坑位，清空 adMapping")
                return@launch
            }

            // Nodes that fail parsing contribute no task, so tasks may be fewer than needed and
            // the fetch may fill fewer slots.
            val tasks = withContext(Dispatchers.Default) {
                adNodes.mapNotNull { parseTaskInfo(it) }
            }
            lastAdPositionId = tasks.firstOrNull()?.adPositionId ?: ""
            withContext(Dispatchers.Default) {
                // Consumed and expired entries are dropped before counting, so they do not hide a
                // shortfall.
                pruneAdPool()
            }

            // Counts all remaining entries, including bound ones. For example, with three nodes
            // and two pooled entries, one more ad is requested.
            val currentPoolSize = synchronized(adPool) { adPool.size }
            // A pool larger than the node count gives 0 instead of a negative request.
            val remainingNeeded = (needed - currentPoolSize).coerceAtLeast(0)
            LogUtil.info(
                "MultiActionRewardLoader",
                "$pageName 广告池剩余 $currentPoolSize，需补充 $remainingNeeded 条"
            )

            // Enough pooled ads exist, so assignment runs immediately and any refresh deferred
            // meanwhile is replayed.
            if(remainingNeeded == 0){
                fetching=false
                assignAndNotify(currentVersion, adNodes)
                if (pendingRefresh) {
                    pendingRefresh = false
                    LogUtil.info("MultiActionRewardLoader", "$pageName 广告池足量，执行补偿 refreshSlots")
                    refreshSlots("补偿刷新", currentAdNodes)
                }
                return@launch
            }
            // fetchAdsAsync clears fetching itself on every path that returns normally.
            fetchAdsAsync(tasks = tasks, needed = remainingNeeded, expectedVersion = currentVersion, adNodes)
        }
    }

    /**
     * 消费广告后：标记已消费、移除展示、补充广告
     */
    override fun loadSlot(nodeName: String) {
        // 标记广告池中该广告已消费
        synchronized(adMapping) {
            // Marks the entry consumed and stops its display. It stays mapped until the following
            // refresh prunes it, and since consumed entries are never locked, that node is
            // reassigned.
            adMapping[nodeName]?.let { entry ->
                entry.isConsumed = true

                RewardFeedAdManager.instance.removeShowAd(entry.feedAd)
            }
        }

        LogUtil.info("MultiActionRewardLoader", "$pageName 广告被消费: $nodeName，触发补位")
        // 触发补充广告
        refreshSlots("广告被消费", currentAdNodes)
    }

    /**
     * 通知所有已缓存广告视图切换夜间样式。
     * @param visible true 切换为夜间样式，false 切换为日间样式
     */
    override fun setVisible(visible: Boolean) {
        // Passes visible directly to updateNightStyle, and only for mapped ads; pooled but
        // unmapped ads keep the style set when they were pooled.
        synchronized(adMapping) {
            for (entry in adMapping.values) {
                entry.feedAd.getFeedAdHolder()?.updateNightStyle(visible)
            }
        }
    }

    /**
     * 移除坑位及其广告
     */
    override fun showSlot(nodeName: String) {
        synchronized(adMapping) {
            // Removes the slot binding and stops showing its ad. The entry stays in adPool, so it
            // can be assigned again unless it is consumed or expired.
            val entry = adMapping.remove(nodeName)
            entry?.let {
                // 移除广告
                val feedAd = it.feedAd
                RewardFeedAdManager.instance.removeShowAd(feedAd)
            }
        }
        LogUtil.info("MultiActionRewardLoader", "$pageName 移除坑位: $nodeName")
    }

    /**
     * A weak reference keeps the loader from holding the Activity alive; passing null clears it.
     */
    override fun attachActivity(activity: Activity?) {
        activityRef = if(activity != null) WeakReference(activity) else null
    }

    /**
     * 检测已绑定广告是否上屏（可见比例不低于 75%），并标记为已上屏。
     */
    override fun clear() {
        // Marks an ad on screen once at least 75% of its height is visible. For example, with
        // height 400, a visible rect of 300 qualifies and 299 does not. The mark is never reset,
        // and it locks the entry in assignAndNotify.
        synchronized(adMapping) {
            adMapping.values.forEach {
                val view = it.view
                // The height check avoids dividing by zero for views not yet laid out.
                if (!it.hasBeenOnScreen && view.height > 0) {
                    val rect = Rect()
                    if (view.getGlobalVisibleRect(rect) &&
                        rect.height().toFloat() / view.height >= 0.75f
                    ) {
                        it.hasBeenOnScreen = true
                        LogUtil.info("MultiActionRewardLoader", "$pageName 广告上屏: ${view.tag}")
                    }
                }
            }
        }
    }

    /**
     * 更新所有已缓存广告视图的 UI 样式模式。
     */
    override fun setSlotIndex(slotIndex: Int) {
        // Passes slotIndex as the UI style mode to every mapped ad's holder; unmapped pool entries
        // are not updated.
        synchronized(adMapping) {
            for (entry in adMapping.values) {
                entry.feedAd.getFeedAdHolder()?.updateUiStyleMode(slotIndex)
            }
        }
    }

    /**
     * Replaces the listener used by every later notification; passing null silences them.
     */
    override fun setSlotListener(listener: AdSlotListener?) {
        callback = listener
    }

    /**
     * Declares an empty companion object with no members.
     */
    companion object
}
