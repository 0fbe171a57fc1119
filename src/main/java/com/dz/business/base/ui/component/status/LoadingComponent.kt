package com.dz.business.base.ui.component.status

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dz.business.base.ui.SpinningArcView

/** A loading mark laid over a page or dialog: shown with show(), removed with dismiss(). */
class LoadingComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(SpinningArcView(context), LayoutParams(size, size, android.view.Gravity.CENTER))
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    fun dismiss() {
        visibility = GONE
    }
}
