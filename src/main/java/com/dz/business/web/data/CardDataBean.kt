package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.platform.ad.data.RewardInterstitialData

/**
 * One card of the welfare flip-card dialog: its task (id and action), the reward ad it plays and,
 * for the video offered after an award, that video's token.
 */
class CardDataBean : BaseBean() {
    var taskId: Int? = null
    var taskAction: Int? = null
    var adPositionId: String? = null
    var rewardInterstitialData: RewardInterstitialData? = null
    var isAfterAwardVideoTask: Boolean = false
    var awardVideoToken: String? = null
    var urgeCoinsType: Int? = null
}
