package com.dz.business.track

import android.view.View

/**
 * How the click tracking treats one view: a view whose automatic tracking is turned off
 * (SensorTracker.ignoreAutoTrack) gets no click report from ElementClickUtils either.
 */
class TrackConfig {
    var ignoreAutoTrack = false
}

/** The view's tracking settings, kept in a view tag and made on first use. */
fun View.trackConfig(): TrackConfig =
    getTag(R.id.track_config_tag) as? TrackConfig ?: TrackConfig().also { setTag(R.id.track_config_tag, it) }
