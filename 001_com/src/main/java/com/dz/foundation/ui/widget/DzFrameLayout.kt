package com.dz.foundation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The app's FrameLayout: a plain FrameLayout whose background can be set as a solid rounded shape.
 */
open class DzFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    fun setShapeBackground(solidColor: Int, radius: Float) = ShapeBackground.apply(this, solidColor, radius)

    fun setSolidColor(solidColor: Int) = ShapeBackground.setSolidColor(this, solidColor)
}
