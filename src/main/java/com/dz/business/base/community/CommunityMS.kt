package com.dz.business.base.community

import com.dz.business.base.community.data.CollectOrLikeBean
import com.dz.business.base.community.data.CollectOrLikeRequestBean
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.network.requester.RequestException
import com.dz.platform.common.service.ServiceBase

/** The community module's service: likes or collects a post (cType 1/2 collect/uncollect, 3/4 like/unlike). */
interface CommunityMS : ServiceBase {

    fun collectOrLike(request: CollectOrLikeRequestBean, callback: CollectOrLikeCallback)

    interface CollectOrLikeCallback {
        fun onStart()
        fun onSuccess(bean: CollectOrLikeBean?)
        fun onFail(e: RequestException)
        fun onEnd()
    }

    companion object {
        fun get(): CommunityMS? = ServiceRegistry.get(CommunityMS::class.java)
    }
}
