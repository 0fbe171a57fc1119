package com.dz.business.base.track

import com.dz.business.track.tracker.Tracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** The user the analytics events are attributed to. */
object TrackManager {
    /** Attributes the following events to userId; null: to the anonymous device again. */
    fun setUser(userId: String?) {
        if (userId.isNullOrEmpty()) {
            SensorsDataAPI.sharedInstance().logout()
        } else {
            Tracker.loginUser(userId)
        }
    }
}
