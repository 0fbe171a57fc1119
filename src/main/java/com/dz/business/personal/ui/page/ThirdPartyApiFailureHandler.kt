/*
 * Logs a failed third-party API request as an error, including the exception's string form.
 */
package com.dz.business.personal.ui.page

import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException

object ThirdPartyApiFailureHandler : Function1<RequestException, Unit> {
    override fun invoke(e: RequestException) {
        LogUtil.logError("测试三方api", "测试三方api失败 e = $e")
    }
}
