/*
 * Turns visibility changes of a third-party ad view into "jump" reports. After the third-party
 * show, a hide opens a JumpSession and posts a delayed report to the main-looper handler. A close,
 * an app-side removal or a slide that falls inside its guard window marks the session excluded and
 * cancels that post. If the view becomes visible again while the report is still pending, the
 * report is sent at once; non-excluded sessions then get onJumpBack, and the session state is
 * cleared. For the splash source, the first real close or report sets splashEnded, and later
 * visibility events are ignored until reset.
 */
package com.lanvivio.base.jump

import android.os.Looper
import com.lanvivio.common.util.DzLog
import com.lanvivio.common.util.WeakHandler

/**
 * 广告跳转可见性判定。
 *
 * 根据广告视图是否可见，判定“广告把用户带走了（跳转）”，重新可见时回报。
 */
class AdJumpDetector(private val fromWhere: String, private val logTag: String = fromWhere) {

    /** 三方广告可见性变化：visible=true 表示可见，=false 表示不可见（推断跳转） */
    fun onVisibleChanged(visible: Boolean) {
        if (visible) onBecameVisible() else onBecameHidden()
    }

    /** 三方曝光。仅首次生效；曝光前的不可见不视为跳转 */
    fun onThirdShow() {
        if (thirdShownAtMs > 0L) return   // 已曝光过则忽略
        thirdShownAtMs = nowMs()
        // If the view is already visible, the baseline set by onBecameVisible is kept; otherwise
        // the show time becomes the start of visible time.
        if (!viewVisible) visibleSinceMs = thirdShownAtMs   // 若此刻不可见，从曝光起算
        log("广告曝光，开始监测跳转（不可见后 ${jumpReportDelayMs}ms 上报）")
    }

    /** 三方广告点击回调：记下点击时刻 */
    fun onThirdClick() {
        lastThirdClickAtMs = nowMs()
        log("收到三方点击回调")
    }

    /**
     * 三方广告关闭回调。
     * 已上报跳转或判定为点击跳转的副作用时忽略，否则视为真关闭，撤掉在途的跳转上报。
     */
    fun onThirdClose() {
        // This check comes first, so a late close never excludes a session whose report has
        // already gone out.
        if (jumpSession?.emitted == true) {
            log("已上报跳转，close 为点击跳转的副作用（晚到），忽略")
            return
        }
        // For example, a click at 10 000 and a close at 12 500 give 2 500 ≤ 3 000, so the close
        // counts as a side effect of the click and the pending report is kept.
        if (lastThirdClickAtMs > 0L && nowMs() - lastThirdClickAtMs <= DOWN_ASSOC_MS) {
            log("close 为点击跳转的副作用（有三方点击），保留在途上报，不排除")
            return
        }
        val session = jumpSession
        val down = currentDown
        val now = nowMs()
        // For example, a down at 10 000, a hide at 10 200 and a close at 10 800 give 800 ≤ 3 000
        // and 600 > 300, so the report is kept. A close at 10 300 gives only 100, so it is treated
        // as a real close.
        if (session != null && down != null && !down.slided &&
            now - down.atMs <= DOWN_ASSOC_MS &&
            now - session.hiddenAtMs > CLOSE_GUARD_MS
        ) {
            log("close 为点击跳转的副作用（无三方点击，但有物理按下且不可见早于 close ${now - session.hiddenAtMs}ms），保留在途上报，不排除")
            return
        }
        // The close time is recorded even when there is no session yet, so that a hide arriving
        // within CLOSE_HIDDEN_GUARD_MS is later excluded in onBecameHidden.
        recordCloseTime()
        if (fromWhere == FROM_SPLASH) splashEnded = true
        if (removePendingJumpReport()) {
            log("广告是真关闭（跳过/倒计时，没点广告），不上报跳转——已把在途的那次上报撤掉")
        } else {
            log("广告已关闭，此刻还没有待上报的跳转；已记下关闭时间，稍后才到的不可见会算成关闭引起、不上报")
        }
    }

    /**
     * 排除“广告被 App 自己关闭/移除”类的跳转：记下关闭时刻并取消在途上报，避免误报“用户点广告跳转”。
     */
    fun excludeCurrentJump() {
        recordCloseTime()
        if (removePendingJumpReport()) {
            log("广告是被 App 自己划走/关掉/移除的（不是用户点进广告跳转），撤掉在途的这次跳转上报")
        } else {
            log("广告是被 App 自己划走/关掉/移除的（不是用户点进广告跳转），此刻还没有待上报的跳转；已记下时间，稍后才到的不可见按这次移除处理、不上报")
        }
    }

    /**
     * 宿主控件 ACTION_DOWN 分发：[x],[y] 为控件内坐标、[containerWidth],[containerHeight] 为控件宽高。
     */
    fun onDown(x: Float, y: Float, containerWidth: Int, containerHeight: Int) {
        // Every source records the down for jump matching, but only the splash source reports the
        // interaction through onActionDown.
        currentDown = TouchDown(nowMs(), x, y, containerWidth, containerHeight)
        if (fromWhere != FROM_SPLASH) return
        // 开屏收尾后或不可见时不上报广告交互
        if (splashEnded || !viewVisible) {
            log("收到 ACTION_DOWN 但不上报广告交互：splashEnded=$splashEnded viewVisible=$viewVisible 落点=(${x.toInt()},${y.toInt()}) 容器=${containerWidth}x$containerHeight")
            return
        }
        val region = AdRegionUtil.calcRegion(x, y, containerWidth, containerHeight)
        val visibleMs = visibleDurationMs()
        log("收到 ACTION_DOWN，上报广告交互 region=${region.label} showToDown=${visibleMs}ms")
        callback?.onActionDown(region, visibleMs)
    }

    /**
     * 标记最近一次按下为滑动（切下一集），其后的不可见不算跳转。
     */
    fun onSlide() {
        // This does nothing when no down has been recorded.
        currentDown?.slided = true
    }

    /**
     * Clears all detection state and cancels any posted report; callback and jumpReportDelayMs
     * keep their values.
     */
    fun reset() {
        DzLog.d(TAG, "reset()")
        thirdShownAtMs = 0L
        visibleSinceMs = 0L
        viewVisible = false
        lastThirdClickAtMs = 0L
        lastCloseAtMs = 0L
        splashEnded = false
        currentDown = null
        clearJumpSession()
    }

    class TouchDown(
        val atMs: Long,
        val x: Float,
        val y: Float,
        val containerWidth: Int,
        val containerHeight: Int,
    ) {
        var slided: Boolean = false
    }

    /**
     * One session is created per hide. emitted makes sure the report goes out at most once, and
     * excluded stops both the report and the later onJumpBack.
     */
    class JumpSession(
        val hiddenAtMs: Long,
    ) {
        var pendingJumpDetect: Runnable? = null
        var emitted = false
        var excluded = false
    }

    fun interface Callback {
        /**
         * 广告不可见且等待期内没被关闭，判定为跳转。
         */
        fun onJumpDetect(info: AdJumpDetectInfo)

        /**
         * 未被排除的隐藏结束、广告重新可见时回调。
         * [emitted] 为此前是否已上报跳转，[hiddenMs] 为隐藏时长。
         */
        fun onJumpBack(emitted: Boolean, hiddenMs: Long) {}

        /** ACTION_DOWN 上报：[showToDownMs]=广告开始可见→按下的时长 */
        fun onActionDown(region: AdRegion, showToDownMs: Long) {}
    }

    /** 三方曝光时刻；0 表示未曝光，曝光前的不可见不算跳转 */
    private var thirdShownAtMs = 0L
    /** 广告开始可见的时刻（三方曝光或重新可见时更新）；用于计算可见时长 */
    private var visibleSinceMs = 0L
    /** 广告视图当前是否可见 */
    private var viewVisible = false
    /** 最近一次三方点击回调时刻；0 表示没有点击 */
    private var lastThirdClickAtMs = 0L
    /** 最近一次关闭/移除时刻；[CLOSE_HIDDEN_GUARD_MS] 内的不可见视为关闭引起、不上报。 */
    private var lastCloseAtMs = 0L
    /** 当前这次待上报/已上报的跳转会话；隐藏时创建，重新可见时结算。 */
    private var jumpSession: JumpSession? = null
    /** 开屏本次展示已收尾（真关闭 / 已上报跳转）：之后的可见性变化忽略 */
    private var splashEnded = false

    /** 最近一次 ACTION_DOWN（供滑动标记与跳转判定） */
    private var currentDown: TouchDown? = null

    /**
     * 仍有在途未上报的跳转 → 立即上报。
     * 已排除（真关闭/App 自关/滑走）不补报。
     */
    fun flushPendingJumpOnDestroy() {
        val session = jumpSession
        // A session with no pending runnable has either already fired or been cancelled, so
        // nothing is re-reported.
        if (session == null || session.emitted || session.excluded || session.pendingJumpDetect == null) return
        log("展示销毁前仍有在途跳转未上报，补报（点击拉起落地页后开屏被销毁）")
        session.pendingJumpDetect?.let { handler.removeCallbacks(it) }
        emitJumpDetect()
    }

    private fun onBecameHidden() {
        DzLog.d(TAG, "onBecameHidden()")
        viewVisible = false
        if (splashEnded) {
            log("开屏本次展示已收尾（关闭或已上报），忽略随后销毁/切换引起的不可见")
            return
        }
        // 三方未曝光就不可见，不是跳转
        if (thirdShownAtMs == 0L) {
            log("还没曝光就不可见，忽略")
            return
        }
        // Repeated hides before the next visible reuse the open session and do not post a second
        // report.
        if (jumpSession != null) return
        val now = nowMs()
        jumpSession = JumpSession(hiddenAtMs = now)
        // 广告关闭引起（晚到隐藏）、或用户划走广告（切下一集）引起：都不是跳转
        if (now - lastCloseAtMs <= CLOSE_HIDDEN_GUARD_MS) {
            jumpSession?.excluded = true
            log("广告刚被关闭或划走${now - lastCloseAtMs}ms 就不可见，是这个引起的、不是跳转，不上报")
            return
        }
        // Only a down marked as a slide within 3 000 ms of the hide excludes the hide; an older
        // slide does not.
        if (currentDown?.let { down -> down.slided && now - down.atMs <= DOWN_ASSOC_MS } == true) {
            jumpSession?.excluded = true
            log("用户划走了广告（切下一集），非跳转，不上报")
            return
        }
        // 等待 jumpReportDelayMs，期间没被关闭就上报跳转
        log("广告不可见，${jumpReportDelayMs}ms 后没被关闭就上报跳转（已曝光 ${now - thirdShownAtMs}ms）")
        // The runnable is stored in the session so that close, exclusion, flush, clear or a return
        // to visible can remove it from the handler.
        val runnable = Runnable { emitJumpDetect() }
        jumpSession?.pendingJumpDetect = runnable
        handler.postDelayed(runnable, jumpReportDelayMs)
    }

    /** 广告从不可见变为可见 */
    private fun onBecameVisible() {
        DzLog.d(TAG, "onBecameVisible()")
        if (splashEnded) {
            log("开屏本次展示已收尾（关闭或已上报），忽略随后 resume 回焦的可见")
            return
        }
        // This is set only after the splashEnded check, so viewVisible stays false once a splash
        // has ended.
        viewVisible = true

        val session = jumpSession
        if (session == null) {
            // 无跳转会话：只刷新可见时长基准
            visibleSinceMs = nowMs()
            return
        }

        // 还在等待期 → 立即上报跳转
        session.pendingJumpDetect?.let {
            handler.removeCallbacks(it)
            session.pendingJumpDetect = null
            emitJumpDetect()
        }
        val hiddenMs = nowMs() - session.hiddenAtMs
        if (session.excluded) {
            log("广告重新可见，但这次隐藏已判定非跳转，不上报「跳转返回」（隐藏了 ${hiddenMs}ms）")
        } else {
            log("广告重新可见（跳转后返回），此前是否已报跳转=${session.emitted} 隐藏了 ${hiddenMs}ms")
            callback?.onJumpBack(session.emitted, hiddenMs)
        }
        clearJumpSession()
        // The down and the click are cleared so that the next hide is not linked to touches from
        // before this return.
        currentDown = null
        lastThirdClickAtMs = 0L
        visibleSinceMs = nowMs()
    }

    /** 取消挂起的上报任务并清掉会话 */
    private fun clearJumpSession() {
        jumpSession?.let { session ->
            session.pendingJumpDetect?.let(handler::removeCallbacks)
        }
        jumpSession = null
    }

    private fun emitJumpDetect() {
        // Without a session, for example after clearJumpSession, a runnable that fires late does
        // nothing.
        val session = jumpSession ?: return
        if (session.emitted) return
        session.pendingJumpDetect = null
        session.emitted = true
        val hiddenAtMs = session.hiddenAtMs
        // A down is linked only if it was not a slide and happened at most 3 000 ms before the
        // hide. A down at 1 000 with a hide at 4 500 gives 3 500, so region becomes UNKNOWN and
        // downToHiddenMs is -1.
        val down = currentDown?.takeUnless {
            it.slided || hiddenAtMs - it.atMs > DOWN_ASSOC_MS
        }
        val region = down?.let {
            AdRegionUtil.calcRegion(it.x, it.y, it.containerWidth, it.containerHeight)
        } ?: AdRegion.UNKNOWN
        val info = AdJumpDetectInfo(
            region = region,
            hasDown = down != null,
            hasThirdClick = lastThirdClickAtMs > 0L,
            visibleToHiddenMs = visibleDurationMs(hiddenAtMs),
            downToHiddenMs = if (down != null) hiddenAtMs - down.atMs else -1L,
        )
        log("判定为跳转，上报 $info")
        callback?.onJumpDetect(info)
        if (fromWhere == FROM_SPLASH) splashEnded = true
    }

    /** 从 visibleSinceMs 到 [toMs] 的可见时长，不小于 0 */
    private fun visibleDurationMs(toMs: Long = nowMs()) = (toMs - visibleSinceMs).coerceAtLeast(0L)

    /**
     * Returns true whenever a session exists, even one that has already been emitted or has no
     * pending runnable; that session is still marked excluded, which suppresses onJumpBack.
     */
    private fun removePendingJumpReport(): Boolean {
        val session = jumpSession ?: return false
        session.excluded = true
        session.pendingJumpDetect?.let(handler::removeCallbacks)
        session.pendingJumpDetect = null
        return true
    }

    private fun recordCloseTime() {
        lastCloseAtMs = nowMs()
    }

    private fun defaultJumpReportDelayMs(): Long = when (fromWhere) {
        FROM_SPLASH -> DEFAULT_JUMP_REPORT_DELAY_SPLASH_MS
        else -> DEFAULT_JUMP_REPORT_DELAY_FEED_MS
    }

    private fun nowMs() = System.currentTimeMillis()

    private fun log(message: String) {
        DzLog.d(TAG, "$logTag $message")
    }
    var callback: Callback? = null
    /**
     * Non-positive values fall back to the default for fromWhere: 1 000 ms for splash, 500 ms
     * otherwise.
     */
    var jumpReportDelayMs: Long = defaultJumpReportDelayMs()
        set(value) {
            field = if (value > 0L) value else defaultJumpReportDelayMs()
        }
    /**
     * Delayed reports run on the main looper, the same thread where removeCallbacks cancels them.
     */
    private val handler: WeakHandler = WeakHandler(Looper.getMainLooper())

    companion object {
        const val TAG = "AdJumpDetect"
        const val FROM_FEED = "FeedJump"
        const val FROM_SPLASH = "SplashJump"

        /** ACTION_DOWN 与随后隐藏关联的最大间隔 */
        const val DOWN_ASSOC_MS = 3_000L
        /** 不可见早于 close 超过此值，且有关联按下时，close 视为点击跳转的副作用 */
        const val CLOSE_GUARD_MS = 300L
        /** 关闭后此窗口内的不可见按关闭引起处理 */
        const val CLOSE_HIDDEN_GUARD_MS = 1_500L
        const val DEFAULT_JUMP_REPORT_DELAY_FEED_MS = 500L
        const val DEFAULT_JUMP_REPORT_DELAY_SPLASH_MS = 1_000L
    }
}
