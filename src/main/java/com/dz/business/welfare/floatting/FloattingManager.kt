package com.dz.business.welfare.floatting

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dz.business.base.data.bean.WelfarePendantConfigVo
import com.dz.business.base.operation.OperationService
import com.dz.business.base.web.WebMR
import com.dz.business.base.welfare.widget.FloatWidgetListener
import com.dz.business.welfare.R
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.router.SchemeRouter

/**
 * 福利挂件：按运营位配置在页面上挂一个福利入口，点击打开福利页。
 */
object FloattingManager {

    private const val TAG = "welfare_pendant"
    private const val WIDGET_TAG = "welfare_float_widget"

    /** 首页（推荐流）挂件配置。 */
    fun getPendantConfig(): WelfarePendantConfigVo? =
        OperationService.get()?.getWelfarePendantConfig("home")

    /** 播放页挂件配置。 */
    fun getPlayerPendantConfig(): WelfarePendantConfigVo? =
        OperationService.get()?.getWelfarePendantConfig("player")

    /**
     * 建一个挂件交给 listener；attachToRoot 时直接挂到页面右下角，offsetX、offsetY 为离右、下边的距离（px）。
     */
    fun addWidget(
        position: String,
        activity: Activity,
        listener: FloatWidgetListener?,
        attachToRoot: Boolean,
        offsetX: Int,
        offsetY: Int
    ) {
        val config = OperationService.get()?.getWelfarePendantConfig(position)
        val widget = ImageView(activity).apply {
            tag = WIDGET_TAG
            setImageResource(R.drawable.welfare_ic_float_widget)
            contentDescription = config?.name ?: position
            setOnClickListener { view ->
                listener?.onWidgetClick(view, position, config)
                openWelfarePage(position, activity)
            }
        }
        if (attachToRoot) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            content.findViewWithTag<View>(WIDGET_TAG)?.let { content.removeView(it) }
            val size = (64 * activity.resources.displayMetrics.density).toInt()
            val params = FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.BOTTOM).apply {
                rightMargin = offsetX
                bottomMargin = offsetY
            }
            content.addView(widget, params)
        }
        LogUtil.logDebug(TAG, "添加挂件 position=$position config=$config")
        listener?.onLoadSuccess(widget, config)
    }

    fun isWelfareShowing(activity: Activity): Boolean {
        val widget = activity.findViewById<ViewGroup>(android.R.id.content)?.findViewWithTag<View>(WIDGET_TAG)
        return widget != null && widget.isShown
    }

    fun openWelfarePage(position: String, activity: Activity) {
        LogUtil.logDebug(TAG, "打开福利页 position=$position activity=${activity.localClassName}")
        WebMR.get().welfarePage().start()
    }

    /**
     * position 为链接时按链接打开（应用内 deep link 或网页），否则不处理。
     */
    fun openWelfareByUrl(position: String, activity: Activity?): Boolean {
        if (activity == null || !(position.startsWith("http") || position.contains("://"))) return false
        SchemeRouter.dispatchUrl(position)
        return true
    }
}
