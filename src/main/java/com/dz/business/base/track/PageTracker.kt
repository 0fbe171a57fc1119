package com.dz.business.base.track

import com.dz.business.track.tracker.Tracker
import org.json.JSONObject

/**
 * The page being looked at and the one before it (the referrer of tracking events), and events
 * sent straight to the analytics SDK by name.
 */
object PageTracker {
    private var currentPageName: String? = null

    /** The page shown before the current one, the $referrer_title of events. */
    @get:JvmName("previousPageNameValue")
    var previousPageName: String? = null
        private set

    /** A page is shown: the current page becomes the previous one. */
    fun changePageName(pageName: String?) {
        if (pageName == currentPageName) return
        previousPageName = currentPageName
        currentPageName = pageName
    }

    fun getCurrentPageName(): String? = currentPageName

    fun getPreviousPageName(): String? = previousPageName

    fun getReferrerTitle(): String? = previousPageName

    fun referrerTitle(): String? = previousPageName

    fun trackEvent(eventName: String, properties: JSONObject) {
        Tracker.trackToSensor(eventName, properties)
    }

    fun track(eventName: String, properties: JSONObject) = trackEvent(eventName, properties)
}
