/*
 * Declares the home module's routes as interface methods. Each method's RouteAnnotation takes one
 * of the companion's string constants as its key and returns the intent type for that route. The
 * companion builds a single router by passing the interface class to
 * Router.getInstance().createModuleRouter. Both get() and getInstance() return that same object,
 * so a caller picks a route by calling its method and then works with the intent that comes back.
 */
package com.dz.business.base.home

import com.dz.business.base.home.intent.ActorDialogIntent
import com.dz.business.base.home.intent.ContinueWatchIntent
import com.dz.business.base.home.intent.DramaListDetailIntent
import com.dz.business.base.home.intent.FollowTipDialogIntent
import com.dz.business.base.home.intent.HashTagDialogIntent
import com.dz.business.base.home.intent.ShortVideoCategoryIntent
import com.dz.business.base.intent.AlertDialogIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

interface HomeMR : IModuleRouter {

    /**
     * Like the dialog routes, this one returns a nullable intent, while selected, dramaListDetail
     * and shortVideoCategoryList are declared non-null.
     */
    @RouteAnnotation(RECOMMEND_CONTINUE_WATCHING)
    fun continueWatchComp(): ContinueWatchIntent?

    /**
     * 短视频
     */
    @RouteAnnotation(SELECTED)
    fun selected(): RouteIntent

    /**
     * 剧单列表
     */
    @RouteAnnotation(DRAMA_LIST_DETAIL)
    fun dramaListDetail(): DramaListDetailIntent

    /**
     * 短视频分类列表
     */
    @RouteAnnotation(SHORT_VIDEO_CATEGORY_LIST_ACTIVITY)
    fun shortVideoCategoryList(): ShortVideoCategoryIntent

    /**
     * 关注引导弹窗
     */
    @RouteAnnotation(FOLLOW_TIP_DIALOG)
    fun followTipDialog(): FollowTipDialogIntent?

    /**
     * 角色详情弹窗
     */
    @RouteAnnotation(ACTOR_DIALOG)
    fun actorDialog(): ActorDialogIntent?

    /**
     * 句词详情弹窗
     */
    @RouteAnnotation(HASH_TAG_DIALOG)
    fun hashTagDialog(): HashTagDialogIntent?

    /**
     * 收藏成功弹窗
     */
    @RouteAnnotation(FAVORITE_DIALOG)
    fun favoriteDialog(): AlertDialogIntent?

    /**
     * 通用文本弹窗
     */
    @RouteAnnotation(COMMON_DESC_DIALOG)
    fun commonDescDialog(): AlertDialogIntent?

    companion object {

        /**
         * 推荐流继续观看
         */
        const val RECOMMEND_CONTINUE_WATCHING =
            "recommend_continue_watching"

        /**
         * 短视频
         */
        const val SELECTED = "selected"

        /**
         * 剧单列表
         */
        const val DRAMA_LIST_DETAIL = "drama_list_detail"

        /**
         * 短视频分类列表
         */
        const val SHORT_VIDEO_CATEGORY_LIST_ACTIVITY = "short_video_category_list_activity"

        /**
         * 关注引导弹窗
         */
        const val FOLLOW_TIP_DIALOG = "follow_tip_dialog"

        /**
         * 角色详情弹窗
         */
        const val ACTOR_DIALOG = "actor_dialog"

        /**
         * 句词详情弹窗
         */
        const val HASH_TAG_DIALOG = "hash_tag_dialog"

        /**
         * 收藏成功弹窗
         */
        const val FAVORITE_DIALOG = "favorite_dialog"

        /**
         * 通用文本弹窗
         */
        const val COMMON_DESC_DIALOG = "common_desc_dialog"

        // Built once, when the companion is initialized, and shared by every caller after that;
        // the as cast throws if the created router is not a HomeMR.
        private val router = Router.getInstance().createModuleRouter(
            HomeMR::class.java
        ) as HomeMR

        fun get(): HomeMR {
            return router
        }
        /** The same router under the other names its callers use. */
        fun getInstance(): HomeMR = get()
    }
}
