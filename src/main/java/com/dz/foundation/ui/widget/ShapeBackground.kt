package com.dz.foundation.ui.widget

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * A solid rounded-rectangle background for a view; the Dz widgets set theirs through it.
 */
object ShapeBackground {
    @JvmStatic
    fun apply(view: View, solidColor: Int, radius: Float) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(solidColor)
        }
    }

    fun View.applyShape(solidColor: Int, radius: Float) = apply(this, solidColor, radius)

    @JvmStatic
    fun setSolidColor(view: View, solidColor: Int) {
        val current = view.background as? GradientDrawable
        if (current != null) current.mutate().let { (it as GradientDrawable).setColor(solidColor) }
        else apply(view, solidColor, 0f)
    }
}
