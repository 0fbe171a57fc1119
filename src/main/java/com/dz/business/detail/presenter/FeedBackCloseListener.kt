/*
 * Reacts to the feedback popup. Completing feedback clears the proactive pause and closes the
 * banner for bottomAdVo.fbCloseAdIntervalNum, while dismissing it only resumes the timers.
 */
package com.dz.business.detail.presenter

import com.dz.business.detail.ui.component.FeedBackPopupWindow
import com.dz.foundation.base.utils.LogUtil

/**
 * 反馈关闭监听器
 * 用于监听反馈弹窗的完成和关闭事件
 */
class FeedBackCloseListener(private val presenter: NewBannerAdPresenter) : FeedBackPopupWindow.FeedBackListener {

    /**
     * 反馈完成
     */
    override fun onFeedbackComplete() {
        LogUtil.logDebug("NBAP_detail_banner_ad_tag", "反馈完成 关闭广告 下次广告间隔时间${presenter.bottomAdVo.fbCloseAdIntervalNum}")
        // The pause is cleared first, then the close uses the same interval logged above.
        presenter.callSetProactivePaused(isPaused = false)
        presenter.closeBannerAd(presenter.bottomAdVo.fbCloseAdIntervalNum)
    }

    /**
     * 反馈弹窗关闭
     */
    override fun onDismiss() {
        LogUtil.logDebug("NBAP_detail_banner_ad_tag", "反馈弹窗关闭，计时器继续")
        // Resumes the timers, lifting the pause the popup set.
        presenter.resumeAdTimers(proactive = true)
    }
}
