package com.dz.business.bcommon.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dz.business.bcommon.R

/**
 * 领取奖励引导条：setGuideTip 在引导展示时（视图排到消息队列后）回调一次。
 */
class TheatreTipsReceiveRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setText(R.string.bcommon_tips_receive_reward)
    }

    fun setGuideTip(onShow: () -> Unit) {
        post { onShow() }
    }
}
