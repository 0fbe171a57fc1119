package com.dz.business.base.web.intent

import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

class CoinWinningDialogIntent : DialogRouteIntent() {
    var isClaimReward: Boolean? = null
    /** How often the dialog was shown before. */
    var showNum: Int? = null
    var operateId: Int? = null
    var position: Int? = null

    /** The opener's answers: the coins were given up / the coin reward ad is to load (with its request id). */
    var onCancel: ((BaseDialogComp<*, *>) -> Unit)? = null
    var onLoadAd: ((BaseDialogComp<*, *>, String) -> Unit)? = null

    fun cancel(dialogComp: BaseDialogComp<*, *>) {
        onCancel?.invoke(dialogComp)
    }

    fun loadAd(dialogComp: BaseDialogComp<*, *>, adReqId: String) {
        onLoadAd?.invoke(dialogComp, adReqId)
    }
}
