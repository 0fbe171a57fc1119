/*
 * A single shared object: when the new-user cash payout notice shows, it sends a welfare popup
 * impression event with the popup name, page and top-notification position. It changes no other
 * state.
 */
package com.dz.business.detail.ui.page

import com.dz.business.track.events.DzTrackEvents
import com.dz.platform.common.base.ui.dialog.PDialogComponent

/**
 * 新人看剧领现金任务打款通知弹窗回调
 */
object WelfareCouponPopupCallback : (PDialogComponent<*>) -> Unit {

    override fun invoke(it: PDialogComponent<*>) {
        // 埋点上报-福利弹窗曝光
        DzTrackEvents.instance.welfarePopupImpr()
            .popupName("新人看剧领现金任务打款通知")
            .pageName("二级播放页")
            .popupPosition("顶部通知")
            .track()
    }

}
