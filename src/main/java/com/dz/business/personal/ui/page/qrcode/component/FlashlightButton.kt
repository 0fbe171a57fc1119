/*
 * Shows a tappable flashlight icon with a label and keeps an on/off flag in step with what is
 * drawn. A tap flips the flag, redraws the icon and text, and then tells the single registered
 * listener the new state. `setFlashlightState` changes only the display and flag, without calling
 * the listener, so outside code can sync the button without a callback echo. Whether the button is
 * shown at all is set from outside through `setVisibilityByEnvironment`.
 */
package com.dz.business.personal.ui.page.qrcode.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dz.business.base.utils.TouchAreaHelper
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalCompFlashlightButtonBinding
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 轻触照亮按钮组件，管理手电筒开关状态，根据环境亮度调整可见性。
 *
 * @param context 上下文
 * @param attrs XML 属性集
 * @param defStyleAttr 样式属性
 */
@NBSInstrumented
class FlashlightButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * `TAG` is public so other code can log under the same tag; the expansion value is in dp and
     * is converted to pixels with the current context.
     */
    companion object {
        const val TAG = "FlashlightButton"
        /**
         * 触摸区域外扩dp值
         */
        private const val TOUCH_AREA_EXPANSION_DP = 8
    }

    /**
     * ViewBinding实例
     */
    private val binding = PersonalCompFlashlightButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * 手电筒开启状态
     *
     * @return true 表示开启，false 表示关闭
     */
    var isFlashlightOn: Boolean = false
        /**
         * Only `updateFlashlightState` writes this, so the flag and the drawn icon and text can
         * never disagree.
         */
        private set

    /**
     * 手电筒状态变化回调
     */
    private var onFlashlightToggleListener: ((Boolean) -> Unit)? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so `binding` is
     * already inflated here; moving this block above `binding` would break `setupViews`.
     */
    init {
        setupViews()
    }

    /**
     * 初始化视图
     */
    private fun setupViews() {
        // The vertical orientation applies to whatever the binding attached to this layout.
        orientation = VERTICAL

        // 扩大触摸区域
        TouchAreaHelper.expandTouchArea(binding.root, ScreenUtil.dpToPx(context, TOUCH_AREA_EXPANSION_DP))

        // 设置点击事件
        binding.root.setOnClickListener {
            // The toggle runs between the enter and exit instrumentation calls, so it falls inside
            // the tracked click; the analytics track call comes after both.
            NBSActionInstrumentation.onClickEventEnter(it)
            toggleFlashlight()
            NBSActionInstrumentation.onClickEventExit()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 初始化状态为关闭
        updateFlashlightState(false)
    }

    /**
     * 切换手电筒状态
     */
    private fun toggleFlashlight() {
        // The new state is derived from the current one. For example, false becomes true, the icon
        // switches to `personal_ic_light_on`, the label reads 轻触关闭, and the listener receives
        // true.
        val newState = !isFlashlightOn
        updateFlashlightState(newState)
        // The listener runs after the view is redrawn, and only for taps. With no listener set, a
        // tap changes just the display.
        onFlashlightToggleListener?.invoke(newState)
        LogUtil.logDebug(TAG, "toggleFlashlight: $newState")
    }

    /**
     * 更新手电筒状态显示
     *
     * @param isOn 是否开启
     */
    private fun updateFlashlightState(isOn: Boolean) {
        // The flag is set before the branch so that readers of `isFlashlightOn` see the new value
        // together with the new drawable.
        isFlashlightOn = isOn
        if (isOn) {
            binding.ivFlashlight.setImageResource(R.drawable.personal_ic_light_on)
            binding.tvFlashlight.text = "轻触关闭"
        } else {
            binding.ivFlashlight.setImageResource(R.drawable.personal_ic_light_off)
            binding.tvFlashlight.text = "轻触照亮"
        }
    }

    /**
     * 设置手电筒状态（供外部调用）
     *
     * @param isOn 是否开启
     */
    fun setFlashlightState(isOn: Boolean) {
        // The listener is not invoked here, so syncing from outside cannot trigger the toggle
        // callback again.
        updateFlashlightState(isOn)
    }

    /**
     * 设置状态变化监听器
     *
     * @param listener 回调函数，参数表示手电筒是否开启
     */
    fun setOnFlashlightToggleListener(listener: (Boolean) -> Unit) {
        // Only one listener is held; a later call replaces the earlier one.
        onFlashlightToggleListener = listener
    }

    /**
     * 根据环境亮度设置可见性
     *
     * @param isDark 是否检测到暗光环境
     */
    fun setVisibilityByEnvironment(isDark: Boolean) {
        // GONE also removes the button from layout. Hiding it leaves `isFlashlightOn` unchanged.
        visibility = if (isDark) VISIBLE else GONE
        LogUtil.logDebug(TAG, "setVisibilityByEnvironment: isDark=$isDark")
    }
}
