/*
 * Builds the shared work-list request, mapped to code 6108, whose optional filters depend on the
 * from value.
 */
package com.dz.business.community.network

import com.dz.business.base.community.data.CommunityListBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.paramInt
import com.dz.foundation.base.meta.paramLong
import com.dz.foundation.base.meta.paramString

/** 公共作品列表接口 */
class CommunityListRequest : BaseDataRequest<HttpResponseModel<CommunityListBean>>() {

    /**
     * excludeFirst, discussId and from are always sent, and pageFlag is sent when non-null. The
     * from value picks the extra filters: 0 sends the channel ids, 1 sends ctype and likeId, and 2
     * sends sortType, topicId and videoIndex; any other value sends none of them. For example,
     * from 2 with sortType 1, topicId 9 and channelId 5 sends sortType and topicId but drops
     * channelId. In every branch, null arguments are skipped.
     */
    fun withListParams(
        discussId: Long,
        from: Int,
        pageFlag: String?,
        primaryChannelId: Long?,
        channelId: Long?,
        sortType: Int?,
        topicId: Long?,
        videoIndex: Int?,
        ctype: Int?,
        likeId: Long?,
        excludeFirst: Int
    ): CommunityListRequest {
        paramInt("excludeFirst", excludeFirst)
        paramLong("discussId", discussId)
        paramInt("from", from)
        pageFlag?.let { paramString("pageFlag", it) }
        when (from) {
            0 -> {
                primaryChannelId?.let { paramLong("primaryChannelId", it) }
                channelId?.let { paramLong("channelId", it) }
            }

            1 -> {
                ctype?.let { paramInt("ctype", it) }
                likeId?.let { paramLong("likeId", it) }
            }

            2 -> {
                sortType?.let { paramInt("sortType", it) }
                topicId?.let { paramLong("topicId", it) }
                videoIndex?.let { paramInt("videoIndex", it) }
            }
        }
        return this
    }
}
