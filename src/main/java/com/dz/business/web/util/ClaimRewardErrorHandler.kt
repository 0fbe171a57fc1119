/*
 * Error callback for a reward claim request, which prints the exception's stack trace and logs its
 * message under the WelfareRVHelper tag.
 */
package com.dz.business.web.util

import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException

/**
 * 异常处理类（领取惊喜激励奖励）
 */
internal object ClaimRewardErrorHandler : Function1<RequestException, Unit> {
    override fun invoke(error: RequestException) {
        error.printStackTrace()
        LogUtil.logDebug("WelfareRVHelper", "领取惊喜激励奖励-->onError,error=${error.message}")
    }
}
