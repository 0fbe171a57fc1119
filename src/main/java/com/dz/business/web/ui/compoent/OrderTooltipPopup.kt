/*
 * Shows a fixed-width tooltip popup whose bottom edge sits on the top of an anchor view and whose
 * left edge is shifted left of the anchor's centre. `showAbove` records the anchor, measures the
 * content, and places the popup in screen coordinates. `toggle` and `dismiss` both use the
 * window's showing state. The touch interceptor uses the recorded anchor to leave anchor taps to
 * the caller's toggle.
 */
package com.dz.business.web.ui.compoent

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareOrderTooltipBinding

class OrderTooltipPopup(private val context: Context) {

    private val binding = WebWelfareOrderTooltipBinding.inflate(LayoutInflater.from(context))
    private val popupWindow: PopupWindow
    /**
     * Set by each `showAbove` call and read by `isOnAnchor`. While it is null, no outside touch
     * counts as on the anchor, so every outside touch dismisses.
     */
    private var anchorView: View? = null

    init {
        popupWindow = PopupWindow(
            binding.root,
            context.resources.getDimensionPixelSize(R.dimen.common_dp205),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            // With a background set, outside taps dismiss the popup, except taps on the anchor,
            // which are left to toggle; the popup is not focusable (last constructor argument false).
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            setTouchInterceptor { _, event ->
                event.action == MotionEvent.ACTION_OUTSIDE && isOnAnchor(event)
            }
        }
    }

    /**
     * The check uses half-open bounds in raw screen coordinates. For example, with an anchor at x
     * 100 and width 40, rawX 139 is on it and 140 is not.
     */
    private fun isOnAnchor(event: MotionEvent): Boolean {
        val anchor = anchorView ?: return false
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        return event.rawX >= location[0] && event.rawX < location[0] + anchor.width &&
            event.rawY >= location[1] && event.rawY < location[1] + anchor.height
    }

    fun showAbove(anchor: View) {
        anchorView = anchor
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorCenterX = location[0] + anchor.width / 2
        val anchorTopY = location[1]

        // 获取 PopupWindow 的尺寸
        val root = binding.root

        // The content is measured at the popup's exact width with unbounded height, so
        // `measuredHeight` is known before the window is shown.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(context.resources.getDimensionPixelSize(R.dimen.common_dp205), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val popupHeight = root.measuredHeight

        // 计算显示位置：相对锚点中心向左偏移，显示在锚点上方
        val x = anchorCenterX - context.resources.getDimensionPixelSize(R.dimen.common_dp27) -
            context.resources.getDimensionPixelSize(R.dimen.common_dp8)
        // Example: an anchor top of 800 and a popup height of 120 give y 680, so the popup ends
        // exactly at the anchor's top.
        val y = anchorTopY - popupHeight

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }

    fun toggle(anchor: View) {
        // Because this branches on `isShowing`, a tap on a different anchor while the popup is
        // showing only dismisses it.
        if (popupWindow.isShowing) {
            dismiss()
        } else {
            showAbove(anchor)
        }
    }

    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }
}
