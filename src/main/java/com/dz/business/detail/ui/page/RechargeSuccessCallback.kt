/*
 * After a recharge succeeds, logs it and asks the activity to apply the video detail again. It
 * uses the video id given at construction, which may be null.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.recharge.intent.RechargeIntent
import com.dz.foundation.base.utils.LogUtil

/**
 * 充值成功的回调函数
 */
class RechargeSuccessCallback(
    private val activity: NewPlayDetailActivity,
    private val videoId: String?
) : RechargeIntent.OnRechargeSuccessListener {

    override fun onRechargeSuccess() {
        LogUtil.d(
            "player_detail_unlock", "二级播放页收到充值成功的回调"
        )
        activity.applyVideoDetail(videoId)
    }
}
