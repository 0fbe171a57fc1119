package com.lanvivio.common.util

import android.view.View
import android.view.ViewGroup
import com.lanvivio.base.util.ApplicationHolder

object CommonUtil {
    /**
     * 把 view 放进容器：先从旧父布局移除，再清空容器后添加。
     */
    @JvmStatic
    fun bindView(container: ViewGroup?, view: View?) {
        if (container == null || view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
    }

    @JvmStatic
    fun dip2px(dp: Float): Int {
        val density = ApplicationHolder.get().resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dip2px(dp: Int): Int = dip2px(dp.toFloat())
}
