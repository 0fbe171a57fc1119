package com.dz.business.video.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

object VideoOrientationUtils {

    /** Landscape as the activity's current configuration says; a missing activity counts as portrait. */
    fun isLandscape(activity: Activity?): Boolean {
        return activity != null && isOrientationLand(activity)
    }

    fun isOrientationLand(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
