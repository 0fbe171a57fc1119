/*
 * Handles the menu's download pick: it records a click event, then either applies the chapter
 * directly on the activity or opens recharge with a callback that receives the chapter id.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.AppSettings
import com.dz.business.base.recharge.RechargeMR
import com.dz.business.track.events.DzTrackEvents

/**
 * 二级播放页菜单「下载」选择：打点后，开关为 1 时直接处理当前章节，否则打开充值页。
 */
internal class MenuSelectAction(private val activity: NewPlayDetailActivity) :
    (String, String, String, Int) -> Unit {
    override fun invoke(bookId: String, bookName: String, chapterId: String, viewPos: Int) {
        DzTrackEvents.adClose().buttonClick().elementContent("二级播放页下载").track()
        // Any other flag value takes the recharge path.
        if (AppSettings.dataKey044 == 1) {
            activity.applyVideoDetail(chapterId)
        } else {
            val openRechargeBook = RechargeMR.get().recharge()
            openRechargeBook.sourceType = 13
            openRechargeBook.bookId = bookId
            openRechargeBook.chapterId = chapterId
            // Strategy info from the activity's book wins; the view model's strategy info is used
            // only when that is null.
            openRechargeBook.omap = activity.getBookInfo()?.omap ?: activity.mViewModel.strategyInfo
            openRechargeBook.sourceExtend = mapOf(
                "bookId" to bookId,
                "positionName" to "下载拦截"
            )
            openRechargeBook.setCallback(activity.uiId, RechargeSuccessCallback(activity, chapterId))
            openRechargeBook.start()
        }
    }
}
