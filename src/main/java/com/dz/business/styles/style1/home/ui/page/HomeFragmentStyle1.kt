/*
 * Hides the home tab bar whenever the view model holds exactly one tab. The check runs at three
 * points: after view init, after tab bar setup, and on every visibility request. Each check is
 * wrapped in a catch-all, so a throw from getTabs or the binding leaves the visibility unchanged.
 */
package com.dz.business.styles.style1.home.ui.page

import android.view.View
import com.dz.business.home.ui.page.HomeFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * Excludes this fragment from the Sensors SDK's automatic page-view tracking.
 */
@SensorsDataIgnoreTrackAppViewScreen
class HomeFragmentStyle1 : HomeFragment() {

    override fun setupTabBar() {
        super.setupTabBar()
        try {
            // Zero tabs takes the else branch and shows the bar; only a count of exactly one hides
            // it.
            if (mVM.getTabs().size == 1) {
                mViewBinding.tabBar.setVisibility(View.GONE)
            } else {
                mViewBinding.tabBar.setVisibility(View.VISIBLE)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * With one tab, the requested visibility is replaced by GONE. With two tabs, VISIBLE passes
     * through as VISIBLE.
     */
    override fun setTabBarVisibility(visibility: Int) {
        try {
            if (mVM.getTabs().size == 1) {
                mViewBinding.tabBar.setVisibility(View.GONE)
            } else {
                mViewBinding.tabBar.setVisibility(visibility)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Unlike setupTabBar, this only hides the bar and never sets it to VISIBLE.
     */
    override fun initView() {
        super.initView()
        try {
            if (mVM.getTabs().size == 1) {
                mViewBinding.tabBar.setVisibility(View.GONE)
            }
        } catch (e: Throwable) {
        }

    }

}
