/*
 * Runs when the IAA retain dialog appears. Only for type 2 does it store the show time. It then
 * resets the ad show count for the current user and book, sets the preview unlock layer to UI
 * state 26 and sends an exposure event.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.BaseChapterInfo
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.video.unlock.ad.AdShowCountManager
import com.dz.platform.common.base.ui.dialog.PDialogComponent

/**
 * IAA解锁留存弹窗显示回调
 */
class IaaUnlockRetainShowCallback(
    private val type: Int,
    private val activity: NewPlayDetailActivity,
    private val scence: String,
    private val coinInfoExtParam: String
) : (PDialogComponent<*>) -> Unit {
    override fun invoke(it: PDialogComponent<*>) {
        if (type == 2) {
            AppSettings.instance.setIaaRetainShowTime(System.currentTimeMillis())
        }
        val chapterInfoVo: BaseChapterInfo? = activity.mViewModel.getCurrentChapterInfo()
        // If there is no current chapter, or its bookId is null, the count reset is skipped.
        chapterInfoVo?.bookId?.let { bookId ->
            AdShowCountManager.resetAdShowCount(
                AppSettings.instance.getUid(), bookId
            )
        }
        // This does nothing if videoViewHolder or its preview layer is null.
        activity.videoViewHolder?.getPreviewUnlockLayer()?.setPreviewUIState(
            26
        )
        // 事件埋点
        DzTrackEvents.instance.operationExposure()
            .adJumpBack("IAA集数挽留弹窗曝光")
            .scene(scence)
            .extParam(coinInfoExtParam)
            .track()
    }
}
