/*
 * Chooses tab title colors by index. Index 0 bases its normal color on AdVoMemCache readiness and
 * its selected color on dark mode; other indexes do the reverse. Example with the cache ready in
 * light theme: tab 0 uses common_99FFFFFF normally and common_FF161718 when selected, while tab 1
 * uses common_73000000 and common_FFFFFFFF.
 */
package com.dz.business.web.ui.page

import android.content.Context
import com.dz.business.web.R
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.TextSizeTransitionPagerTitleView
import com.dz.platform.ad.cache.AdVoMemCache

/**
 * 福利页 tab 标题，选中和未选中颜色随主题与商城样式变化
 */
class WelfareTitleView(context: Context, val index: Int) :
    TextSizeTransitionPagerTitleView(context) {
    override fun getNormalColorId(): Int {
        val isCenterTab = index == 0

        val darkMode = ThemeHelper.isDarkMode()
        // Theme and cache state are read on every call, so the color reflects their state at that
        // moment.
        val isOcpc = AdVoMemCache.isReady
        return if (isCenterTab) {
            if (isOcpc) R.color.common_99FFFFFF else R.color.common_73000000
        } else {
            if (darkMode) R.color.common_99FFFFFF else R.color.common_73000000
        }
    }


    override fun getSelectedColorId(): Int {
        val isCenterTab = index == 0

        val darkMode = ThemeHelper.isDarkMode()
        val isOcpc = AdVoMemCache.isReady
        return if (isCenterTab) {
            if (darkMode) R.color.common_FFFFFFFF else R.color.common_FF161718
        } else {
            if (isOcpc) R.color.common_FFFFFFFF else R.color.common_FF161718
        }
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }
}
