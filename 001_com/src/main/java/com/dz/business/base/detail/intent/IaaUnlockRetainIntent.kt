package com.dz.business.base.detail.intent

import com.dz.foundation.router.RouteIntent

class IaaUnlockRetainIntent : RouteIntent() {
    var configVo: Any? = null
    var unlockChapterSize: Int? = null
    var chapterInfoVo: Any? = null
}
