/*
 * Receives interstitial events for one mall ad shown from the detail page and forwards each to the
 * view model together with the fixed source and MallAdVo it was built with. The show (delivered as
 * onAdDismissed) and the close both clear the view model's loaded flag and report, while clicks
 * report only and failures stay local.
 */
package com.dz.business.detail.ui.page

import com.lanvivio.base.data.bean.sky.RewardCloseParams
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.callback.AdEventCallback
import com.dz.platform.ad.sky.InterstitialAd
import com.dz.platform.ad.vo.MallAdVo
import com.dz.platform.common.toast.ToastManager

class MallAdCallback(
    private val activity: NewPlayDetailActivity,
    private val source: String,
    private val mallAd: MallAdVo,
) : AdEventCallback<InterstitialAd> {
    /**
     * Both show and close clear the loaded flag; a failed show leaves it unchanged. The facade hands the
     * show on as onAdDismissed (its InterstitialShowListener; onAdShown is the reward).
     */
    override fun onAdShown(ad: InterstitialAd) {}

    override fun onAdDismissed(ad: InterstitialAd) {
        activity.mViewModel.setAdLoaded2(false)
        LogUtil.logDebug("detail_mall_ad_tag", "AdShowCall-onShow")
        // The show is recorded through trackInterstitialAd, while the later close reports through
        // reportInterstitialShow.
        activity.mViewModel.trackInterstitialAd(ad, source, mallAd)
    }

    override fun onAdFailed(ad: InterstitialAd, code: Int, msg: String) {
        // Nothing goes to the view model on failure: it only logs and shows a text toast while the
        // app is active.
        LogUtil.logDebug("detail_mall_ad_tag", "AdShowCall-onShowError")
        ToastManager.showTextIfActive("页面加载失败，请稍后再试")
    }

    override fun onRewardClose(ad: InterstitialAd, params: RewardCloseParams?) {
        LogUtil.logDebug("detail_mall_ad_tag", "AdShowCall-onClose")
        activity.mViewModel.setAdLoaded2(false)
        activity.mViewModel.reportInterstitialShow(ad, source, mallAd)
    }

    override fun onAdClicked(ad: InterstitialAd) {
        LogUtil.logDebug("detail_mall_ad_tag", "AdShowCall-onClick")
        // A click reports without changing the loaded flag.
        activity.mViewModel.reportInterstitialClick(ad, source, mallAd)
    }

    override fun onAdClosed(ad: InterstitialAd) {
    }
}
