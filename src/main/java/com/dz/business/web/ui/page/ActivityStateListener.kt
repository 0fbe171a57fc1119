/*
 * Implements the app-state listener with empty callbacks, so foreground, background and
 * active-activity events cause no action.
 */
package com.dz.business.web.ui.page

import android.app.Activity
import com.dz.foundation.base.utils.AppLifecycleMonitor

class ActivityStateListener : AppLifecycleMonitor.AppStateListener {
    override fun onForeground(activity: Activity) {
    }

    override fun onBackground(activity: Activity) {
    }

    override fun onActivityActive(activeActivity: Activity) {
    }

}
