package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.widget.DzConstraintLayout

/**
 * A setting row with a switch: its title is the layout's android:text. The listener hears the
 * user's changes; setCheckedNoEvent changes the switch without telling it.
 */
class SettingItem3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzConstraintLayout(context, attrs, defStyleAttr) {

    private val switch = SwitchCompat(context)
    private var listener: ((SettingItem3, Boolean) -> Unit)? = null
    private var silent = false

    var isChecked: Boolean
        get() = switch.isChecked
        set(value) {
            switch.isChecked = value
        }

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        val title = TextView(context).apply {
            text = a.getText(0)
            textSize = 15f
        }
        a.recycle()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DensityUtil.dp2px(16), 0, DensityUtil.dp2px(16), 0)
            addView(title, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(switch)
        }, LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(52)))
        switch.setOnCheckedChangeListener { _, checked -> if (!silent) listener?.invoke(this, checked) }
    }

    fun setOnCheckedChangeListener(listener: (SettingItem3, Boolean) -> Unit) {
        this.listener = listener
    }

    fun setCheckedNoEvent(checked: Boolean) {
        silent = true
        switch.isChecked = checked
        silent = false
    }
}
