package com.dz.business.video

import com.dz.business.base.video.VideoMR
import com.dz.business.base.video.VideoService
import com.dz.business.video.comment.CommentInputDialogComp
import com.dz.business.video.comment.CommentListDialogComp
import com.dz.business.video.evaluation.EvaluationListActivity
import com.dz.business.video.evaluation.EvaluationListMenuDialogComp
import com.dz.business.video.evaluation.EvaluationPublishActivity
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router

/** The video module: its service (VideoMSImpl), and the rate-and-review routes open their pages and the review menu, the comment list route its dialog. */
class VideoModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(VideoService::class.java, VideoMSImpl::class.java)
        val mr = VideoMR.get()
        Router.register(mr.evaluationActivity(), EvaluationListActivity::class.java)
        Router.register(mr.evaluationPublishActivity(), EvaluationPublishActivity::class.java)
        Router.register(mr.evaluationMenuDialog(), EvaluationListMenuDialogComp::class.java)
        Router.register(mr.showCommentDialog(), CommentListDialogComp::class.java)
        Router.register(mr.showCommentInputDialog(), CommentInputDialogComp::class.java)
    }
}
