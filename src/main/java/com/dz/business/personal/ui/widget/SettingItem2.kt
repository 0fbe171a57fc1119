package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.widget.DzConstraintLayout

/** A setting row holding only its title, the layout's android:text, centred. */
class SettingItem2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        addView(TextView(context).apply {
            text = a.getText(0)
            textSize = 15f
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(52)))
        a.recycle()
    }
}
