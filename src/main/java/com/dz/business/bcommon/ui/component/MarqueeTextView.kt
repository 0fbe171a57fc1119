/*
 * Scrolls a single line of text horizontally by drawing it itself with an offset, instead of using
 * the TextView marquee. startScrolling sets the active flag and posts initialize. initialize
 * measures the text and, if it is wider than the visible area, sets cycleWidth to the text width
 * plus a gap and schedules startScrollCycle after 500 ms. Each cycle animates scrollOffset from 0
 * to cycleWidth at constant speed, then resets it and schedules the next cycle after PAUSE_MS.
 * onDraw reads scrollOffset and cycleWidth, while stopScrolling, text changes and detaching cancel
 * the animator and the pending handler callbacks.
 */
package com.dz.business.bcommon.ui.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

import com.dz.foundation.base.utils.LogUtil

/**
 * 轻量跑马灯 TextView：用 Canvas 按 scrollOffset 平移绘制文本。
 * 每个实例独立维护动画状态，在 [onSizeChanged] 首次获得宽度时初始化滚动。
 */
class MarqueeTextView : AppCompatTextView {
  /**
   * Pixels the text is shifted left, ranging from 0 to cycleWidth during a cycle.
   */
  private var scrollOffset = 0f
  private var animator: ValueAnimator? = null
  private val handler = Handler(Looper.getMainLooper())
  /**
   * initialize, startScrollCycle and the animator's end listener all check this flag, so clearing
   * it stops any later step from restarting the scroll.
   */
  private var marqueeActive = false
  private var measuredTextWidth = 0f
  /**
   * Text width plus gap, the distance covered in one cycle. It stays 0 until initialize finds the
   * text too wide, and onDraw uses normal drawing while it is 0.
   */
  private var cycleWidth = 0f

  // 调试用唯一标识，区分多个实例
  private val id = ++instanceCounter

  companion object {
    private const val TAG = "MarqueeTextView"
    private const val GAP_DP = 28f
    /**
     * At density 2 this is 80 px per second, or 0.08 px per ms.
     */
    private const val SPEED_DP_PER_SEC = 40f
    private const val PAUSE_MS = 2000L
    private var instanceCounter = 0
  }

  constructor(context: Context) : this(context, null, 0)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    // 禁用系统 marquee，避免冲突
    isSingleLine = true
    ellipsize = null
  }

  /**
   * 启动滚动；已处于滚动状态时直接返回。
   */
  fun startScrolling() {
    if (marqueeActive) {
      return
    }
    marqueeActive = true
    LogUtil.logDebug(
      "MarqueeTextView",
      "[$id] startScrolling: text='$text' width=$width"
    )

    // View 未 layout 时 width=0 延迟到 onSizeChanged；已 layout 则在 post 中执行。
    post { initialize() }
  }

  /**
   * 停止滚动并重置状态。
   *
   * 会 cancel ValueAnimator + removeCallbacksAndMessages，将 marqueeActive 设为 false。
   */
  fun stopScrolling() {
    LogUtil.logDebug(
      "MarqueeTextView",
      "[$id] stopScrolling: marqueeActive=$marqueeActive cycleWidth=$cycleWidth isAttached=${isAttachedToWindow}"
    )

    // Cleared before cancel, so the onAnimationEnd triggered by the cancel sees it as false and
    // schedules no further cycle.
    marqueeActive = false
    animator?.cancel()
    animator = null
    // Drops cycles pending on this handler. An initialize queued with post goes through the view's
    // own queue instead, but it returns early because the flag is now false.
    handler.removeCallbacksAndMessages(null)
    scrollOffset = 0f
    invalidate()
  }

  override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter)
    LogUtil.logDebug(
      "MarqueeTextView",
      "[$id] onTextChanged: text='$text' marqueeActive=$marqueeActive"
    )
    if (marqueeActive) {
      // The flag stays true here, so onAnimationEnd from this cancel schedules a next cycle. The
      // handler cleanup below removes it, and initialize then restarts with the new text's width.
      animator?.cancel()
      animator = null
      handler.removeCallbacksAndMessages(null)
      scrollOffset = 0f
      post { initialize() }
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    LogUtil.logDebug(
      "MarqueeTextView",
      "[$id] onSizeChanged w=$w h=$h oldw=$oldw marqueeActive=$marqueeActive cycleWidth=$cycleWidth"
    )
    // 仅在首次获得宽度（cycleWidth 为 0）时触发，避免停止时 layout 参数变化导致重复初始化
    if (w > 0 && marqueeActive && cycleWidth == 0f) {
      LogUtil.logDebug("MarqueeTextView", "[$id] onSizeChanged w=$w, triggering initialize")
      initialize()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    LogUtil.logDebug("MarqueeTextView", "[$id] onDetachedFromWindow: marqueeActive=$marqueeActive")
    // Cancels the animation and pending callbacks so no cycle runs after the view leaves the
    // window.
    stopScrolling()
  }

  override fun onDraw(canvas: Canvas) {
    val txt = text?.toString() ?: run {
      super.onDraw(canvas)
      return
    }

    val paddingL = paddingLeft
    val paddingR = paddingRight
    val visibleWidth = width - paddingL - paddingR

    // 文本不足以滚动，或未激活，走默认绘制
    if (!marqueeActive || measuredTextWidth <= visibleWidth || cycleWidth == 0f) {
      super.onDraw(canvas)
      return
    }

    canvas.save()
    // Clips to the padded area so the shifted text never draws over the padding.
    canvas.clipRect(paddingL.toFloat(), 0f, (width - paddingR).toFloat(), height.toFloat())

    val originalColor = paint.color
    paint.color = currentTextColor
    // Centres the text vertically. Ascent is negative, so for height 40, ascent -20 and descent 5
    // the baseline is (40 - 5 + 20) / 2 = 27.5.
    val baseY = (height - paint.descent() - paint.ascent()) / 2f

    // 主体文本
    val startX = paddingL - scrollOffset
    canvas.drawText(txt, startX, baseY, paint)

    // 循环衔接文本
    val gap = resources.displayMetrics.density * GAP_DP
    // The second copy trails the first by cycleWidth. When scrollOffset reaches cycleWidth, it
    // sits exactly where the first copy started, so resetting the offset to 0 at the end of a
    // cycle shows no jump.
    val secondX = startX + measuredTextWidth + gap
    if (secondX < width - paddingR) {
      canvas.drawText(txt, secondX, baseY, paint)
    }

    paint.color = originalColor
    canvas.restore()
  }

  /**
   * 计算文本宽度并启动滚动动画。
   *
   * visibleWidth 在 width=0 时回退为固定宽度。
   */
  private fun initialize() {
    if (!marqueeActive) {
      return
    }
    val txt = text?.toString() ?: return
    measuredTextWidth = paint.measureText(txt)
    val visibleWidth = (width - paddingLeft - paddingRight).toFloat()
    // When the view has no width yet, the text is compared against a fixed width in dp instead.
    val effectiveVisibleW = if (width <= 0) 98f * resources.displayMetrics.density else visibleWidth
    LogUtil.logDebug(
      "MarqueeTextView",
      "[$id] initialize: width=$width measuredText=$measuredTextWidth visibleWidth=$visibleWidth effectiveVisibleW=$effectiveVisibleW text='$txt'"
    )

    // Text that fits leaves cycleWidth unchanged and starts no cycle.
    if (measuredTextWidth <= effectiveVisibleW) {
      LogUtil.logDebug("MarqueeTextView", "[$id] initialize: text fits, no scroll")
      return
    }

    val gap = resources.displayMetrics.density * GAP_DP
    cycleWidth = measuredTextWidth + gap
    LogUtil.logDebug(
      "MarqueeTextView",
      "[$id] initialize: scroll start cycleWidth=$cycleWidth scheduleDelay=500ms"
    )
    // The first cycle waits 500 ms. Later cycles wait PAUSE_MS after each pass.
    // Cancelling fires onAnimationEnd, which may post a cycle; removeCallbacksAndMessages drops it.
    animator?.cancel()
    animator = null
    handler.removeCallbacksAndMessages(null)
    scheduleScroll(500L)
  }

  private fun scheduleScroll(delay: Long) {
    handler.postDelayed({ startScrollCycle() }, delay)
  }

  /**
   * 单次滚动周期。onAnimationEnd 中自动开启下一轮（延迟 [PAUSE_MS]），
   * 即使 View 被 detached 也会调用 stopScrolling() 清理 Handler，不会出现后台残留滚动。
   */
  private fun startScrollCycle() {
    LogUtil.logDebug(
      "MarqueeTextView",
      "[$id] startScrollCycle: marqueeActive=$marqueeActive cycleWidth=$cycleWidth"
    )
    if (!marqueeActive) {
      return
    }
    // Duration follows from distance and speed. At density 2 with 300 px text, cycleWidth is 300 +
    // 56 = 356 px, and 356 / 0.08 gives 4450 ms.
    val speedPxPerMs = SPEED_DP_PER_SEC * resources.displayMetrics.density / 1000f
    val distance = cycleWidth
    val duration = (distance / speedPxPerMs).toLong()

    scrollOffset = 0f

    // Linear interpolation keeps the speed constant across the whole pass.
    animator = ValueAnimator.ofFloat(0f, distance).apply {
      this.duration = duration
      interpolator = LinearInterpolator()
      addUpdateListener {
        scrollOffset = it.animatedValue as Float
        invalidate()
      }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
          // The reset and the PAUSE_MS wait happen here, so the text rests at its start position
          // between passes.
          if (marqueeActive) {
            scrollOffset = 0f
            invalidate()
            scheduleScroll(PAUSE_MS)
          }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
      })
    }
    animator?.start()
  }
}
