/*
 * Lays out two children so that the first (the header) stays at y=0 and the second (the ad area)
 * slides up over it through translationY. The slide distance ranges from 0 to maxOffset, which is
 * headerHeight minus stickyTopY. Alongside this it runs an idle countdown on a main-looper
 * Handler. onInterceptTouchEvent only watches touches: an upward swipe past touch slop animates to
 * the collapsed offset, and a touch on the ad area pauses the countdown until release. The touch
 * path and the lifecycle pause/resume methods share the countdown state (start time, remaining ms,
 * fired flag, two pause flags), and this state is only used after startIdleCountdown sets the
 * callback.
 */
package com.dz.business.web.ui.compoent

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.dz.foundation.base.utils.LogUtil
import kotlin.math.abs

/**
 * 头部和广告区虚拟滑动容器
 */
class DirectionSlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /** 坍塌状态变化 **/
    var onStickyStateChanged: ((isSticky: Boolean) -> Unit)? = null

    /** 是否在顶部 **/
    var onAtTopChanged: ((atTop: Boolean) -> Unit)? = null

    /** 开始滑动 **/
    var onScrollingStateChanged: ((isScrolling: Boolean) -> Unit)? = null

    /**
     * Raw screen Y of the last ACTION_DOWN; compared with the raw Y at UP/CANCEL to tell a swipe
     * from a tap and to get its direction.
     */
    private var downY = 0f

    /** 当前偏移量 **/
    private var currentOffset = 0

    /** 头部高度 **/
    private var headerHeight = 0

    /** sticky 状态下顶部与头部的距离 **/
    private var stickyTopY = 0

    // adAtTop 表示广告视图是否在顶部
    private var adAtTop = true

    /** 触发 idle 的秒数 **/
    private var idleSeconds = 0

    /** 倒计时延迟 runnable **/
    private var idleRunnable: Runnable? = null

    /** idle 计数是否已触发 */
    var isIdleFired = false
        /**
         * Set to true only by the posted runnable; cleared whenever a countdown is scheduled,
         * started or stopped.
         */
        private set

    /** idle 开始倒计时时间 **/
    private var idleStartMs = 0L

    /** idle 剩余时间 **/
    private var idleRemainingMs = 0L

    /** 因 touch 事件暂停 **/
    private var idlePausedByTouch = false

    /** 因生命周期暂停 **/
    private var idlePausedByLifecycle = false

    /** idle 回调 **/
    private var onIdleCallback: (() -> Unit)? = null

    /** 滑动偏移量回调 **/
    var onOffsetChanged: ((Int) -> Unit)? = null

    /**
     * A release whose vertical distance from the down point exceeds this many pixels counts as a
     * real scroll rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Bound to the main looper, so the idle runnable and its callback run on the UI thread.
     */
    private val idleHandler = Handler(Looper.getMainLooper())

    /** 当前偏移动画 **/
    private var offsetAnimator: ValueAnimator? = null

    /**
     * Worked example: headerHeight 300 and stickyTopY 80 give 220. A stickyTopY at or above the
     * header height gives 0, so the header cannot collapse.
     */
    private val maxOffset: Int get() = if (headerHeight > stickyTopY) headerHeight - stickyTopY else 0

    fun setStickyTopY(topY: Int) {
        stickyTopY = topY
        // Re-clamps the offset to the new, possibly smaller maximum; for example, offset 220
        // becomes 180 when maxOffset drops to 180.
        currentOffset = currentOffset.coerceAtMost(maxOffset)
        requestLayout()
    }

    /**
     * Returns false for every event, so children still receive the whole gesture; only DOWN and
     * UP/CANCEL are acted on.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                // 从剩余时间中减去本段已消耗的时间
                if (onIdleCallback != null && !idlePausedByTouch && !idlePausedByLifecycle && !isIdleFired) {
                    // Only touches at or below the ad area's visible top pause the countdown;
                    // touches on the header leave it running.
                    if (isTouchOnAdArea(event)) {
                        idlePausedByTouch = true
                        val elapsed = System.currentTimeMillis() - idleStartMs
                        // Worked example: a 10 s countdown started 4 s ago leaves 6000 ms; the
                        // result is clamped at 0.
                        idleRemainingMs = (idleRemainingMs - elapsed).coerceAtLeast(0L)
                        cancelIdleRunnable()
                        onScrollingStateChanged?.invoke(true)
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val deltaY = event.rawY - downY
                val isScrolled = abs(deltaY) > touchSlop

                // Only an upward swipe (negative deltaY) collapses the header here; expanding
                // happens through onAdReachTop or expandHeader.
                if (isScrolled && deltaY < 0 && !isHeaderCollapsed) {
                    animateToOffset(maxOffset)
                }

                // idle 已触发且真实滑动 → 重启计数 + 恢复宝箱
                if (onIdleCallback != null && isIdleFired && isScrolled && !idlePausedByLifecycle) {
                    // Schedules the full duration again, which also resets isIdleFired to false.
                    scheduleIdleRunnable(idleSeconds * 1000L)
                    onScrollingStateChanged?.invoke(false)
                    LogUtil.logDebug("DirectionSlideLayout", "idle 已触发 + 真实滑动：重启倒计时并恢复宝箱（用户主动继续浏览）")
                }

                // 正常 touch 流程：真实滑动重启计数；点击则继续剩余计数
                if (onIdleCallback != null && idlePausedByTouch) {
                    idlePausedByTouch = false
                    onScrollingStateChanged?.invoke(false)
                    // While a lifecycle pause holds, nothing is posted; onIdleCountdownResume
                    // later continues from idleRemainingMs.
                    if (!idlePausedByLifecycle) {
                        // A swipe restarts the full duration, and a tap resumes the time saved at
                        // ACTION_DOWN. If that saved time is 0, no runnable is posted.
                        if (isScrolled) {
                            scheduleIdleRunnable(idleSeconds * 1000L)
                            LogUtil.logDebug("DirectionSlideLayout", "正常 touch 流程结束 + 真实滑动：重启倒计时并恢复宝箱")
                        } else {
                            if (idleRemainingMs > 0) {
                                scheduleIdleRunnable(idleRemainingMs)
                                LogUtil.logDebug("DirectionSlideLayout", "正常 touch 流程结束 + 点击：继续剩余倒计时并恢复宝箱")
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /** 通过触点 y 判断是否落在广告区上 */
    private fun isTouchOnAdArea(event: MotionEvent): Boolean {
        // The second child is treated as the ad area; with fewer than two children no touch pauses
        // the countdown.
        if (childCount < 2) return false
        val adView = getChildAt(1)
        // Adds translationY so the check follows the ad area's slid position; event.y is in this
        // layout's coordinates, like adView.top.
        val adViewTop = adView.top + adView.translationY
        return event.y >= adViewTop
    }

    /** 取消待执行的 idle runnable */
    private fun cancelIdleRunnable() {
        idleRunnable?.let { idleHandler.removeCallbacks(it) }
        idleRunnable = null
    }

    /** 以 [delayMs] 为延迟注册新的 idle runnable */
    private fun scheduleIdleRunnable(delayMs: Long) {
        // Removes any earlier pending runnable, so only the newest schedule can fire.
        cancelIdleRunnable()
        // The start time and remaining ms together let a later pause compute how much time is
        // left.
        idleStartMs = System.currentTimeMillis()
        idleRemainingMs = delayMs
        isIdleFired = false
        val r = Runnable {
            // Resets the countdown state before invoking the callback, so the callback already
            // sees isIdleFired as true and no pending runnable.
            idleRunnable = null
            idleRemainingMs = 0L
            isIdleFired = true
            onIdleCallback?.invoke()
        }
        idleRunnable = r
        idleHandler.postDelayed(r, delayMs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // With fewer than two children, it falls back to plain FrameLayout layout and applies no
        // offset.
        if (childCount < 2) {
            super.onLayout(changed, left, top, right, bottom)
            return
        }

        val headerView = getChildAt(0)
        val adView = getChildAt(1)
        val width = right - left

        // header 固定在 y=0
        headerView.layout(0, 0, width, headerView.measuredHeight)
        val mh = headerView.measuredHeight
        // A measured height of 0 is ignored so maxOffset is not derived from an unmeasured header;
        // a changed height re-clamps the offset.
        if (mh > 0 && mh != headerHeight) {
            headerHeight = mh
            currentOffset = currentOffset.coerceAtMost(maxOffset)
        }

        // adView 以容器高度加 maxOffset 布局，通过 translationY 控制滚动
        // 这样滚动时 adView 的裁切边在其自身坐标系中保持不变，WebView 高度不会动态改变
        adView.layout(
            0,
            headerView.measuredHeight,
            width,
            (bottom - top) + maxOffset
        )

        // Worked example: a container 1000 tall, header 300 and stickyTopY 80 give maxOffset 220,
        // so the ad area is laid out at 300..1220 and drawn at 80..1000 when fully collapsed.
        applyOffset(currentOffset)
    }

    private fun applyOffset(offset: Int) {
        // The offset is stored before the child check, so it is kept even when there is no ad view
        // to move.
        currentOffset = offset
        if (childCount < 2) return

        val headerView = getChildAt(0)
        val adView = getChildAt(1)

        // 改用 translationY 而非动态 height，使 adView 的裁切边在滚动时保持稳定，WebView 高度不改变
        headerView.translationY = 0f
        // A negative translation moves the ad area up by offset pixels, over the header.
        adView.translationY = -offset.toFloat()

        onOffsetChanged?.invoke(offset)
    }

    /** 平滑动画到目标偏移量 */
    private fun animateToOffset(targetOffset: Int) {
        // Cancels any running animation so two animators cannot drive applyOffset at once.
        offsetAnimator?.cancel()
        offsetAnimator = null
        // When the layout is already at the target, no animation runs and neither the sticky nor
        // the at-top callback fires.
        if (currentOffset == targetOffset) return
        val animator = ValueAnimator.ofInt(currentOffset, targetOffset).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener { applyOffset(it.animatedValue as Int) }
        }
        offsetAnimator = animator
        animator.start()
        // Both callbacks fire when the animation starts, reporting its end state, and both receive
        // the same value.
        val isSticky = targetOffset >= maxOffset
        onStickyStateChanged?.invoke(isSticky)
        onAtTopChanged?.invoke(isSticky)
    }

    /** 收起头部（adView 移到顶端） */
    fun collapseHeader(animated: Boolean = true) {
        // The immediate path applies maxOffset at once and reports sticky/at-top as true even if
        // the header was already collapsed.
        if (animated) animateToOffset(maxOffset) else {
            offsetAnimator?.cancel()
            offsetAnimator = null
            applyOffset(maxOffset)
            onStickyStateChanged?.invoke(true)
            onAtTopChanged?.invoke(true)
        }
    }

    /** 展开头部（adView 回到原位） */
    fun expandHeader(animated: Boolean = true) {
        if (animated) animateToOffset(0) else {
            offsetAnimator?.cancel()
            offsetAnimator = null
            applyOffset(0)
            onStickyStateChanged?.invoke(false)
            onAtTopChanged?.invoke(false)
        }
    }

    /**
     * Returns false when maxOffset is 0, so a header that cannot collapse never counts as
     * collapsed.
     */
    val isHeaderCollapsed: Boolean get() = maxOffset > 0 && currentOffset >= maxOffset

    /** WebView 广告区已离开顶部时调用 */
    fun onAdLeaveTop() {
        adAtTop = false
    }

    /** WebView 广告区回到顶部时调用，头部已收起则展开 */
    fun onAdReachTop() {
        adAtTop = true
        // Animates back to 0 only from the collapsed state; otherwise only the flag changes.
        if (isHeaderCollapsed) {
            animateToOffset(0)
        }
    }

    // ───── idle 倒计时 API ─────

    /**
     * 开始 idle 倒计时。
     * @param seconds 触发 idle 的秒数
     * @param onIdle  倒计时结束时的回调
     */
    fun startIdleCountdown(seconds: Int, onIdle: () -> Unit) {
        // Clears both pause flags so a new countdown runs even during an earlier pause; for
        // example, 15 seconds is scheduled as 15000 ms.
        idleSeconds = seconds
        onIdleCallback = onIdle
        idlePausedByTouch = false
        idlePausedByLifecycle = false
        isIdleFired = false
        scheduleIdleRunnable(seconds * 1000L)
    }

    /** 停止 idle 倒计时 */
    fun stopIdleCountdown() {
        cancelIdleRunnable()
        idleRemainingMs = 0L
        isIdleFired = false
        // With the callback cleared, every idle branch in the touch and lifecycle paths returns
        // early until startIdleCountdown is called again.
        onIdleCallback = null
    }

    /** 生命周期 → 计数暂停 */
    fun onIdleCountdownPause() {
        // Returns early before a start, and on a repeated pause, so elapsed time is never
        // subtracted twice.
        if (onIdleCallback == null || idlePausedByLifecycle) return
        idlePausedByLifecycle = true
        // Under a touch pause, the remaining time was already saved at ACTION_DOWN and no runnable
        // is pending, so nothing is recomputed.
        if (!idlePausedByTouch) {
            val elapsed = System.currentTimeMillis() - idleStartMs
            idleRemainingMs = (idleRemainingMs - elapsed).coerceAtLeast(0L)
            LogUtil.logDebug("DirectionSlideLayout", "onIdleCountdownPause idleRemainingMs=$idleRemainingMs")
            cancelIdleRunnable()
        }
    }

    /** 生命周期 → 计数恢复 */
    fun onIdleCountdownResume() {
        LogUtil.logDebug("DirectionSlideLayout", "onIdleCountdownResume idlePausedByLifecycle=$idlePausedByLifecycle idlePausedByTouch=$idlePausedByTouch idleRemainingMs=$idleRemainingMs")
        if (onIdleCallback == null || !idlePausedByLifecycle) return
        idlePausedByLifecycle = false
        // Resumes only if no touch pause is active and time remains; an active touch pause is
        // resumed later by its ACTION_UP instead.
        if (!idlePausedByTouch && idleRemainingMs > 0) {
            scheduleIdleRunnable(idleRemainingMs)
        }
    }
}
