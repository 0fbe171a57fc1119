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

    /** isScore under the name the openers set it by (1: the user has scored the drama). */
    @set:JvmName("setScoreValue")
    var score: Int by this::isScore

    /**
     * Stays null unless the caller supplies a score to preselect.
     */
    var preselectedScore: Int? = null

    var videoScoreVo: String? = null
}
