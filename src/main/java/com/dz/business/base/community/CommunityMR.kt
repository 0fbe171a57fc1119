package com.dz.business.base.community

import com.dz.business.base.community.intent.BlogDetailIntent
import com.dz.business.base.community.intent.CommunityPlayIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

/** The community module's routes. */
interface CommunityMR : IModuleRouter {
    companion object {
        const val VIDEO_DETAIL = "community_video_detail"
        const val BLOG_DETAIL = "community_blog_detail"

        @get:JvmName("instanceValue")
        val instance: CommunityMR =
            Router.getInstance().createModuleRouter(CommunityMR::class.java) as CommunityMR

        fun instance(): CommunityMR = instance
    }

    /** The picture-and-text post's page. */
    @RouteAnnotation(BLOG_DETAIL)
    fun blogDetail(): BlogDetailIntent

    /** The video post's play page. */
    @RouteAnnotation(VIDEO_DETAIL)
    fun videoDetail(): CommunityPlayIntent
}
