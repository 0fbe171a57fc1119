package com.dz.business.base.utils

import com.dz.business.track.events.DzTrackEvents

/** Reports a web page that finished loading as a page view. */
object PageStatsReporter {
    fun reportPage(url: String?) {
        DzTrackEvents.get().appViewScreen()
            .setScreenName("web")
            .setTitle(url)
            .track()
    }
}
