package com.dz.business.video.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.dz.foundation.ui.widget.DzLinearLayout

/**
 * A side button of the player (like, favourite, comment): an icon over its count. Checked shows
 * the icon selected.
 */
class VideoFunctionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzLinearLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val label = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(icon)
        addView(label)
    }

    var text: CharSequence?
        get() = label.text
        set(value) {
            label.text = value
        }

    var isChecked: Boolean
        get() = icon.isSelected
        set(value) {
            icon.isSelected = value
        }

    fun setImageVisible(visibility: Int) {
        icon.visibility = visibility
    }
}
