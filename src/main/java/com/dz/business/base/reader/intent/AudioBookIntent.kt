package com.dz.business.base.reader.intent

import com.dz.foundation.router.RouteIntent

/** The audiobook player page: the book, where it was opened from, its cover. */
class AudioBookIntent : RouteIntent() {
    var bookId: String? = null

    var bookSource: String? = null

    var bookCover: String? = null

    var chapterId: String? = null

    var isExposureGuide: Boolean? = null

    var routAnimation: Boolean? = null

    var guideTip: String? = null

    var guideMedia: String? = null
}
