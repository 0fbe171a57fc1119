/*
 * Shows one row of filter options as a horizontal chip list and keeps the selected chip centred.
 * Binding a FilterRowVo rebuilds every cell from its items and, after layout, scrolls the first
 * selected item to the middle. Each cell reports a tap back to onItemClick, which flips the
 * isSelected flags on the shared FilterType objects, rebinds only the cells whose flag changed,
 * recentres the list and passes the row's dimensionType and the tapped type to mActionListener.
 * CenterSmoothScroller does the centring with a short capped animation.
 */
package com.dz.business.theatre.refactor.component.filterComp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.databinding.TheatreCompFilterRowBinding
import com.dz.business.theatre.refactor.network.bean.FilterInfo.FilterType
import com.dz.business.theatre.refactor.network.bean.FilterRowVo
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import kotlin.math.sqrt
import kotlin.ranges.coerceAtMost

class FilterRowComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<TheatreCompFilterRowBinding, FilterRowVo>(context, attrs, defStyleAttr),
    ActionListenerOwner<FilterRowComp.FilterSelectListener> {

    /**
     * Called once per tap with the row's dimensionType, so a listener shared across rows can tell
     * which dimension changed.
     */
    interface FilterSelectListener : ActionListener {
        fun onFilterSelected(dimensionType: Int, filterType: FilterType)
    }

    override var mActionListener: FilterSelectListener? = null

    override fun supportSkinTheme(): Boolean = true

    override fun initView() {
        // With no item animator, the updateCell rebinds in onItemClick swap chip styles at once
        // instead of playing change animations.
        mViewBinding.rlItems.itemAnimator = null
        mViewBinding.rlItems.isNestedScrollingEnabled = false
    }

    override fun initData() {}

    override fun initListener() {}

    override fun onCreateRecyclerViewItem(
        dzRecyclerView: DzRecyclerView?,
        view: View?
    ): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    /**
     * Each bind discards all old cells, so the row always shows exactly the items of the current
     * FilterRowVo.
     */
    override fun onBindRecyclerViewItem(data: FilterRowVo?, position: Int) {
        super.onBindRecyclerViewItem(data, position)


        data?.let {
            mViewBinding.rlItems.removeAllCells()
            mViewBinding.rlItems.addCells(createCells(it))

            // 计算需要滚动到的位置
            val targetPosition = it.items.indexOfFirst { type -> type.isSelected }

            // A row with no selected item (indexOfFirst gives -1) stays where it is.
            if (targetPosition >= 0) {
                // Posting defers the scroll until the newly added cells have been laid out.
                mViewBinding.rlItems.post {
                    scrollToCenter(targetPosition)
                }
            }
        }
    }

    /**
     * Each cell holds the same FilterType object as vo.items, so changing isSelected in
     * onItemClick changes the data those cells show.
     */
    private fun createCells(vo: FilterRowVo): List<RecyclerCell2<*>> {
        val cells = mutableListOf<RecyclerCell2<*>>()
        for (type in vo.items) {
            val cell = RecyclerCell2<FilterType>().apply {
                setItemClass(FilterRowTypeItemComp::class.java)
                setData(type)
                setListener(object : FilterRowTypeItemComp.TypeItemClickListener {
                    override fun onTypeItemClick(data: FilterType) {
                        onItemClick(vo, data)
                    }
                })
            }
            cells.add(cell)
        }
        return cells
    }

    private fun onItemClick(vo: FilterRowVo, type: FilterType) {
        // A type with a null index counts as index 0, so the item whose index is 0 becomes
        // selected.
        val selId = type.index ?: 0
        vo.items.forEach {
            val isSelected = it.index == selId
            // Only items whose flag actually changes are rebound, usually the old and the new
            // selection.
            if (it.isSelected != isSelected) {
                it.isSelected = isSelected
                // The item's index is used as the cell position; items with a null index get their
                // flag changed but no rebind.
                it.index?.let { i -> mViewBinding.rlItems.updateCell(mViewBinding.rlItems.getCell(i), it) }
            }
        }
        // The index is used as the adapter position; scrollToCenter ignores it if it is out of
        // range.
        scrollToCenter(selId)
        mActionListener?.onFilterSelected(vo.dimensionType, type)
    }

    private fun scrollToCenter(position: Int) {
        // Any exception thrown while starting the scroll is caught and dropped, and the early
        // returns skip the scroll when there is no adapter, the position is out of range, or the
        // layout manager is not linear.
        runCatching {
            val rv = mViewBinding.rlItems
            val adapter = rv.adapter ?: return
            if (position !in 0 until adapter.itemCount) return
            val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
            val context = context
            CenterSmoothScroller(context).apply {
                targetPosition = position
                layoutManager.startSmoothScroll(this)
            }
        }
    }

    /**
     * Smooth scroller that ends with the target view centred in the list's padded area, not
     * snapped to an edge.
     */
    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // 自定义计算滚动偏移量的方法
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Example: view spanning 100 to 200 has middle 150; box 0 to 400 has middle 200, so
            // the result is 50, moving the view 50 px toward the end; snapPreference is ignored.
            val viewMiddle = viewStart + (viewEnd - viewStart) / 2
            val boxMiddle = boxStart + (boxEnd - boxStart) / 2
            return boxMiddle - viewMiddle
        }

        // 控制滚动速度
        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: Action
        ) {
            val layoutManager = layoutManager ?: return
            val dx = calculateDtToFit(
                layoutManager.getDecoratedLeft(targetView),
                layoutManager.getDecoratedRight(targetView),
                layoutManager.paddingLeft,
                layoutManager.width - layoutManager.paddingRight,
                2
            )
            val dy = calculateDtToFit(
                layoutManager.getDecoratedTop(targetView),
                layoutManager.getDecoratedBottom(targetView),
                layoutManager.paddingTop,
                layoutManager.height - layoutManager.paddingBottom,
                2
            )
            // Straight-line length of the move, e.g. dx 30 and dy 40 give 50, used only to pick
            // the duration.
            val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()

            // The target is already centred, so no action is set.
            if (distance == 0) return

            // 关键点：动态调整滚动时间
            val time = calculateTimeForDeceleration(distance).coerceAtMost(80) // 根据距离计算时间，最大限制为80ms

            // The offsets are negated because the list content must scroll opposite to the view's
            // needed shift.
            action.update(-dx, -dy, time, mDecelerateInterpolator )
        }
    }
}
