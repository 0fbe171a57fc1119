/*
 * Declares the community endpoints as factory methods, each tagged with its @ApiCode. It exposes a
 * single lazily created implementation from createNetwork. Callers take a request from get() and
 * fill in its parameters with that request's builder methods.
 */
package com.dz.business.community.network

import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

interface CommunityNetwork : NetworkApi {

    @ApiCode("6101")
    fun blogDetail(): BlogDetailRequest

    @ApiCode("6102")
    fun topicType(): TopicTypeRequest

    @ApiCode("6103")
    fun topicList(): TopicListRequest

    @ApiCode("6104")
    fun topicDetail(): TopicDetailRequest

    @ApiCode("6105")
    fun topicBlogList(): TopicBlogListRequest

    @ApiCode("6106")
    fun collectOrLike(): CollectOrLikeRequest

    /**
     * Uses the same code 6106 as collectOrLike; both requests send discussId and ctype.
     */
    @ApiCode("6106")
    fun commentOperate(): CommentOperateRequest

    @ApiCode("6107")
    fun topicOperate(): TopicOperateRequest

    @ApiCode("6108")
    fun communityList(): CommunityListRequest

    @ApiCode("6111")
    fun publishWork(): PublishWorkRequest

    @ApiCode("6112")
    fun getToken(): TokenRequest

    @ApiCode("6120")
    fun commentPost(): CommentPostRequest

    @ApiCode("6121")
    fun commentList(): CommentListRequest

    @ApiCode("6122")
    fun replyList(): ReplyListRequest

    @ApiCode("6123")
    fun commentDelete(): CommentDeleteRequest

    @ApiCode("6124")
    fun commentState(): CommentStateRequest

    @ApiCode("6140")
    fun aiModuleList(): AiModuleListRequest

    companion object {

        fun get(): CommunityNetwork {
            return instance
        }

        /**
         * Created on first access by Kotlin's lazy, and get() returns this same instance.
         */
        val instance: CommunityNetwork by lazy {
            createNetwork<CommunityNetwork>()
        }

    }

}
