/*
 * Holds the data and callbacks for a retention dialog: urgeSurpriseVo carries the gift data and
 * style picks the bottom or centre layout. Handlers registered through the chainable
 * onGoToEarnClick and onLeaveClick are kept privately and run by goToEarn and leave.
 */
package com.dz.business.base.web.intent

import com.dz.business.base.data.bean.UrgeSurpriseVo
import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

class RetainDialogIntent : DialogRouteIntent() {

    companion object {
        const val STYLE_BOTTOM = 1 // 底部
        const val STYLE_CENTER = 2 // 居中
    }

    // 挽留礼数据
    var urgeSurpriseVo: UrgeSurpriseVo? = null
    var style: Int? = STYLE_BOTTOM

    private var goToEarn: ((UrgeSurpriseVo?) -> Unit)? = null
    /**
     * Does nothing when no handler was registered; a later onGoToEarnClick call replaces the
     * earlier block.
     */
    fun goToEarn(urgeSurpriseVo: UrgeSurpriseVo?) {
        goToEarn?.invoke(urgeSurpriseVo)
    }

    private var leave: ((BaseDialogComp<*,*>) -> Unit)? = null
    fun leave(dialogComp: BaseDialogComp<*,*>){
        leave?.invoke(dialogComp)
    }

    // 挽留弹框-去赚钱
    fun onGoToEarnClick(block: ((UrgeSurpriseVo?) -> Unit)): RetainDialogIntent {
        this.goToEarn = block
        return this
    }

    // 挽留弹框-离开
    fun onLeaveClick(block: ((BaseDialogComp<*,*>) -> Unit)): RetainDialogIntent {
        this.leave = block
        return this
    }
}
