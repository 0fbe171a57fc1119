/*
 * Makes a view's tappable area larger by installing a TouchDelegate on its parent.
 */
package com.dz.business.base.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

object TouchAreaHelper {

    /**
     * 扩大 View 的触摸区域
     *
     * @param view 要扩展触摸区域的视图
     * @param extra 额外的触摸区域大小（以像素为单位）
     */
    fun expandTouchArea(view: View, extra: Int) {
        // Returns quietly when the view has no parent that is a View.
        val parent = view.parent as? View ?: return
        // Posted so the view has been laid out and getHitRect gives real bounds.
        view.post {
            val rect = Rect()
            view.getHitRect(rect)
            // Negative insets grow each side, so a 100×40 rect with extra 10 becomes 120×60.
            rect.inset(-extra, -extra)
            val touchDelegate = TouchDelegate(rect, view)
            // The parent holds just one delegate, so this replaces any earlier one on that parent.
            parent.touchDelegate = touchDelegate
        }
    }
}
