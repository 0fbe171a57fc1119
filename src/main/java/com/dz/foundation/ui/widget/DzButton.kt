package com.dz.foundation.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The app's AppCompatButton: a plain AppCompatButton whose background can be set as a solid rounded shape.
 */
open class DzButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    fun setShapeBackground(solidColor: Int, radius: Float) = ShapeBackground.apply(this, solidColor, radius)

    fun setSolidColor(solidColor: Int) = ShapeBackground.setSolidColor(this, solidColor)
}
