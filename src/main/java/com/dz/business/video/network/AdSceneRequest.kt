/*
 * Builds the request that sends one ad scene string, with a body-less response model; withAdScene
 * returns the same request so calls can chain.
 */
package com.dz.business.video.network

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putString

class AdSceneRequest : BaseDataRequest<HttpResponseModel<BaseEmptyBean>>() {

    /**
     * 设置广告场景
     */
    fun withAdScene(adScene: String): AdSceneRequest {
        putString("adScene", adScene)
        return this
    }
}
