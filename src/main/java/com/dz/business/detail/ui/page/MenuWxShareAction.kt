/*
 * Menu callback that calls the activity's share handler with argument 0.
 */
package com.dz.business.detail.ui.page

/** 菜单「微信分享」。 */
internal class MenuWxShareAction(private val activity: NewPlayDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onShareClick(0)
    }
}
