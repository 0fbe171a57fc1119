package com.dz.foundation.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The app's RelativeLayout: a plain RelativeLayout whose background can be set as a solid rounded shape.
 */
open class DzRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    fun setShapeBackground(solidColor: Int, radius: Float) = ShapeBackground.apply(this, solidColor, radius)

    fun setSolidColor(solidColor: Int) = ShapeBackground.setSolidColor(this, solidColor)

    /** A solid background whose corners are rounded by cornerRadius (px), the bottom two each by its own. */
    fun setRoundBackground(cornerRadius: Int = 0, cornerBottomLeftRadius: Int = cornerRadius, cornerBottomRightRadius: Int = cornerRadius, backgroundColor: Int) {
        val top = cornerRadius.toFloat()
        val (right, left) = cornerBottomRightRadius.toFloat() to cornerBottomLeftRadius.toFloat()
        background = GradientDrawable().apply { cornerRadii = floatArrayOf(top, top, top, top, right, right, left, left); setColor(backgroundColor) }
    }
}
