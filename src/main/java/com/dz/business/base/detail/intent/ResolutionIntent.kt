package com.dz.business.base.detail.intent

import com.dz.business.base.data.bean.ResolutionRateVo
import com.dz.business.base.recharge.intent.RechargeIntent
import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

class ResolutionIntent : DialogRouteIntent() {
    var bookId: String? = null
    var bookName: String? = null
    var chapterId: String? = null
    var resolutionRates: List<ResolutionRateVo>? = null
    var callback: Callback? = null
    var currentResolution: String? = null
    var downLoaded: Boolean? = null

    private var showBlock: ((BaseDialogComp<*, *>) -> Unit)? = null

    fun onShow(block: (BaseDialogComp<*, *>) -> Unit): ResolutionIntent {
        showBlock = block
        return this
    }

    fun doOnShow(comp: BaseDialogComp<*, *>) {
        showBlock?.invoke(comp)
    }

    /** The player page's side of the resolution menu: a paid resolution opens the recharge page. */
    interface Callback {
        fun openRecharge(position: String, callback: RechargeIntent.Callback)
    }
}
