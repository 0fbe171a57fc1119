package com.dz.business.base.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.foundation.ui.widget.ShapeBackground

/**
 * The corner label of a drama's cover: type 1 "新剧", 2 "VIP", 3 the label's own name (a name the
 * server gives is shown for any type), on the label's colour; hidden when it has no text.
 */
open class PlayLetLabelComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        val padH = (4 * resources.displayMetrics.density).toInt()
        setPadding(padH, 0, padH, 0)
    }

    fun bindData(item: BookInfoVo?) {
        bindData(item?.iconType ?: 0, item?.iconName.orEmpty(), item?.iconColor ?: -1L, item?.iconFontColor ?: -1L)
    }

    /** Colours are ARGB numbers; -1 takes the label's default colour (green, white text). */
    fun bindData(iconType: Int, iconName: String, iconColor: Long, iconFontColor: Long) {
        val label = iconName.ifEmpty {
            when (iconType) {
                1 -> "新剧"
                2 -> "VIP"
                else -> ""
            }
        }
        if (label.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        text = label
        setTextColor(if (iconFontColor == -1L) 0xFFFFFFFF.toInt() else iconFontColor.toInt())
        val bg = if (iconColor == -1L) 0xFF64B972.toInt() else iconColor.toInt()
        ShapeBackground.apply(this, bg, 4 * resources.displayMetrics.density)
    }
}
