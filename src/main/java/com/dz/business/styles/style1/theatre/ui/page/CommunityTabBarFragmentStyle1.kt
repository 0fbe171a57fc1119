/*
 * Runs the inherited community tab bar setup, then makes its root background transparent so the
 * view behind shows through.
 */
package com.dz.business.styles.style1.theatre.ui.page

import android.graphics.Color
import com.dz.business.theatre.refactor.page.community.CommunityTabBarFragment

class CommunityTabBarFragmentStyle1 : CommunityTabBarFragment() {
    override fun initView() {
        super.initView()
        mViewBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }
}
