package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dz.foundation.base.utils.DensityUtil
import com.dz.platform.login.wechat.WechatLoginManager

/**
 * The WeChat way of the login page without logo: once the agreement is ticked it asks the WeChat app
 * for a code (the button stays off until the answer) and hands the answer on. The selected one is the
 * way used last time.
 */
class LoginNoLogoWechatComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface WechatCompActionListener {
        fun onWechatAuthResult(result: Boolean, code: String, msg: String)

        fun checkPolicyAgree(): Boolean
    }

    private var mActionListener: WechatCompActionListener? = null

    init {
        text = "微信登录"
        textSize = 16f
        gravity = Gravity.CENTER
        val padding = DensityUtil.dp2px(12)
        setPadding(padding, padding, padding, padding)
        setOnClickListener {
            val listener = mActionListener ?: return@setOnClickListener
            if (!listener.checkPolicyAgree()) return@setOnClickListener
            isEnabled = false
            WechatLoginManager.instance.requestAuthCode(object : WechatLoginManager.WechatLoginCallback {
                override fun onAuthCodeResult(isSuccess: Boolean, code: String, msg: String) {
                    listener.onWechatAuthResult(isSuccess, code, msg)
                }
            })
        }
    }

    fun setMActionListener(listener: WechatCompActionListener?) {
        mActionListener = listener
    }

    fun setSelectedView(selected: Boolean) {
        isSelected = selected
    }
}
