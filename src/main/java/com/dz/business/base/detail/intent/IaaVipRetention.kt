package com.dz.business.base.detail.intent

import com.dz.platform.common.router.DialogRouteIntent

/** The dialog offering VIP (no ads) to a user leaving the ad unlock. */
class IaaVipRetention : DialogRouteIntent() {
    var vipMinAmount: String? = null
}
