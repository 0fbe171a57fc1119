package com.lanvivio.adcommon.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The templates' image view (material images, covers, close icons). */
class JFImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    /** Whether the view sizes itself to its image's bounds (the layout's adjustViewBounds). */
    var isAutoMeasure: Boolean
        get() = adjustViewBounds
        set(value) {
            adjustViewBounds = value
        }
}
