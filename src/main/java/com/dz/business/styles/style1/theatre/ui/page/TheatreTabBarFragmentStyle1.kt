/*
 * Runs the inherited theatre sub-tab setup, then clears the backgrounds of the root, root layout,
 * scroll, refresh, list and top views. It also turns off skinning and gives the status component a
 * transparent background, so the top image from the home fragment shows through.
 */
package com.dz.business.styles.style1.theatre.ui.page

import android.graphics.Color
import android.view.ViewGroup
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment

class TheatreTabBarFragmentStyle1 : TheatreTabBarFragment() {
    override fun initView() {
        super.initView()
        mViewBinding.root.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.rootLayout.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.nsLayout.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.refreshLayout.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.rvComponents.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.vTop.setBackgroundColor(Color.TRANSPARENT)

        // Posted so the parent exists by the time it runs; a null view or a non-ViewGroup parent
        // leaves it untouched.
        view?.post {
            (view?.parent as? ViewGroup)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 是否支持换肤
     */
    override fun supportSkinTheme(): Boolean = false

    /**
     * Keeps the parent's status component and only replaces its background with transparent.
     */
    override fun createStatusComponent(): StatusComponent {
        return super.createStatusComponent().background(android.R.color.transparent)
    }
}
