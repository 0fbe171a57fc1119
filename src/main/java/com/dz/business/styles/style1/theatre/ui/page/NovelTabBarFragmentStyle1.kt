/*
 * Runs the inherited novel tab bar setup and then clears the backgrounds of its root, scroll,
 * refresh, list and top views. This lets a background drawn behind the page show through.
 */
package com.dz.business.styles.style1.theatre.ui.page

import android.graphics.Color
import android.view.ViewGroup
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.theatre.refactor.page.novel.NovelTabBarFragment

class NovelTabBarFragmentStyle1 : NovelTabBarFragment() {
    override fun initView() {
        super.initView()
        mViewBinding.root.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.nsLayout.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.refreshLayout.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.rvComponents.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.vTop.setBackgroundColor(Color.TRANSPARENT)

        // Posted so it runs after the view is attached; if the view or its parent is still null or
        // not a ViewGroup, the safe calls make this do nothing.
        view?.post {
            (view?.parent as? ViewGroup)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 是否支持换肤
     */
    override fun supportSkinTheme(): Boolean = false

    /**
     * Builds the status component as the parent does, then gives it a transparent background too.
     */
    override fun createStatusComponent(): StatusComponent {
        return super.createStatusComponent().background(android.R.color.transparent)
    }

}
