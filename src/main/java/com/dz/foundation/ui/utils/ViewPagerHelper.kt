package com.dz.foundation.ui.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The app's pager setup: no over-scroll glow at the ends. */
object ViewPagerHelper {
    @JvmStatic
    fun configure(viewPager: ViewPager2) {
        viewPager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
