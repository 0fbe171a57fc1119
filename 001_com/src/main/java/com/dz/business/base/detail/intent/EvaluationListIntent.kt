package com.dz.business.base.detail.intent

import com.dz.foundation.router.RouteIntent

/**
 * DES: 评价列表
 *
 */
class EvaluationListIntent: RouteIntent() {

    var bookId:String = ""

    var bookName:String = ""

    var isScore:Int = 0

    /**
     * Stays null unless the caller supplies a score to preselect.
     */
    var preselectedScore: Int? = null

    var videoScoreVo: String? = null
}
