package com.dz.business.base.theatre.intent

import com.dz.foundation.router.RouteIntent

class TheaterDetailIntent : RouteIntent() {
    var chapterId: String? = null
    var chapterIndex: Int? = null
    var bookId: String? = null
    var reviewSwitch: Boolean? = null
    var isAlias: Boolean? = null
    var bookAlias: Any? = null
    var coverBgColor: Any? = null
}
