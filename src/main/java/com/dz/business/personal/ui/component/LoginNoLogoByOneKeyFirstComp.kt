package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dz.foundation.base.utils.DensityUtil

/** The one-key way of the login page without logo: a tap opens the one-key sign-in. The selected one is the way used last time. */
class LoginNoLogoByOneKeyFirstComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface OneKeyCompActionListener {
        fun onOneKeyLoginClick()
    }

    private var mActionListener: OneKeyCompActionListener? = null

    init {
        text = "本机号码一键登录"
        textSize = 16f
        gravity = Gravity.CENTER
        val padding = DensityUtil.dp2px(12)
        setPadding(padding, padding, padding, padding)
        setOnClickListener { mActionListener?.onOneKeyLoginClick() }
    }

    fun setMActionListener(listener: OneKeyCompActionListener?) {
        mActionListener = listener
    }

    fun setSelectedView(selected: Boolean) {
        isSelected = selected
    }
}
