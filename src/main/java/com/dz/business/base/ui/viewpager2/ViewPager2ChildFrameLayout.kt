package com.dz.business.base.ui.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A page inside a ViewPager2 whose content scrolls sideways too: while the content can still scroll
 * in the direction of a horizontal drag, the pager is kept from taking the gesture.
 */
class ViewPager2ChildFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    val child = if (childCount > 0) getChildAt(0) else null
                    val horizontal = abs(dx) > abs(dy)
                    val canScroll = child?.canScrollHorizontally(if (dx > 0) -1 else 1) == true
                    parent?.requestDisallowInterceptTouchEvent(horizontal && canScroll)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
