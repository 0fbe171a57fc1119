/*
 * Turns a horizontal drag across a RecyclerView of chapters into a range selection. On
 * ACTION_DOWN, onInterceptTouchEvent snapshots the touched chapter id, the current selected set
 * and whether the drag adds or removes. The first move beyond touchSlop decides by angle whether
 * the gesture is taken over. After that, each move and each auto-scroll frame rebuilds the
 * selection from the snapshot plus the span between the start chapter and the chapter under the
 * finger, and reports it through onSelectChanged. Near the top or bottom edge, a runnable posted
 * every frame scrolls the list; up, cancel or cancelSelectionGesture reset all state.
 */
package com.dz.business.download.ui.touch

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.download.R
import com.dz.business.download.data.SelectChapterItem
import com.dz.foundation.base.utils.LogUtil
import kotlin.math.abs
import kotlin.math.atan2

/**
 * RecyclerView 级滑动多选手势监听（RecyclerView.OnItemTouchListener）。
 *
 * 核心特性：
 * - 基准集快照：手指按下时快照已选集，滑动中只在基准集上做增/减
 * - addMode 快照：按下时判定首个章节选中/未选中，统一决定整段滑动模式
 * - 仅可选状态的章节生效：通过 chapters 获取候选集
 * - 30 度角锁定：首次移动超出 touchSlop 后判定，非横向整手势不生效
 * - 自动滚动：手指接近顶部/底部触发，直到不可滚动
 * - 取消重置：抬起/cancel/外部取消均重置进度
 */
class SwipeSelectTouchListener(
    /** 获取当前章节列表（按展示顺序） */
    private val chapters: () -> List<SelectChapterItem>,
    /** 获取当前已选章节 id 集合（用于 addMode 快照与基准集） */
    private val selectedIds: () -> Set<String>,
    /** 选择集回调：传出最新选择集合 */
    private val onSelectChanged: (Set<String>) -> Unit,
) : RecyclerView.OnItemTouchListener {

    companion object {
        private const val TAG = "SwipeSelectTouchListener"
        private const val ANGLE_THRESHOLD_DEGREES = 30.0
    }

    // ==================== 手势进度状态 ====================

    private var selecting = false
    /**
     * Holds the start chapter's id rather than its position, so the start is looked up again in
     * every update; null means no gesture is armed and updates do nothing.
     */
    private var startChapterId: String? = null
    /**
     * The down coordinates are used only for the angle test on the first large move.
     */
    private var downX = 0f
    private var downY = 0f

    /** touchSlop，用于 30 度判定 */
    private var touchSlop: Int = 0
    /** 30 度是否已判定 */
    private var angleChecked = false
    /** 是否为横向整手势 */
    private var horizontalGesture = false

    /** 当前手势所在的 RecyclerView，用于自动滚动 */
    private var recyclerView: RecyclerView? = null
    /** 自动滚动方向：0 不动，>0 向下滚动，<0 向上滚动 */
    private var autoScrollDirection = 0
    /** 自动滚动循环是否已启动 */
    private var autoScrolling = false

    /**
     * 手指按下时快照，滑动中只在基准集上做增/减。
     */
    private var baseSelectedIds: Set<String> = emptySet()

    /**
     * 首个章节选中态快照：true=本段批量新增，false=本段批量取消。
     * 按下时判定，整轮滑动统一模式。
     */
    private var addMode = true

    /** 上一次处理过的命中位置，避免重复计算 */
    private var lastSelectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Returns true only once the gesture is accepted as horizontal, after which RecyclerView sends
     * the rest of the events to onTouchEvent. ACTION_DOWN always returns false, so taps and
     * vertical scrolls still reach the list.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Clears leftover state from any earlier gesture; this also drops recyclerView,
                // which is set again on the next line.
                resetGesture(rv)
                recyclerView = rv
                downX = e.x
                downY = e.y
                lastTouchX = e.x
                lastTouchY = e.y
                touchSlop = ViewConfiguration.get(rv.context).scaledTouchSlop

                // 仅处理 ItemView 范围内的按下
                val child = rv.findChildViewUnder(e.x, e.y) ?: run {
                    resetGesture(rv)
                    return false
                }
                val position = rv.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) {
                    resetGesture(rv)
                    return false
                }

                // The adapter position is used directly as an index into chapters(), so that list
                // must follow adapter order; a position outside the list is logged and the gesture
                // is dropped.
                val chapter = chapters().getOrNull(position) ?: run {
                    LogUtil.logError(TAG, "selection gesture start failed: position=$position")
                    resetGesture(rv)
                    return false
                }

                startChapterId = chapter.chapterId
                baseSelectedIds = selectedIds()
                // The mode depends only on the start chapter: if it is already selected, the whole
                // drag removes, even when it passes over unselected chapters.
                addMode = !baseSelectedIds.contains(chapter.chapterId)
                LogUtil.logDebug(
                    TAG,
                    "selection gesture start: position=$position, chapterId=${chapter.chapterId}, " +
                            "mode=${if (addMode) "add" else "remove"}, baseCount=${baseSelectedIds.size}"
                )
                // 不在 ACTION_DOWN 直接进入滑动态，待 30 度判定通过再激活
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                lastTouchX = e.x
                lastTouchY = e.y
                if (!selecting) {
                    // 30 度判定：首次移动超出 touchSlop 后判定锁定
                    if (!angleChecked) {
                        val dx = abs(e.x - downX)
                        val dy = abs(e.y - downY)
                        if (dx > touchSlop || dy > touchSlop) {
                            // atan2 of absolute deltas gives 0 to 90 degrees. For example, dx=20,
                            // dy=10 gives about 26.6, which is horizontal; dx=10, dy=20 gives
                            // about 63.4, so the list scrolls normally.
                            val angle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble()))
                            horizontalGesture = angle < ANGLE_THRESHOLD_DEGREES
                            angleChecked = true
                            if (horizontalGesture) {
                                // 30 度判定通过：激活滑动多选态，立即拦截事件
                                selecting = true
                                // Stops parent views from intercepting while the selection drag
                                // runs; resetGesture releases this again.
                                rv.parent?.requestDisallowInterceptTouchEvent(true)
                                // The first update happens here because onTouchEvent only receives
                                // the moves that come after this true return.
                                updateSelectionAtTouchPosition(rv, e.x, e.y)
                                updateAutoScroll(rv, e.y)
                                return true
                            }
                            // 非横向整手势：一律不参与，后续不再重试
                        }
                    }
                    // Before the slop is passed, or after a non-horizontal verdict (angleChecked
                    // stays true), moves are never intercepted for the rest of the gesture.
                    return false
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Returning true while selecting consumes the final up or cancel; state is reset
                // in either case.
                if (selecting) {
                    resetGesture(rv)
                    return true
                }
                resetGesture(rv)
                return false
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!selecting) return
                // Stores the finger position so the auto-scroll runnable can reuse it on frames
                // when no touch event arrives.
                lastTouchX = e.x
                lastTouchY = e.y
                updateSelectionAtTouchPosition(rv, e.x, e.y)
                updateAutoScroll(rv, e.y)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                resetGesture(rv)
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    // ==================== 手势状态重置 ====================

    /** 外部可调用的取消方法 */
    fun cancelSelectionGesture(rv: RecyclerView) {
        // Logs only if a drag or a scroll was actually running, but always resets.
        if (selecting || autoScrolling) {
            LogUtil.logInfo(TAG, "selection gesture cancelled")
        }
        resetGesture(rv)
    }

    /**
     * Stops auto-scroll before clearing recyclerView, because stopAutoScroll needs that field to
     * remove the posted runnable. addMode, downX/Y and touchSlop stay as they are and are
     * overwritten on the next ACTION_DOWN.
     */
    private fun resetGesture(rv: RecyclerView) {
        stopAutoScroll()
        selecting = false
        startChapterId = null
        angleChecked = false
        horizontalGesture = false
        baseSelectedIds = emptySet()
        lastSelectedPosition = RecyclerView.NO_POSITION
        rv.parent?.requestDisallowInterceptTouchEvent(false)
        recyclerView = null
    }

    // ==================== 选择逻辑 ====================

    /** 可选状态判定：下载状态为 3 或 5 时可选 */
    private fun isSelectable(item: SelectChapterItem): Boolean {
        // Chapters in any other state are kept out of the result, even if they were in the
        // snapshot.
        return item.downloadState == 3
                || item.downloadState == 5
    }

    /**
     * 根据手指位置命中章节，按基准集 + addMode 重算选择集。
     * 仅可选状态的章节会被纳入选择集。
     */
    private fun updateSelectionAtTouchPosition(rv: RecyclerView, x: Float, y: Float) {
        val startId = startChapterId ?: return
        if (rv.width <= 0 || rv.height <= 0) return

        // 坐标夹取到 RecyclerView 可见范围，允许越过边界后继续覆盖首尾章节。
        val clampedX = x.coerceIn(
            rv.paddingLeft.coerceAtMost(rv.width - 1).toFloat(),
            (rv.width - rv.paddingRight - 1).coerceAtLeast(rv.paddingLeft).toFloat()
        )
        // Clamping maps a finger above or below the list to the first or last row inside the
        // padding. For example, height 1000 and paddingBottom 20 turn y=1200 into 979. The guards
        // keep the lower bound at or below the upper one even when padding exceeds the size.
        val clampedY = y.coerceIn(
            rv.paddingTop.coerceAtMost(rv.height - 1).toFloat(),
            (rv.height - rv.paddingBottom - 1).coerceAtLeast(rv.paddingTop).toFloat()
        )

        val child = rv.findChildViewUnder(clampedX, clampedY) ?: return
        val currentPosition = rv.getChildAdapterPosition(child)
        if (currentPosition == RecyclerView.NO_POSITION) return
        // Repeated calls over the same row do no work.
        if (currentPosition == lastSelectedPosition) return

        val chapterList = chapters()
        // If the start chapter is no longer in the list, the gesture is ended.
        val startIndex = chapterList.indexOfFirst { it.chapterId == startId }
        if (startIndex == -1) {
            LogUtil.logError(TAG, "update selection failed: startChapterId=$startId missing")
            resetGesture(rv)
            return
        }
        val endIndex = currentPosition

        // The range works in either direction and is inclusive; a start of 5 with the finger at 2
        // covers indices 2..5.
        val from = minOf(startIndex, endIndex)
        val to = maxOf(startIndex, endIndex)

        // 可选章节 id 集合
        val selectableIds = chapterList.asSequence()
            .filter { isSelectable(it) }
            .map { it.chapterId }
            .toSet()

        // 本次拖动区间命中的可选项
        val rangeSelectedIds = chapterList.asSequence()
            .filterIndexed { index, item ->
                index in from..to && isSelectable(item)
            }
            .map { it.chapterId }
            .toSet()

        // 基准可选集 = 基准集中仍可选的章节
        val baseSelectableIds = baseSelectedIds.intersect(selectableIds)
        // The result is rebuilt from the snapshot each time, not from the previous result, so
        // dragging back restores rows to their snapshot state. For example, with base {A,B} in add
        // mode, covering C and D gives {A,B,C,D}; moving back to cover only C gives {A,B,C}.
        val newSelection = if (addMode) {
            // 增模式：基准可选集 + 区间命中可选项
            baseSelectableIds.union(rangeSelectedIds)
        } else {
            // 减模式：基准可选集 - 区间命中可选项
            baseSelectableIds.subtract(rangeSelectedIds)
        }

        // The position is remembered even when nothing changes; the callback fires only if the
        // result differs from the current selectedIds().
        lastSelectedPosition = currentPosition
        if (newSelection != selectedIds()) {
            onSelectChanged(newSelection)
        }
    }

    // ==================== 自动滚动 ====================

    /** 自动滚动循环 Runnable */
    private val autoScrollRunnable: Runnable = Runnable {
        // Stops when the list is gone or detached, the drag has ended, or the direction is zero;
        // the zero direction is how a stopAutoScroll without a list still ends the loop.
        val rv = recyclerView
        if (rv == null || !rv.isAttachedToWindow || !selecting || autoScrollDirection == 0) {
            stopAutoScroll()
            return@Runnable
        }
        // 到达顶部/底部边缘后停止
        if (!rv.canScrollVertically(autoScrollDirection)) {
            stopAutoScroll()
            return@Runnable
        }
        val step = rv.resources.getDimensionPixelSize(R.dimen.common_dp8)
        rv.scrollBy(0, step * autoScrollDirection)
        // 滚动后按当前手指位置继续更新选择范围
        updateSelectionAtTouchPosition(rv, lastTouchX, lastTouchY)
        // 按渲染帧持续滚动
        if (autoScrolling) {
            // Re-posts only while autoScrolling is true, so a reset triggered inside the update
            // above, such as a missing start chapter, ends the loop.
            rv.postOnAnimation(autoScrollRunnable)
        }
    }

    /** 最近一次手指坐标，供自动滚动 Runnable 复用 */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /** 根据手指 y 坐标判定是否进入自动滚动边缘，返回滚动方向 */
    private fun computeAutoScrollDirection(rv: RecyclerView, y: Float): Int {
        // Each edge zone is common_dp100 deep. If that is 300px on a 2000px list, y≤300 scrolls up
        // and y≥1700 scrolls down; the top test wins when the zones overlap.
        val edge = rv.resources.getDimensionPixelSize(R.dimen.common_dp100)
        return when {
            y <= edge -> -1 // 靠近顶部，向上滚动
            y >= rv.height - edge -> 1 // 靠近底部，向下滚动
            else -> 0
        }
    }

    /** 停止自动滚动 */
    private fun stopAutoScroll() {
        val rv = recyclerView
        if (autoScrolling) {
            LogUtil.logInfo(TAG, "auto scroll stop: direction=$autoScrollDirection")
        }
        autoScrolling = false
        autoScrollDirection = 0
        // If recyclerView is already null, nothing is removed here.
        rv?.removeCallbacks(autoScrollRunnable)
    }

    /** 根据手指位置更新自动滚动 */
    private fun updateAutoScroll(rv: RecyclerView, y: Float) {
        val newDirection = computeAutoScrollDirection(rv, y)
        // Leaving the edge zone, or reaching the end of the list in that direction, stops the
        // loop.
        if (newDirection == 0 || !rv.canScrollVertically(newDirection)) {
            stopAutoScroll()
            return
        }
        // A loop already running in the same direction is kept rather than posted twice.
        if (autoScrolling && newDirection == autoScrollDirection) {
            return
        }
        // Stopping first removes any runnable already posted, so only one loop runs at a time.
        stopAutoScroll()
        recyclerView = rv
        autoScrollDirection = newDirection
        autoScrolling = true
        LogUtil.logInfo(TAG, "auto scroll start: direction=${if (newDirection == -1) "up" else "down"}, startChapterId=$startChapterId")
        rv.postOnAnimation(autoScrollRunnable)
    }
}
