package com.dz.business.video

import com.dz.business.base.video.VideoMR
import com.dz.business.video.evaluation.EvaluationListActivity
import com.dz.business.video.evaluation.EvaluationPublishActivity
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.router.Router

/** The video module: the rate-and-review routes open their pages. */
class VideoModule : LibModule() {
    override fun onCreate() {
        val mr = VideoMR.get()
        Router.register(mr.evaluationActivity(), EvaluationListActivity::class.java)
        Router.register(mr.evaluationPublishActivity(), EvaluationPublishActivity::class.java)
    }
}
