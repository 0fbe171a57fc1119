/*
 * Error callback for the 1140 request that only writes the exception to the error log and changes
 * no state.
 */
package com.dz.business.detail.presenter

import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException

internal object Call1140AwardExceptionLogger : (RequestException) -> Unit {

    override fun invoke(it: RequestException) {
        // 接口调用失败时打印错误日志
        LogUtil.logError("BtmI_NBAP_detail_banner_ad_tag", "1140接口请求异常: $it")
    }
}
