/*
 * Declares the video module's network API. Each method carries an ApiCode string and returns a
 * typed request builder for that call. Callers reach the one shared implementation through
 * instance or get(), then fill the returned request with its with... methods. The implementation
 * is created by VideoNetworkInitializer() on first access.
 */
package com.dz.business.video.network

import com.dz.business.base.network.BottomAdAwardRequest
import com.dz.business.video.danmu.network.DanmuLikeRequest
import com.dz.business.video.danmu.network.DanmuReportRequest
import com.dz.business.video.evaluation.network.EvaluationDeleteRequest
import com.dz.business.video.evaluation.network.EvaluationLikeRequest
import com.dz.business.video.evaluation.network.EvaluationListRequest
import com.dz.business.video.evaluation.network.EvaluationPublishRequest
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

interface VideoNetwork : NetworkApi {
    /**
     * The code string in ApiCode ties the method to its server interface, and the return type
     * fixes which request builder and response model the caller gets.
     */
    @ApiCode("1141")
    fun getOperateReport(): OperateReportRequest

    @ApiCode("1142")
    fun getAdScene(): AdSceneRequest

    @ApiCode("1144")
    fun getStartPlayCache(): StartPlayCacheRequest

    @ApiCode("1220")
    fun getDanmuLike(): DanmuLikeRequest

    @ApiCode("1221")
    fun getDanmuReport(): DanmuReportRequest

    @ApiCode("1235")
    fun getIntroRecommend(): IntroRecommendRequest

    /**
     * 评论广场拉取
     */
    @ApiCode("3102")
    fun getCommentList(): CommentListRequest

    /**
     * 前置：用户是否可以发评论
     */
    @ApiCode("3105")
    fun getCommentState(): CommentStateRequest

    /**
     * 发布评论
     */
    @ApiCode("3101")
    fun getCommentPost(): CommentPostRequest

    /**
     * 回复列表
     */
    @ApiCode("3103")
    fun getReplyList(): ReplyListRequest

    /**
     *  删除、举报
     */
    @ApiCode("3104")
    fun getCommentOperate(): CommentOperateRequest

    /**
     * 投票、取消投票
     */
    @ApiCode("3123")
    fun getEvaluateLike(): EvaluationLikeRequest

    /**
     * 删除、举报
     */
    @ApiCode("3124")
    fun getEvaluateSubmit(): EvaluationDeleteRequest

    /**
     * 获取我发布的评价列表
     */
    @ApiCode("3121")
    fun getEvaluateList(): EvaluationPublishRequest

    /**
     * 获取评论数量
     */
    @ApiCode("3106")
    fun getCommentNum(): CommentNumRequest

    /**
     * 获取我发布的评价列表
     */
    @ApiCode("3122")
    fun getEvaluateReport(): EvaluationListRequest

    /**
     * 上报各类错误
     */
    @ApiCode("9999")
    fun getClientEvent(): ClientEventRequest

    /**
     * 获取广告配置
     */
    @ApiCode("1140")
    fun getBaseConfig(): BottomAdAwardRequest

    companion object {
        /**
         * instance reads lazyInstance, so the first read builds the implementation and later reads
         * return the same object.
         */
        val instance: VideoNetwork
            get() = lazyInstance.value

        /**
         * Kotlin's lazy defaults to synchronized mode, so concurrent first reads still create only
         * one implementation.
         */
        private val lazyInstance: Lazy<VideoNetwork> = lazy { VideoNetworkInitializer() }

        /**
         * get() is the same as reading instance; both go through the one lazy holder.
         */
        fun get(): VideoNetwork = instance
    }
}
