package com.dz.foundation.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.dz.foundation.base.utils.DensityUtil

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

    /** Mode 1 clips the children to the frame's rounded corners (8dp, as the theatre's covers); 0 does not clip. */
    fun setRoundMode(mode: Int) {
        clipToOutline = mode != 0
        if (mode != 0) outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, DensityUtil.dp2px(8f))
        }
    }
}
