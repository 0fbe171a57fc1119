/*
 * Builds the 6100 community request from an I6100Params, binding the optional fields only when set
 * and two fields every time.
 */
package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.refactor.network.bean.CommunityInfo
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindLong
import com.dz.foundation.base.meta.bindString

/**
 * 接口6100
 * 社区接口
 */
class CommunityRequest6100 : BaseDataRequest<HttpResponseModel<CommunityInfo>>() {
    fun applyParams(params: I6100Params): CommunityRequest6100 {
        params.channelId?.let { bindLong("channelId", it) }
        params.pageFlag?.let { bindString("pageFlag", it) }
        params.pubDiscussId?.let { bindLong("pubDiscussId", it) }
        // ctype and primaryChannelId are non-null with default 0, so they are always bound:
        // I6100Params() alone sends ctype=0 and primaryChannelId=0 and nothing else.
        bindInt("ctype", params.ctype)
        bindLong("primaryChannelId", params.primaryChannelId)
        return this
    }

    data class I6100Params(
        val channelId: Long? = null,
        val pageFlag: String? = null,
        val ctype: Int = 0,
        val primaryChannelId: Long = 0,
        val pubDiscussId: Long? = null,
    ) : BaseBean()
}
