package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

/**
 * A request the page sends through the bridge (ajaxRequest): the API code, GET parameters or the
 * body, and the page function that gets the answer.
 */
data class JSNetWorkRequestParam(
    var apiCode: String? = null,
    var method: String? = null,
    var apiParam: HashMap<String, Any?>? = null,
    var bodyStr: String? = null,
    var callBack: String? = null,
    var requestFlag: String? = null
) : BaseBean()
