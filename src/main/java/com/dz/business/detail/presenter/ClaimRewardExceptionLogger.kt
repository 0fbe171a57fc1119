/*
 * Error callback for the 1141 reward claim; it only logs the exception and leaves config and UI
 * untouched.
 */
package com.dz.business.detail.presenter

import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException

internal object ClaimRewardExceptionLogger : (RequestException) -> Unit {

    override fun invoke(it: RequestException) {
        LogUtil.logError("BtmI_NBAP_detail_banner_ad_tag", "1141接口请求异常: $it")
    }
}
