package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dz.business.base.personal.data.LoginModeBean
import com.dz.foundation.base.utils.DensityUtil

/** The other login ways of the login pages without logo: a button for the phone-code login (way 2) when it is given. */
class LoginNoLogoPanelComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface PanelActionListener {
        fun onPhoneLoginClick()
    }

    private var mActionListener: PanelActionListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setMActionListener(listener: PanelActionListener?) {
        mActionListener = listener
    }

    fun bindData(modes: List<LoginModeBean>) {
        removeAllViews()
        modes.filter { it.loginMode == 2 }.forEach { mode ->
            addView(TextView(context).apply {
                text = mode.loginText.orEmpty().ifEmpty { "手机号登录" }
                textSize = 14f
                val padding = DensityUtil.dp2px(12)
                setPadding(padding, padding, padding, padding)
                setOnClickListener { mActionListener?.onPhoneLoginClick() }
            })
        }
    }
}
