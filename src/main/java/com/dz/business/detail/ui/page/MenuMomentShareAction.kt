/*
 * Menu callback that calls the activity's share handler with argument 1.
 */
package com.dz.business.detail.ui.page

/** 菜单「朋友圈分享」。 */
internal class MenuMomentShareAction(private val activity: NewPlayDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onShareClick(1)
    }
}
