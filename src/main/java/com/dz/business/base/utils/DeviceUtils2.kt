package com.dz.business.base.utils

import android.app.Activity
import android.content.pm.PackageManager

object DeviceUtils2 {
    /** Whether the page runs in a small (multi-window) window; null without a page. */
    @JvmStatic
    fun isSmallWindowOpen(activity: Activity?): Boolean? = activity?.isInMultiWindowMode

    /** Whether the device supports picture-in-picture. */
    @JvmStatic
    fun isInPIPSupport(activity: Activity?): Boolean =
        activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true
}
