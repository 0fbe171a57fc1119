package com.dz.business.base.network

import com.dz.business.base.data.bean.AdPreviewData
import com.dz.foundation.base.meta.putParam
import org.json.JSONObject

/** The ad-preview request: sends the scanned QR code's fields, answers the preview's sign. */
class AdPosConfigRequest : BaseDataRequest<HttpResponseModel<AdPreviewData>>() {
    fun setParams(json: JSONObject): AdPosConfigRequest {
        json.keys().forEach { key -> putParam(key, json.opt(key)) }
        return this
    }
}
