/*
 * Callback that plays the bottom bar's animation on the given activity, then shows the Lottie
 * bottom bar toast built from a stored setting.
 */
package com.dz.business.main.ui

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.utils.LogUtil

internal class BottomBarToastAnimator(activity: MainActivity) : () -> Unit {
    private val activity = activity
    override fun invoke() {
        LogUtil.logDebug("BottomBarToast", "showAnimation")
        activity.mViewBinding.bottomBar.showAnimation()
        activity.showBottomBarToastWithLottie(AppSettings.dataKey049())
    }
}
