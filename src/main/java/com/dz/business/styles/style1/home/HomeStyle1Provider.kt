/*
 * Provides this style's home page: it always reports the home fragment as visible and creates a
 * new HomeFragmentStyle1 on each call.
 */
package com.dz.business.styles.style1.home

import androidx.fragment.app.Fragment
import com.dz.business.base.home.HomeFragmentService
import com.dz.business.styles.style1.home.ui.page.HomeFragmentStyle1

class HomeStyle1Provider : HomeFragmentService {
    // 展示
    override fun isVisible(): Boolean {
        return true
    }

    override fun getHomeFragment(): Fragment {
        return HomeFragmentStyle1()
    }
}
