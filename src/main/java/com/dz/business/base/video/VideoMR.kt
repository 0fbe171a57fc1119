/*
 * Declares the video module's routes for evaluation and comment screens and dialogs. Each method
 * is tied to a route key through RouteAnnotation, and calling it returns the matching intent from
 * the Router proxy.
 */
package com.dz.business.base.video

import com.dz.business.base.detail.intent.EvaluationListIntent
import com.dz.business.base.detail.intent.EvaluationMenuDialogIntent
import com.dz.business.base.detail.intent.EvaluationPublishIntent
import com.dz.business.base.video.intent.CommentInputIntent
import com.dz.business.base.video.intent.CommentIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

interface VideoMR : IModuleRouter {
    companion object {
        /**
         * Built once when the companion loads, so every accessor below returns this same proxy.
         */
        private val router: VideoMR = Router.getInstance().of(VideoMR::class.java)

        fun getRouter() = router

        /**
         * 评价菜单
         */
        const val EVALUATION_MENU = "evaluation_menu"

        /**
         * 评价列表
         */
        const val EVALUATION_ACTIVITY = "evaluation_list"

        /**
         * 评价发布
         */
        const val EVALUATION_PUBLISH = "evaluation_publish"

        /**
         * 评论展示弹窗
         */
        const val COMMENT_LIST_DIALOG = "comment_list_dialog"

        /**
         * 评论输入弹窗
         */
        const val COMMENT_INPUT_DIALOG = "comment_input_dialog"
        /** The same router under the other names its callers use. */
        fun get(): VideoMR = getRouter()
        fun instance(): VideoMR = getRouter()
        val instance: VideoMR
            get() = getRouter()
    }

    /**
     * The key strings are the link between these methods and the screens registered under the same
     * names.
     */
    @RouteAnnotation(EVALUATION_MENU)
    fun evaluationMenuDialog(): EvaluationMenuDialogIntent

    @RouteAnnotation(EVALUATION_ACTIVITY)
    fun evaluationActivity(): EvaluationListIntent

    @RouteAnnotation(EVALUATION_PUBLISH)
    fun evaluationPublishActivity(): EvaluationPublishIntent

    @RouteAnnotation(COMMENT_LIST_DIALOG)
    fun showCommentDialog(): CommentIntent

    @RouteAnnotation(COMMENT_INPUT_DIALOG)
    fun showCommentInputDialog(): CommentInputIntent
}
