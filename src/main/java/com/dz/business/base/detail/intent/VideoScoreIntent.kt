package com.dz.business.base.detail.intent

import com.dz.platform.common.router.DialogRouteIntent

class VideoScoreIntent : DialogRouteIntent() {
    var bookId: String? = null
    var bookScore: Any? = null
    var bookScoreExtend: Any? = null
    var score: Any? = null
    var unlockScoreLimit: Any? = null
    var commentRules: Any? = null
    var bookScoreStare: Any? = null
    var myScoreLimit: Int? = null
    var scoreCount: String? = null
}
