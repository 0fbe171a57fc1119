package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.widget.DzConstraintLayout

/**
 * A setting row that opens a page or runs an action: its title is the layout's android:text, and
 * rightTitle is a note at its end (the cache size, say).
 */
class SettingItem1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzConstraintLayout(context, attrs, defStyleAttr) {

    private val rightView = TextView(context).apply { textSize = 13f }

    var rightTitle: CharSequence?
        get() = rightView.text
        set(value) {
            rightView.text = value
        }

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        val title = TextView(context).apply {
            text = a.getText(0)
            textSize = 15f
        }
        a.recycle()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DensityUtil.dp2px(16), 0, DensityUtil.dp2px(16), 0)
            addView(title, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(rightView)
            addView(TextView(context).apply { text = " >" })
        }, LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(52)))
    }
}
