/*
 * Decides which autoplay book cards count as exposed in a RecyclerView and reports them through
 * ExposureCallback. Each touch gesture gets a sequence number on ACTION_DOWN. On ACTION_UP,
 * ExposureCheckTask polls until scrolling settles, and the scroll listener's idle state also
 * schedules a check. Both paths lead to runScrollCheck, which drops stale or repeated sequences
 * and then walks the visible single, double and three-card containers through their nested
 * RecyclerViews. It collects book items more than 70% visible. scheduleIdleCheck gives callers a
 * delayed check with no sequence guard, and every task runs on the main-thread handler.
 */
package com.dz.business.theatre.refactor.component.autoPlay

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.refactor.component.doubleCardComp.DoubleCardComp
import com.dz.business.theatre.refactor.component.doubleCardComp.bookItem.DoubleCardBookItemComp
import com.dz.business.theatre.refactor.component.singleCardComp.SingleCardComp
import com.dz.business.theatre.refactor.component.singleCardComp.bookItem.SingleCardBookItemComp
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardBookItemComp
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardComp
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class ExposureTracker(
    private val recyclerView: RecyclerView,
    private val callBack: ExposureCallback
) {

    /**
     * Tasks run on the main looper, the same thread as the view reads done in the collect methods.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Grows by one on each ACTION_DOWN and stays 0 until the first touch. A task only runs if its
     * sequence still matches, so a new touch voids pending work.
     */
    private var touchSequence = 0L
    private var touching = false


    // ===== 待执行回调 =====
    private var sequenceTask: Runnable? = null
    private var scrollTask: Runnable? = null
    private var idleTask: Runnable? = null

    // ===== 曝光缓存 =====
    private val exposedItems = linkedSetOf<AbsUICardBookItemComp<*, *>>()
    private var enabled = true
    /**
     * Holds the sequence that was last exposed, so the UP path and the idle-scroll path for one
     * gesture report once. It is -1 after reset so that any sequence can expose again.
     */
    private var lastExposedGroupId = -1L
    /** 可见比例阈值，超过此值才算曝光 */
    private val visibleRatioThreshold = 0.7f
    /**
     * ExposureCheckTask rechecks every 16 ms for up to 1500 ms. For example, a fling that settles
     * 300 ms after ACTION_UP is caught after about 19 polls, while one still moving at 1500 ms is
     * left to the scroll listener.
     */
    private val checkDelayMs = 16L
    private val maxWaitMs = 1500L

    /**
     * Disabling cancels all three pending tasks. Enabling again schedules nothing, so the next
     * exposure waits for a touch, an idle scroll or scheduleIdleCheck.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            cancelSequenceTask()
            cancelScrollTask()
            cancelIdleTask()
        }
    }

    // ==================== 公开方法 ====================

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // ACTION_DOWN starts a new sequence and cancels the pending sequence and scroll
                // tasks but leaves a pending idle task. ACTION_CANCEL clears the touch without
                // starting any check.
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        cancelSequenceTask()
                        cancelScrollTask()
                        touchSequence++
                        touching = true
                    }

                    MotionEvent.ACTION_UP -> {
                        touching = false
                        postSequenceCheck(touchSequence)
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        touching = false
                        cancelSequenceTask()
                        cancelScrollTask()
                    }
                }
                // Returning false only observes the gesture, so scrolling and child clicks behave
                // as usual.
                return false
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // This passes the current sequence, so a programmatic scroll before any touch runs
                // with 0 and skips the sequence guards in runScrollCheck.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && enabled) {
                    scheduleScrollCheck(touchSequence)
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // 通知外部发生滚动
                callBack.onScrolled2()
            }
        })
    }

    /**
     * Cancels all three pending tasks and clears the collected items and the last exposed
     * sequence, but leaves enabled unchanged.
     */
    fun reset() {
        cancelSequenceTask()
        cancelScrollTask()
        cancelIdleTask()
        exposedItems.clear()
        lastExposedGroupId = -1L
    }

    // ==================== 核心调度 ====================

    private fun postSequenceCheck(seq: Long) {
        // Only one sequence task may be pending. A second ACTION_UP replaces the first, and the
        // wait window restarts from now.
        cancelSequenceTask()

        val startTime = SystemClock.uptimeMillis()

        val task = ExposureCheckTask(seq, startTime)

        sequenceTask = task
        handler.post(task)
    }

    private fun scheduleScrollCheck(seq: Long) {
        if (!enabled) return
        // When both the UP path and the idle listener ask for the same sequence, the check that
        // has already exposed it stops the other here. cancelScrollTask below also makes a later
        // request replace one still waiting.
        if (seq > 0L && seq == lastExposedGroupId) return
        cancelScrollTask()

        val task = java.lang.Runnable {
            runScrollCheck(seq)
        }

        scrollTask = task

        handler.postDelayed(task, 16L)
    }

    /**
     * Unlike scroll checks this carries no sequence, so it runs after 400 ms whether or not a
     * touch or scroll happened, and each call restarts the delay.
     */
    fun scheduleIdleCheck() {
        if (!enabled) return
        cancelIdleTask()

        val task = Runnable {
            runIdleCheck()
        }

        idleTask = task

        handler.postDelayed(task, 400L)
    }

    // ==================== 执行曝光 ====================

    private fun runScrollCheck(seq: Long) {
        if (!enabled) {
            return
        }

        // Sequence 0 means the check did not come from a gesture, so staleness and duplicate
        // checks apply only to positive sequences.
        if (seq > 0L && (seq != touchSequence || touching)) {
            return
        }

        // If the list started moving again after scheduling, no exposure happens here. The next
        // idle state schedules a fresh check.
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (seq > 0L && seq == lastExposedGroupId) {
            return
        }

        // The sequence is recorded before collecting, so even a collection that finds nothing
        // marks this gesture as handled.
        if (seq > 0L) {
            lastExposedGroupId = seq
        }
        collectVisibleItems()
        notifyExposed()
    }

    private fun runIdleCheck() {
        // The field is cleared first, so cancelIdleTask does not try to remove a task that has
        // already run.
        idleTask = null
        if (!enabled) {
            return
        }
        collectVisibleItems()
        notifyExposed()
    }

    // ==================== 工具方法 ====================

    private fun cancelSequenceTask() {
        sequenceTask?.let { handler.removeCallbacks(it) }
        sequenceTask = null
    }

    private fun cancelScrollTask() {
        scrollTask?.let { handler.removeCallbacks(it) }
        scrollTask = null
    }

    private fun cancelIdleTask() {
        idleTask?.let { handler.removeCallbacks(it) }
        idleTask = null
    }

    private fun collectVisibleItems() {
        // The set is cleared before the layout manager check, so a list without a
        // LinearLayoutManager reports an empty set rather than stale items.
        exposedItems.clear()
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // An empty or not yet laid out list reports NO_POSITION, and the method returns with the
        // set left empty.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) {
            return
        }

        for (i in first..last) {
            val carItem = recyclerView.findViewHolderForAdapterPosition(i)?.itemView

            if (carItem is UIConstraintComponent<*, *>) {
                // Only the single, double and three-card containers are searched. Every
                // RecyclerView at any depth inside them is collected and scanned.
                if (isCardComp(carItem)) {
                    val nestedList = mutableListOf<RecyclerView>()
                    findNestedRecyclerViews(carItem, nestedList)
                    nestedList.forEach { recycler ->
                        collectExposedItems(recycler)
                    }
                }
            }
        }
    }

    private fun collectExposedItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) {
            return
        }

        for (i in first..last) {
            val view = recyclerView.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            val nestedRecyclerViews = mutableListOf<RecyclerView>()
            findNestedRecyclerViews(view, nestedRecyclerViews)
            // An item holding its own RecyclerViews is treated as a container and searched deeper,
            // never checked itself as a book item. Because the nested list also holds deeper
            // lists, one comp can be reached twice, and the linked set keeps it once, in discovery
            // order.
            if (nestedRecyclerViews.isNotEmpty()) {
                nestedRecyclerViews.forEach { nested ->
                    collectExposedItems(nested)
                }
                continue
            }
            if (view is AbsUICardBookItemComp<*, *> && isCardBookItemComp(view)) {
                if (isVisibleEnough(view)) {
                    exposedItems.add(view)
                }
            }
        }
    }

    /**
     * 判断视图的可见比例是否超过阈值
     * @param view 待检测的视图
     * @return true 表示可见比例 > 阈值
     */
    fun isVisibleEnough(view: View): Boolean {
        // The comparison is strict, so a card exactly 70% visible is not exposed.
        return getVisibleRatio(view) > visibleRatioThreshold
    }

    /**
     * 计算视图在屏幕上的可见比例
     * @param view 待检测的视图
     * @return 可见比例 (0.0 ~ 1.0)
     */
    fun getVisibleRatio(view: View): Float {
        // getGlobalVisibleRect returns false when no part of the view is on screen, which gives 0.
        val visibleRect = Rect()
        if (!view.getGlobalVisibleRect(visibleRect)) {
            return 0f
        }
        val visibleArea = visibleRect.width().toFloat() * visibleRect.height()
        val totalArea = view.width.toFloat() * view.height
        // For example, a 100×200 view with a visible rect of 100×150 gives 15000 / 20000 = 0.75,
        // which passes the threshold. A view with zero width or height gives 0 instead of dividing
        // by zero.
        return if (totalArea > 0f) visibleArea / totalArea else 0f
    }

    /**
     * 判断是否为卡片容器组件（单/双/三卡片包含书籍的容器）
     */
    private fun isCardComp(view: View): Boolean {
        return view is SingleCardComp ||
                view is DoubleCardComp ||
                view is ThreeCardComp
    }

    /**
     * 判断是否为可自动播放的卡片书籍组件（单/双/三卡片内的书籍项）
     */
    private fun isCardBookItemComp(view: View): Boolean {
        return view is SingleCardBookItemComp ||
                view is DoubleCardBookItemComp ||
                view is ThreeCardBookItemComp
    }

    /**
     * 根据频道分组的封面视频配置更新是否启用曝光
     */
    fun updateCoverVideoFlag(channelGroupId: Long?): Boolean {
        // If theatre info is missing or no group matches the id, enabled is left as it was. A
        // match sets enabled directly without cancelling pending tasks, unlike setEnabled.
        TheatreManager.getTheatreInfo()?.channelGroupData?.firstOrNull {
            it.channelGroupId == channelGroupId
        }?.let {
            enabled = it.coverVideoFlag == 1
        }

        return enabled
    }

    private fun notifyExposed() {
        // The callback receives the tracker's own set, which the next collection clears and
        // refills.
        callBack.onExposed(exposedItems)
    }

    private fun findNestedRecyclerViews(view: View, list: MutableList<RecyclerView>) {
        if (view !is ViewGroup) return
        // Each child RecyclerView is added and then searched as well, so the list holds every
        // RecyclerView at every depth in pre-order.
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is RecyclerView) {
                list.add(child)
            }
            findNestedRecyclerViews(child, list)
        }
    }

    // ==================== 可执行任务对象 ====================

    inner class ExposureCheckTask(
        private val sequence: Long,
        private val startTime: Long
    ) : Runnable {

        /**
         * A stale or still-touching run returns without clearing sequenceTask, so the reference
         * stays until the next cancel replaces it.
         */
        override fun run() {

            // 如果序列已经变化，直接终止
            if (sequence != touchSequence || touching) {
                return
            }

            // 判断状态
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // Once the list is idle, the task hands over to the scroll check with the current
                // sequence, which matches its own here, and stops polling.
                sequenceTask = null
                scheduleScrollCheck(touchSequence)
                return
            }

            val now = SystemClock.uptimeMillis()
            // The same Runnable is posted again, so the start time and sequence carry over between
            // polls until the 1500 ms limit.
            if (now - startTime < maxWaitMs) {
                handler.postDelayed(this, checkDelayMs)
            } else {
                sequenceTask = null
            }
        }
    }


    // ==================== 曝光回调接口 ====================

    interface ExposureCallback {
        /**
         * The set passed in is the tracker's live set, and it may be empty when no card meets the
         * threshold.
         */
        fun onExposed(exposedComps: Set<AbsUICardBookItemComp<*, *>>)

        /**
         * 滚动时回调
         */
        fun onScrolled2()
    }
}
