package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

/** One reward video the welfare page asks to show: its ad position id and the request id it is tracked under. */
class AdShowBean : BaseBean() {
    var adId: String? = null
    var ad_req_id: String? = null
}
