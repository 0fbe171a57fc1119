package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** An entrance of the personal centre with a bubble over its top end (a short note such as a balance). */
class SettingItem6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SettingItem5(context, attrs, defStyleAttr) {

    val bubble = TextView(context).apply {
        textSize = 9f
        gravity = Gravity.CENTER
        visibility = GONE
    }

    init {
        addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
    }
}
