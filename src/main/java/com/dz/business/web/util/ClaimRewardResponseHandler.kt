/*
 * Response callback for the same reward claim: it logs the returned data, then shows a 3000 ms
 * toast whose text comes from the server's message.
 */
package com.dz.business.web.util

import com.dz.business.base.network.HttpResponseModel
import com.dz.business.welfare.data.TaskReward
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager

/**
 * 响应处理类（领取惊喜激励奖励）
 */
internal object ClaimRewardResponseHandler :
    Function1<HttpResponseModel<TaskReward?>, Unit> {
    override fun invoke(response: HttpResponseModel<TaskReward?>) {
        LogUtil.logDebug("WelfareRVHelper", "领取惊喜激励奖励-->onResponse,data=${response.data}")
        // A null data body shows no toast. When message is null, code 0 falls back to a success
        // text and any other code falls back to a retry text.
        response.data?.let {
            if (it.code == 0) {
                ToastManager.showTextWithDurationChecked(
                    it.message ?: "领取成功",
                    3000L
                )
            } else {
                ToastManager.showTextWithDurationChecked(
                    it.message ?: "请重试",
                    3000L
                )
            }
        }
    }
}
