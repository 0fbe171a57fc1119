package com.dz.business.detail.util

import com.dz.business.track.base.put
import com.dz.business.track.events.DzTrackEvents

/** Reports that the detail page showed its episode-end recommendation tip. */
object RecommendTipsTracker {
    fun reportTips(bookId: String?, chapterId: String?, source: String?) {
        DzTrackEvents.instance().popupExposure()
            .setPopupName("推荐短剧提示")
            .setBookId(bookId)
            .put("ChapterId", chapterId)
            .put("Source", source)
            .send()
    }
}
