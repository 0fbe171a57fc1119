package com.dz.business.detail.util

import android.app.Activity

/** Whether the welfare pendant may show over a page: not over one that is closing. */
class NewerTaskWidgetManager {
    fun shouldShow(activity: Activity): Boolean = !activity.isFinishing
}
