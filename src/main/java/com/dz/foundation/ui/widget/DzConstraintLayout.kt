package com.dz.foundation.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The app's ConstraintLayout: a plain ConstraintLayout whose background can be set as a solid rounded shape.
 */
open class DzConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    fun setShapeBackground(solidColor: Int, radius: Float) = ShapeBackground.apply(this, solidColor, radius)

    fun setSolidColor(solidColor: Int) = ShapeBackground.setSolidColor(this, solidColor)
}
