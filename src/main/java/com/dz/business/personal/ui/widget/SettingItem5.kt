package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.widget.DzConstraintLayout

/**
 * An entrance of the personal centre: an icon over a title. The layout gives the title as
 * android:text and the icon as android:src.
 */
open class SettingItem5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzConstraintLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val title = TextView(context)

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.src))
        title.text = a.getText(0)
        icon.setImageDrawable(a.getDrawable(1))
        a.recycle()
        title.gravity = Gravity.CENTER
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(icon)
            addView(title)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setTextSizeAndIcon(0)
    }

    /** Font style modes 1 and 2 (large) get a bigger title and icon than mode 0. */
    fun setTextSizeAndIcon(styleMode: Int) {
        val large = styleMode == 1 || styleMode == 2
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (large) 14f else 12f)
        val size = DensityUtil.dp2px(if (large) 28 else 24)
        icon.layoutParams = LinearLayout.LayoutParams(size, size)
    }
}
