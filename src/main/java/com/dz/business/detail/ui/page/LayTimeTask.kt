package com.dz.business.detail.ui.page

import com.dz.business.detail.data.DetailDataStore
import com.dz.business.detail.enums.PlayMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The request flags are cleared before the buffering check, so they reset even when no tip is
 * shown.
 */
private fun NewPlayDetailActivity.layTimeTask() {
    isLayTipsRequested = false
    DetailDataStore.instance.isLayTimeRunning = false
    if (isBuffering) {
        // 沉浸式看剧
        if (mViewModel.playModeLiveData.value == PlayMode.IMMERSIVE) {
            showStutterTip("卡顿提示 取消沉浸式")
            startImmersiveTimer("卡顿提示 取消沉浸式 显示提示后恢复沉浸式")
        }
        // 卡顿提示
        this.mViewBinding.comVipTips.showLayTips()
        hasReportedPlay = true
        // Daily count: another tip on the same date raises it, e.g. 2 to 3. A new date restarts it
        // at 1.
        val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        val storedDate = DetailDataStore.instance.layTipDate
        if (todayDate == storedDate) {
            DetailDataStore.instance.layTipCount += 1
        } else {
            DetailDataStore.instance.layTipDate = todayDate
            DetailDataStore.instance.layTipCount = 1
        }
    }
}

/**
 * The episode began to buffer: unless a wait is pending or the tip already showed in this process,
 * the buffering tip's wait starts; at its end [layTimeTask] shows the tip if the episode still buffers.
 */
internal fun NewPlayDetailActivity.startLayTimeTask() {
    val store = DetailDataStore.instance
    if (isLayTipsRequested || store.isLayTimeRunning || store.isLagTipShown) return
    isLayTipsRequested = true
    store.isLayTimeRunning = true
    mViewBinding.root.postDelayed({ layTimeTask() }, LAY_TIP_DELAY_MS)
}

private const val LAY_TIP_DELAY_MS = 3000L
