package com.dz.business.base.network

/** The answer envelope of a third-party API (the developer page's third-party API test reads its data). */
open class MiDongHttpResponseModel {
    var data: Any? = null
}
