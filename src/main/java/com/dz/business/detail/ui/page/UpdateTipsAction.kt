/*
 * Stateless callback that reports recommend tips using the book id, chapter id and source read
 * from DetailRecommendUtil each time it is invoked.
 */
package com.dz.business.detail.ui.page

import com.dz.business.detail.util.DetailRecommendUtil
import com.dz.business.detail.util.RecommendTipsTracker

object UpdateTipsAction : () -> Unit {
    override fun invoke() {
        RecommendTipsTracker.reportTips(
            DetailRecommendUtil.getBookId(),
            DetailRecommendUtil.getChapterId(),
            DetailRecommendUtil.getSource()
        )
    }
}
