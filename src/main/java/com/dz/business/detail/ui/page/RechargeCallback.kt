/*
 * Opens the recharge page for the resolution flow, tagged with source position, playing book,
 * current chapter and strategy map.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.detail.intent.ResolutionIntent
import com.dz.business.base.recharge.RechargeMR
import com.dz.business.base.recharge.intent.RechargeIntent

class RechargeCallback(val activity: NewPlayDetailActivity) : ResolutionIntent.Callback {

    override fun openRecharge(position: String, callback: RechargeIntent.Callback) {
        RechargeMR.get().recharge().apply {
            // 16 only for the resolution-switch position; every other position gets -1.
            sourceType =
                if (position == "切换清晰度") 16 else -1
            bookId = activity.playingBookId
            chapterId = activity.mViewModel.videoTrack.currentChapterId()
            // Book info's omap takes priority over the view model's strategyInfo.
            this.omap = activity.getBookInfo()?.omap ?: activity.mViewModel.strategyInfo
            sourceExtend = mapOf("bookId" to (bookId as Any), "positionName" to position)
            setCallback(activity.uiId, callback)
            start()
        }
    }


}
