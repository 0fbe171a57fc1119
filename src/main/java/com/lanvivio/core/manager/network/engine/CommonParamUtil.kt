package com.lanvivio.core.manager.network.engine

import com.lanvivio.base.data.bean.UserInfo

/**
 * 每个请求都带的公共参数
 */
class CommonParamUtil private constructor() {
    class CommonParamBean {
        var oaid: String? = null
        var imei: String? = null
        var channelCode: String? = null
        var appKey: String? = null
        var userInfo: UserInfo? = null
    }

    val commonParamBean = CommonParamBean()

    companion object {
        private val single by lazy { CommonParamUtil() }

        @JvmStatic
        fun getInstance(): CommonParamUtil = single
    }
}
