package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dz.business.base.personal.data.LoginModeBean
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.router.RouteIntent
import com.dz.platform.login.wechat.WechatLoginManager

/**
 * The other login ways under the one-key sign-in page: a button for each way it is given
 * (2 phone, 3 WeChat). WeChat asks the WeChat app for a code once the agreement is ticked.
 */
class LoginPanelComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface PanelActionListener {
        /** Whether the agreement is ticked (the page shows its tip when not). */
        fun checkPolicyAgree(): Boolean

        fun onWechatLoginResult(isSuccess: Boolean, code: String, msg: String)

        fun onLoginStart()

        fun onPhoneLoginClick()

        fun getRouteIntent(): RouteIntent?
    }

    private var mActionListener: PanelActionListener? = null
    private var wechatButton: TextView? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setMActionListener(listener: PanelActionListener?) {
        mActionListener = listener
    }

    fun bindData(modes: List<LoginModeBean>) {
        removeAllViews()
        wechatButton = null
        modes.forEach { mode ->
            when (mode.loginMode) {
                2 -> addButton(mode.loginText.orEmpty().ifEmpty { "手机号登录" }) { mActionListener?.onPhoneLoginClick() }
                3 -> wechatButton = addButton(mode.loginText.orEmpty().ifEmpty { "微信登录" }) { onWechatClick() }
            }
        }
    }

    fun wechatClickEnable(enable: Boolean) {
        wechatButton?.isEnabled = enable
    }

    private fun onWechatClick() {
        val listener = mActionListener ?: return
        if (!listener.checkPolicyAgree()) return
        wechatClickEnable(false)
        listener.onLoginStart()
        WechatLoginManager.instance.requestAuthCode(object : WechatLoginManager.WechatLoginCallback {
            override fun onAuthCodeResult(isSuccess: Boolean, code: String, msg: String) {
                listener.onWechatLoginResult(isSuccess, code, msg)
            }
        })
    }

    private fun addButton(text: String, onClick: () -> Unit): TextView {
        val button = TextView(context).apply {
            this.text = text
            textSize = 14f
            val padding = DensityUtil.dp2px(12)
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onClick() }
        }
        addView(button)
        return button
    }
}
