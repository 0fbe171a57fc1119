/*
 * Handles a failed banner ad request. It always hides the banner first. It then either blocks the
 * ecpm interval or starts the presenter's retry timer, until the shared retry count in
 * BannerAdConfig reaches the detail's limit.
 */
package com.dz.business.detail.presenter

import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.data.BannerAdConfig

internal class BannerAdLoadFailCallback(
    private val videoDetail: VideoDetailBean?,
    private val presenter: NewBannerAdPresenter
) : (Int?) -> Unit {

    override fun invoke(code: Int?) {
        LogUtil.logDebug(
            "NBAP_detail_banner_ad_tag",
            "广告请求报错，开启计时器 '重试' ，time=${videoDetail?.bottomAdVo?.obtainAdFailInterval ?: 0}"
        )
        presenter.hideBannerAd() // 隐藏底部广告
        // Code 100 means the ecpm was too low. The block flag and timestamp are set and the method
        // returns, so no retry timer starts.
        if (code == 100) {
            LogUtil.logDebug("NBAP_detail_banner_ad_tag", "本次广告请求失败，原因是ecpm过低不符合展示要求")
            presenter.setEcpmIntervalBlocked(isEcpmIntervalBlock = true)
            BannerAdConfig.bannerEcpmBelowLimitErrorTime = System.currentTimeMillis()
            return
        }

        // 检查重试次数是否超过最大限制
        if (BannerAdConfig.bannerReLoadNum2 >= (videoDetail?.bottomAdVo?.maxAdFailRetryCnt ?: 0)) {
            LogUtil.logDebug("NBAP_detail_banner_ad_tag", "报错次数达到当天上限，当前没有广告关闭曝光倒计时，则将底部广告隐藏")
        } else {
            // 启动重试计时器
            presenter.getRetryTimeUtil().start(videoDetail?.bottomAdVo?.obtainAdFailInterval ?: 0)
        }
    }
}
