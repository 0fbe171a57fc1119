package com.dz.business.base.reader.intent

import com.dz.foundation.router.RouteIntent

/** The audiobook player page: the book, where it was opened from, its cover. */
class AudioBookIntent : RouteIntent() {
    var bookId: String? = null

    var bookSource: String? = null

    var bookCover: String? = null
}
