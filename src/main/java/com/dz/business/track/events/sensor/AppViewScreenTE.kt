/*
 * Records a screen view with book, position and title properties. toJson adds the referrer page
 * name just before the parent builds the JSON.
 */
package com.dz.business.track.events.sensor

import com.dz.business.base.track.PageTracker
import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put
import org.json.JSONObject

class AppViewScreenTE : TrackEvent() {
    fun setBookId(value: String?): AppViewScreenTE {
        return put("BookID", value)
    }

    fun setBookName(value: String?): AppViewScreenTE {
        return put("BookName", value)
    }

    fun setItemPosition(value: Int?): AppViewScreenTE {
        return put("itemPosition", value)
    }

    fun setScreenName(value: String?): AppViewScreenTE {
        return put("\$screen_name", value)
    }

    fun setTitle(value: String?): AppViewScreenTE {
        return put("\$title", value)
    }

    /**
     * The put runs first so that the parent's JSON includes it. The name is read from PageTracker
     * at this call, not when the setters ran.
     */
    override fun toJson(): JSONObject {
        put("\$referrer_title", PageTracker.previousPageName)
        return super.toJson()
    }

}
