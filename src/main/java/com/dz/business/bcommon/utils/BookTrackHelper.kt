package com.dz.business.bcommon.utils

import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode

/** A book card's exposure in the hive log: the card's omap (where it was shown) with the book's id and name. */
object BookTrackHelper {
    fun track(bookId: String?, bookName: String, omap: OmapNode) {
        omap.contentId = bookId ?: ""
        omap.playletId = bookId ?: ""
        omap.playletName = bookName
        DzTrackEvents.instance.hiveExposure().withOmap(omap).track()
    }
}
