package com.dz.foundation.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A floating frame the user can drag within its parent; a touch that does not move beyond the
 * touch slop stays a click for its children.
 */
class DraggableFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var bottomBoundView: View? = null
    private var parentScrollY = 0

    /** The view this one may not be dragged below (its top is the lower bound). */
    fun setBottomBoundView(view: View) {
        bottomBoundView = view
    }

    /** Places this view [offset] px above [anchor]'s top once both are laid out. */
    fun setInitialPositionAbove(anchor: View, offset: Int) {
        post { translationY = (anchor.top - offset - bottom).toFloat() }
    }

    /** Moves this view along with content its parent scrolled up by [scrollY] px. */
    fun syncParentTranslationBase(scrollY: Int) {
        translationY -= (scrollY - parentScrollY).toFloat()
        parentScrollY = scrollY
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging &&
                (Math.abs(ev.rawX - downX) > touchSlop || Math.abs(ev.rawY - downY) > touchSlop)) {
                dragging = true
            }
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val parentView = parent as? View ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                downX = event.rawX
                downY = event.rawY
                translationX = (translationX + dx).coerceIn(-left.toFloat(), (parentView.width - right).toFloat())
                translationY = (translationY + dy).coerceIn(-top.toFloat(), ((bottomBoundView?.top ?: parentView.height) - bottom).toFloat())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
