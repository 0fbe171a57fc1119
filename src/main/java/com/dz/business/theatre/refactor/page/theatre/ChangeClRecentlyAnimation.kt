/*
 * When the recently-played panel is visible, hides it, waits 300 ms, then switches it from the
 * horizontal to the vertical layout.
 */
package com.dz.business.theatre.refactor.page.theatre

import android.view.View
import kotlinx.coroutines.delay

/**
 * [功能]
 * * 对最近收听区域进行更换布局 面板动画。
 */
internal suspend fun TheatreFragment.changeClRecentlyLayoutWithAnimation(
) {
    with(mViewBinding) {
        if (clRecently.visibility == View.VISIBLE) { // 面板可见时才执行
            // 隐藏动画
            hideClRecently()
            // 再延迟执行更新布局。
            delay(300)
            // The layout swap happens only after the hide call has had 300 ms to take effect.
            clRecentlyHorizontal.visibility = View.GONE
            clRecentlyVertical.visibility = View.VISIBLE
            updateRecentlyLayout()
        }
    }
    
}
