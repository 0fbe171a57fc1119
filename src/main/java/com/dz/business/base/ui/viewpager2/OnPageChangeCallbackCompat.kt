package com.dz.business.base.ui.viewpager2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A ViewPager2 page callback that tells a page's life by the user's gestures: a drag starts
 * (onPageDrag), settles on a page (onPageSettle), the page left is released (onPageRelease) once
 * the pager stops (onPageStopped); a drag past the last page asks for more (onPageLoadMore); a
 * drag past either end is an over-scroll (onOverScroll, with the finger's distance).
 * Register it on the pager as usual (registerOnPageChangeCallback).
 */
open class OnPageChangeCallbackCompat(private val pager: ViewPager2) : ViewPager2.OnPageChangeCallback() {

    /** The page that is selected and not yet released. */
    private var stablePosition = pager.currentItem
    private var dragStartPosition = -1
    private var isUserAction = false
    private var lastOffsetPixels = 0
    private var downY = 0f

    init {
        watchOverScroll()
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                isUserAction = true
                dragStartPosition = pager.currentItem
                onPageDrag(pager, dragStartPosition, pager.currentItem)
            }

            ViewPager2.SCROLL_STATE_SETTLING -> onPageSettle(pager, dragStartPosition.coerceAtLeast(0), pager.currentItem)

            ViewPager2.SCROLL_STATE_IDLE -> {
                val current = pager.currentItem
                if (current != stablePosition) {
                    val left = stablePosition
                    stablePosition = current
                    onPageRelease(isUserAction, left, current, ViewPagerHelper.getViewHolder(pager, left)?.itemView)
                    onPageChanged(pager, left, false)
                    onPageChanged(pager, current, true)
                } else if (isUserAction && dragStartPosition == current && current == lastIndex()) {
                    onPageLoadMore(pager, current)
                }
                onPageStopped(pager, current)
                isUserAction = false
                dragStartPosition = -1
            }
        }
    }

    override fun onPageSelected(position: Int) {
        onPageSelected(pager, position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled(pager, position, isUserAction)
        if (positionOffsetPixels != 0 && positionOffsetPixels != lastOffsetPixels) {
            // Below the page that is held: the next page comes in from the bottom.
            if (position >= stablePosition) {
                onPageScrolledDown(pager, position, positionOffsetPixels)
            } else {
                onPageScrolledUp(pager, position, positionOffsetPixels)
            }
        }
        lastOffsetPixels = positionOffsetPixels
    }

    private fun lastIndex(): Int = (pager.adapter?.itemCount ?: 0) - 1

    @SuppressLint("ClickableViewAccessibility")
    private fun watchOverScroll() {
        val recycler = ViewPagerHelper.getRecyclerView(pager) ?: return
        recycler.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downY = event.y
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    val dy = (event.y - downY).toInt()
                    val atStart = pager.currentItem == 0 && dy > 0 && !recycler.canScrollVertically(-1)
                    val atEnd = pager.currentItem == lastIndex() && dy < 0 && !recycler.canScrollVertically(1)
                    if (atStart || atEnd) {
                        val page = ViewPagerHelper.getViewHolder(pager, pager.currentItem)?.itemView
                        // direction: -1 past the first page, 1 past the last; inward once the finger is lifted.
                        return@setOnTouchListener onOverScroll(
                            event.actionMasked == MotionEvent.ACTION_UP, if (atStart) -1 else 1, kotlin.math.abs(dy), page
                        )
                    }
                }
            }
            false
        }
    }

    /** The user dragged on the last page without leaving it. */
    open fun onPageLoadMore(vp: ViewPager2, position: Int) {}

    /** A drag started on the page at [position] ([offset]: the page selected when it started). */
    open fun onPageDrag(vp: ViewPager2, position: Int, offset: Int) {}

    /** The pager settles: from [position] (where the drag started) to the page [offset]. */
    open fun onPageSettle(vp: ViewPager2, position: Int, offset: Int) {}

    /**
     * The page at [position] was left for [currentPosition] ([v]: the left page's view, when it is
     * still laid out); [isDragged]: by the user's drag.
     */
    open fun onPageRelease(isDragged: Boolean, position: Int, currentPosition: Int, v: View?): Boolean = true

    open fun onPageSelected(vp: ViewPager2, position: Int) {}

    open fun onPageScrolled(vp: ViewPager2, position: Int, isUserAction: Boolean) {}

    /** The pager stopped on the page at [position]. */
    open fun onPageStopped(pager: ViewPager2, position: Int) {}

    open fun onPageScrolledUp(pager: ViewPager2, position: Int, offset: Int) {}

    open fun onPageScrolledDown(pager: ViewPager2, position: Int, offset: Int) {}

    /** A drag past the first (direction -1) or last (1) page by [distance] px; true consumes the touch. */
    open fun onOverScroll(isInward: Boolean, direction: Int, distance: Int, view: View?): Boolean = false

    /** The page at [position] became the selected page ([isSelected]) or stopped being it. */
    open fun onPageChanged(pager: ViewPager2, position: Int, isSelected: Boolean) {}
}
