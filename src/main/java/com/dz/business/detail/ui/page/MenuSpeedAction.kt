/*
 * Menu callback that passes both the numeric speed and its display label unchanged to the
 * activity.
 */
package com.dz.business.detail.ui.page

/** 菜单内倍速选择。 */
internal class MenuSpeedAction(private val activity: NewPlayDetailActivity) :
    (Float, String) -> Unit {
    override fun invoke(speed: Float, speedStr: String) {
        activity.setPlaybackSpeed(speed, speedStr)
    }
}
