package com.dz.foundation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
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

    /** Mode 1 clips the children to the background's outline (its rounded corners); 0 leaves them unclipped. */
    fun setRoundMode(mode: Int) {
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = mode == 1
    }
}
