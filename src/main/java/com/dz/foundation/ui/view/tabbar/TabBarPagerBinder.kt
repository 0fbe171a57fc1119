package com.dz.foundation.ui.view.tabbar

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/** Hands a pager's scroll and selection events to a tab bar. */
object TabBarPagerBinder {
    @JvmStatic
    fun bind(tabBar: DzTabBar, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                tabBar.onPageScrolled(position, positionOffset, positionOffsetPixels)

            override fun onPageSelected(position: Int) = tabBar.onPageSelected(position)

            override fun onPageScrollStateChanged(state: Int) = tabBar.onPageScrollStateChanged(state)
        })
    }

    @JvmStatic
    fun bind(tabBar: DzTabBar, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                tabBar.onPageScrolled(position, positionOffset, positionOffsetPixels)

            override fun onPageSelected(position: Int) = tabBar.onPageSelected(position)

            override fun onPageScrollStateChanged(state: Int) = tabBar.onPageScrollStateChanged(state)
        })
    }
}
