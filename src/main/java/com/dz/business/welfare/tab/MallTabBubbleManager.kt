/*
 * Decides whether the mall tab bubble is shown, counts mall tab visits per day in WelfareKV, and
 * uses that visit history to gate view preloading and pre-rendering. processBubbleConfig clears
 * the decision, runs the text, priority, timing and interval checks, and on success sets bubbleVo
 * and pendingBubble and posts the bubble event. recordMallTabVisit puts each earlier day's count
 * into a JSON date-to-count map, and isHighFreqUser sums that map. onBubbleShown and
 * onBubbleDismissed write the last-shown time that the interval check reads. pendingBubble, set
 * only by processBubbleConfig, feeds isMallBubblePriority, shouldPreRender and shouldPreload.
 */
package com.dz.business.welfare.tab

import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.data.bean.MallTabBubbleVo
import com.dz.business.base.welfare.WelfareEvents
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.welfare.data.WelfareKV
import com.dz.foundation.base.utils.LogUtil
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 商城 TAB 气泡业务核心管理器。
 *
 * 负责：气泡决策（优先级、冷启动时机、间隔控制）、高频用户识别、活跃日记录、预渲染判定。
 *
 * 气泡决策链路（processBubbleConfig）：
 * 1. text 非空 → priority=0(商城优先) → timing 匹配 → interval 满足 → 展示
 * 2. 任一条件不满足 → 不展示；priority 非 0(福利优先) → 不展示
 *
 * 高频用户判定：最近 activeDays 个活跃日（不含今日）的访问次数累计达到浏览量阈值。
 */
object MallTabBubbleManager {
    private const val TAG = "MallTabBubbleManager"

    /** 商城 Tab 气泡配置 VO（由 processBubbleConfig 单一入口设置） */
    var bubbleVo: MallTabBubbleVo? = null
        private set

    /** 气泡已决策展示（决策后发送气泡事件） */
    private var pendingBubble: Boolean = false

    /** 每日访问记录类型（日期字符串 → 访问次数） */
    private class VisitRecordsTypeToken : TypeToken<Map<String, Int>>()

    /**
     * 判定是否为高频用户。
     *
     * 判定规则：从 KV 中取出活跃日期-访问次数映射，排除今日后按日期降序排列，取最近 activeDays 天，
     * 所有天数的访问次数累加，结果 >= viewThreshold 则为高频用户。
     * 当 activeDays 和 viewThreshold 均为 0 时，直接返回 true；任一为负数时返回 false。
     *
     * @param activeDays 活跃天数阈值
     * @param viewThreshold 浏览量阈值
     */
    fun isHighFreqUser(activeDays: Int, viewThreshold: Int): Boolean {
        LogUtil.logDebug(TAG, "isHighFreqUser: 判断是否高频用户 activeDays=$activeDays viewThreshold=$viewThreshold ")
        /**
         * Both zero returns before storage is read, so the check passes even with no history.
         */
        if (activeDays == 0 && viewThreshold == 0) return true
        if (activeDays < 0 || viewThreshold < 0) return false
        val visitRecords = loadVisitRecords()
        val today = getTodayDate()

        /**
         * yyyyMMdd keys sort as strings in date order, so this takes the newest stored days first.
         * Only days that were archived appear, so calendar gaps are skipped and fewer than
         * activeDays entries are summed when history is short. Example: activeDays=2 and past
         * counts 3, 0, 5 from newest to oldest give 3+0=3, which fails a threshold of 4.
         */
        val recentDays = visitRecords.entries
            .filter { it.key != today }
            .sortedByDescending { it.key }
            .take(activeDays)

        var totalVisits = 0
        recentDays.forEach { totalVisits += it.value }

        /**
         * A viewThreshold of 0 always passes, because the counts summed are never negative.
         */
        val result = totalVisits >= viewThreshold
        LogUtil.logDebug(
            TAG,
            "isHighFreqUser: activeDays=$activeDays viewThreshold=$viewThreshold " +
                "recentDays=$recentDays totalVisits=$totalVisits result=$result"
        )
        return result
    }

    /**
     * 处理商城 Tab 气泡配置（单一入口）。
     * 决策：text → priority=0 → timing → interval → 展示；不满足 → 不展示。
     * 决策展示时发送气泡事件。
     */
    fun processBubbleConfig(vo: MallTabBubbleVo?, isColdStart: Boolean) {
        // The state is cleared first, so every early return below leaves no pending bubble and no
        // bubbleVo.
        pendingBubble = false
        bubbleVo = null

        // The stored date is read and then overwritten with today before the text check. A cold
        // start with an empty config still uses up the first cold start of the day. A warm call
        // gives false.
        val isFirstColdStartToday = if (isColdStart) {
            val today = getTodayDate()
            WelfareKV.mallTabLastColdStartDate.also {
                WelfareKV.mallTabLastColdStartDate = today
            }.let { it != today }.also {
                LogUtil.logDebug(
                    TAG,
                    "processBubbleConfig: 冷启 isFirstColdStartToday=$it"
                )
            }
        } else false

        if (vo?.text.isNullOrEmpty()) {
            LogUtil.logDebug(TAG, "processBubbleConfig: 无商城气泡配置，跳过")
            return
        }

        // A missing priority counts as 1, which means welfare first, so the mall bubble is
        // suppressed.
        val priority = vo?.priority ?: 1
        if (priority != 0) {
            LogUtil.logDebug(TAG, "processBubbleConfig: priority=$priority 福利气泡优先，商城气泡不展示")
            return
        }

        val timing = vo?.timing ?: 0
        // Timing 0 matches only the first cold start of the day, and timing 1 matches only later
        // cold starts on the same day. Any other value, and any call that is not a cold start,
        // never matches.
        val matchesTiming = (isFirstColdStartToday && timing == 0) ||
                (!isFirstColdStartToday && isColdStart && timing == 1)
        if (!matchesTiming) {
            LogUtil.logDebug(
                TAG,
                "processBubbleConfig: timing=$timing isFirstColdStartToday=$isFirstColdStartToday isColdStart=$isColdStart 不符，跳过"
            )
            return
        }

        // The interval is in whole days, and toDays truncates. With interval=1, a bubble shown 30
        // hours ago gives days=1 and passes, while 23 hours gives 0 and is skipped. A stored time
        // of 0, meaning never shown, skips the check.
        val interval = vo?.interval ?: 0
        if (interval > 0) {
            val last = WelfareKV.mallBubbleLastShownTime
            if (last > 0) {
                val days = TimeUnit.MILLISECONDS.toDays(
                    System.currentTimeMillis() - last
                )
                if (days < interval) {
                    LogUtil.logDebug(
                        TAG,
                        "processBubbleConfig: WelfareKV.mallBubbleLastShownTime=${WelfareKV.mallBubbleLastShownTime} 间隔未到 ${days} 天 < ${interval} 天，跳过"
                    )
                    return
                }
            }
        }

        LogUtil.logInfo(
            TAG,
            "processBubbleConfig: 决策展示商城气泡 " +
                "WelfareKV.mallBubbleLastShownTime=${WelfareKV.mallBubbleLastShownTime} text=${vo?.text} priority=$priority timing=$timing"
        )
        // The state is set before the post, so listeners that read bubbleVo or
        // isMallBubblePriority see this decision.
        bubbleVo = vo
        pendingBubble = true
        WelfareEvents.getChannelInfoEvent().mallTabBubbleShow().post(Any())
    }

    /**
     * 记录当日日期。
     * 判定为新的一天后，归档上一记录日的访问次数（保留最近 31 天）并重置当日计数。
     */
    private fun recordActiveDay() {
        val today = getTodayDate()
        val last = WelfareKV.mallTabLastVisitDate
        // An empty last date means no visit has been recorded yet, so nothing is archived. A later
        // date only moves lastVisitDate forward.
        if (last != today && last.isNotEmpty()) {
            val records = loadVisitRecords().toMutableMap()
            // The running counter has not been reset yet, so it still holds the visits of the day
            // it last counted.
            records[last] = WelfareKV.mallTabTodayVisitCount
            // Keeps the 31 newest stored days by string order, and older entries are dropped from
            // the JSON.
            val sorted = records.keys.sortedDescending().take(31)
            val trimmed = mutableMapOf<String, Int>()
            // Every key comes from records itself, so the non-null assertion finds a value.
            sorted.forEach { key -> trimmed[key] = records[key]!! }
            WelfareKV.mallTabDailyVisitRecords = GsonUtils.toJson(trimmed)
            // The reset happens here, before recordMallTabVisit adds one, so the first visit of a
            // new day counts as 1.
            WelfareKV.mallTabTodayVisitCount = 0
            LogUtil.logDebug(
                TAG,
                "recordActiveDay: 归档 $last=${records[last]}"
            )
        }
        WelfareKV.mallTabLastVisitDate = today
        LogUtil.logDebug(
            TAG,
            "recordActiveDay: date=$today"
        )
    }

    /**
     * 累计当日商城 Tab 访问次数（跨天时在 recordActiveDay 中归档并重置）
     */
    fun recordMallTabVisit() {
        // This must run before the increment, or the first visit of a new day would be added to
        // the previous day's archived count.
        recordActiveDay()
        WelfareKV.mallTabTodayVisitCount = WelfareKV.mallTabTodayVisitCount + 1
        LogUtil.logDebug(
            TAG,
            "recordMallTabVisit: date=${WelfareKV.mallTabLastVisitDate} count=${WelfareKV.mallTabTodayVisitCount}"
        )
    }

    /**
     * 商城气泡已展示：上报曝光并记录冷却时间。
     */
    fun onBubbleShown() {
        DzTrackEvents.adClose().operationExposure()
            .showPosition("底tab")
            .contentName("商城TAB气泡")
            .track()
        // Starts the cooldown that the interval check in processBubbleConfig measures.
        WelfareKV.mallBubbleLastShownTime = System.currentTimeMillis()
        LogUtil.logDebug(TAG, "onBubbleShown: 记录冷却时间")
    }

    /** 
     * 当前气泡已消失，上报点击并更新冷却时间 */
    fun onBubbleDismissed() {
        // Runs only after a positive decision. pendingBubble is not cleared here, so each further
        // call tracks the click again and restarts the cooldown.
        if (pendingBubble) {
            DzTrackEvents.adClose().operationClick()
                .clickPosition("底tab")
                .contentName("商城TAB气泡")
                .track()
            WelfareKV.mallBubbleLastShownTime = System.currentTimeMillis()
            LogUtil.logDebug(TAG, "onBubbleDismissed: 更新冷却时间")
        }
    }

    /**
     * 检查商城气泡是否优先于福利气泡（已决策展示且 priority=0）。
     */
    fun isMallBubblePriority(): Boolean {
        if (!pendingBubble) return false
        // While pendingBubble is true, processBubbleConfig has already required priority 0, so
        // this returns true then.
        val priority = bubbleVo?.priority ?: 1
        return priority == 0
    }

    /**
     * 判断是否应启动预渲染。
     * 条件：(高频用户(活跃天数+浏览量) 或 渲染开关打开且气泡已决策展示) 且 商城 Tab 可见。
     */
    fun shouldPreRender(): Boolean {
        val activeDays = WelfareKV.tabPreRenderActiveDays
        val viewThreshold = WelfareKV.tabPreRenderViewThreshold
        // Pre-render and preload share one switch. They differ only in their active-day and view
        // thresholds.
        val renderSwitch = WelfareKV.tabPreLoadRenderSwitch
        val isHighFreq = isHighFreqUser(activeDays, viewThreshold)
        val isRenderSwitchOn = renderSwitch == 1 && pendingBubble
        // A non-empty shoppingTab value is what counts as the mall tab being visible.
        val mallTabVisible = WelfareKV.shoppingTab.isNotEmpty()
        val result = (isHighFreq || isRenderSwitchOn) && mallTabVisible
        LogUtil.logDebug(
            TAG,
            "shouldPreRender: isHighFreq=$isHighFreq renderSwitchOn=$isRenderSwitchOn mallTabVisible=$mallTabVisible result=$result"
        )
        return result
    }

    /**
     * 判断是否应启动商城视图预加载。
     * 条件：(高频用户(活跃天数+浏览量) 或 开关打开且气泡已决策展示) 且 商城 Tab 可见。
     */
    fun shouldPreload(): Boolean {
        val activeDays = WelfareKV.tabPreLoadActiveDays
        val viewThreshold = WelfareKV.tabPreLoadViewThreshold
        val renderSwitch = WelfareKV.tabPreLoadRenderSwitch
        val isHighFreq = isHighFreqUser(activeDays, viewThreshold)
        // The switch path needs a bubble decided in this process, whereas the high-frequency path
        // depends only on the stored history.
        val isBubbleSwitchOn = renderSwitch == 1 && pendingBubble
        val mallTabVisible = WelfareKV.shoppingTab.isNotEmpty()
        val result = (isHighFreq || isBubbleSwitchOn) && mallTabVisible
        LogUtil.logDebug(
            TAG,
            "shouldPreload: isHighFreq=$isHighFreq bubbleSwitchOn=$isBubbleSwitchOn mallTabVisible=$mallTabVisible result=$result"
        )
        return result
    }

    /** 更新预渲染与预加载配置 */
    fun updatePreRenderConfig(
        activeDays: Int,
        viewThreshold: Int,
        switchOn: Boolean,
        preloadActiveDays: Int,
        preloadViewThreshold: Int
    ) {
        WelfareKV.tabPreRenderActiveDays = activeDays
        WelfareKV.tabPreRenderViewThreshold = viewThreshold
        // Stored as 1 or 0, and shouldPreRender and shouldPreload compare it with 1.
        WelfareKV.tabPreLoadRenderSwitch = if (switchOn) 1 else 0
        WelfareKV.tabPreLoadActiveDays = preloadActiveDays
        WelfareKV.tabPreLoadViewThreshold = preloadViewThreshold
        LogUtil.logDebug(
            TAG,
            "updatePreRenderConfig: activeDays=$activeDays viewThreshold=$viewThreshold switchOn=$switchOn preloadActiveDays=$preloadActiveDays preloadViewThreshold=$preloadViewThreshold"
        )
    }

    /** 解析今日日期字符串：yyyyMMdd */
    private fun getTodayDate(): String = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())

    /** 加载每日访问记录 Map（日期字符串 -> 访问次数） */
    private fun loadVisitRecords(): Map<String, Int> {
        val json = WelfareKV.mallTabDailyVisitRecords
        LogUtil.logDebug(TAG, "活跃日记录: WelfareKV.mallTabDailyVisitRecords=${WelfareKV.mallTabDailyVisitRecords}")

        // Empty or malformed JSON gives an empty map. isHighFreqUser then sums 0, and the next
        // archive rewrites the JSON holding only the new day.
        return if (json.isEmpty()) emptyMap() else try {
            GsonUtils.fromJson<Map<String, Int>>(json, VisitRecordsTypeToken().type) ?: emptyMap()
        } catch (e: Exception) {
            LogUtil.logError(TAG, "loadVisitRecords parse fail: ${e.message}")
            emptyMap()
        }
    }
}
