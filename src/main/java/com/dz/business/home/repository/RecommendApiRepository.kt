package com.dz.business.home.repository

import com.dz.business.base.home.RecommendPreRequestManager

/** The early 1113 request the start sends before the home page exists. */
object RecommendApiRepository {

    /** True while that request has started and not yet ended. */
    fun isPreRequesting(): Boolean {
        val status = RecommendPreRequestManager.preRequestFlow().replayCache.lastOrNull()?.status
        return status == "onStart" || status == "onSuccess" || status == "onFail"
    }
}
