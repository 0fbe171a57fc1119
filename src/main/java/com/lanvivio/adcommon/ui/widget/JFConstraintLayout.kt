package com.lanvivio.adcommon.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The templates' container whose background colour is set in code (day/night). */
class JFConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /** Fills the background with [color], keeping a rounded shape already set in code. */
    fun setSolidColor(color: Int) {
        val bg = background as? GradientDrawable ?: GradientDrawable().also { background = it }
        bg.setColor(color)
    }
}
