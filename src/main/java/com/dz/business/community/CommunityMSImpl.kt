package com.dz.business.community

import com.dz.business.base.community.CommunityMS
import com.dz.business.base.community.data.CollectOrLikeRequestBean
import com.dz.business.community.network.CommunityNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess

/** The community module's service: sends the like/collect request and reports its steps to the callback. */
class CommunityMSImpl : CommunityMS {

    override fun collectOrLike(request: CollectOrLikeRequestBean, callback: CommunityMS.CollectOrLikeCallback) {
        CommunityNetwork.get().collectOrLike()
            .withRequestData(request)
            .onStart {
                callback.onStart()
            }.onSuccess {
                callback.onSuccess(it.data)
            }.onError {
                callback.onFail(it)
            }.onFinish {
                callback.onEnd()
            }.doRequest()
    }
}
