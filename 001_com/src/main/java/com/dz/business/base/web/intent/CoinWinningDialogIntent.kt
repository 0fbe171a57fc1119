package com.dz.business.base.web.intent

import com.dz.platform.common.router.DialogRouteIntent

class CoinWinningDialogIntent : DialogRouteIntent() {
    var isClaimReward: Boolean? = null
    var showNum: Boolean? = null
    var operateId: String? = null
    var position: Int? = null
    var cancel: Any? = null
    var loadAd: Any? = null
}
