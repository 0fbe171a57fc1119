package com.dz.foundation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The app's View: a plain View whose background can be set as a solid rounded shape.
 */
open class DzView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    fun setShapeBackground(solidColor: Int, radius: Float) = ShapeBackground.apply(this, solidColor, radius)

    fun setSolidColor(solidColor: Int) = ShapeBackground.setSolidColor(this, solidColor)
}
