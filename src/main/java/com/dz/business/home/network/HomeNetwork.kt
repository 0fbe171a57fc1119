/*
 * Maps home API codes to request factories; callers take the shared instance, call a fetch method,
 * then chain a with-builder on the returned request to set its parameters.
 */
package com.dz.business.home.network

import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.createNetwork

interface HomeNetwork : NetworkApi {

    @ApiCode("1110")
    fun fetchFavoriteList(): FavoriteListRequest

    @ApiCode("1115")
    fun fetchDramaList(): DramaListRequest

    @ApiCode("1702")
    fun fetchPlayletReport(): PlayletReportRequest

    @ApiCode("1116")
    fun fetchPlayList(): PlayListRequest

    /**
     * Codes 1114 and 1113 both return RecommendVideoRequest, so they share the same parameter
     * builder and reply type.
     */
    @ApiCode("1114")
    fun fetchRecommendVideos(): RecommendVideoRequest

    /** 继续观看 (1118): the drama to resume, from the watch records. */
    @ApiCode("1118")
    fun fetchContinueWatch(): com.dz.business.base.network.ContinueWatchRequest

    /** 首页推荐 (1113): a page of the recommend feed. */
    @ApiCode("1113")
    fun fetchRecommendList(): RecommendVideoRequest

    @ApiCode("6142")
    fun fetchBaseResponse(): BaseResponseRequest

    @ApiCode("6143")
    fun fetchCommunityFeed(): CommunityListRequest

    @ApiCode("6109")
    fun fetchCommunityList(): CommunityListRequest

    companion object {
        /**
         * Built lazily on first use, so createNetwork runs once and every get() returns that same
         * instance.
         */
        val instance: HomeNetwork by lazy { createNetwork<HomeNetwork>() }

        fun get(): HomeNetwork {
            return instance
        }
    }
}
