/*
 * Runs when the failure retry timer ends and cancels that timer. Below the retry limit it starts a
 * new request flow and loads the banner. At the limit it hides the banner only if the loop timer
 * is running.
 */
package com.dz.business.detail.presenter

import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.data.BannerAdConfig

internal class TryLoadBannerAdTimeout(
    private val videoDetail: VideoDetailBean?,
    private val presenter: NewBannerAdPresenter
) : () -> Unit {

    override fun invoke() {
        LogUtil.logDebug(
            "NBAP_detail_banner_ad_tag",
            "错误计时器倒计时结束，取消计时器 '重试' ，请求广告并显示 ," +
                    "失败重试总次数=${videoDetail?.bottomAdVo?.maxAdFailRetryCnt ?: 0}"
        )
        presenter.getRetryTimeUtil().cancel()

        // 检查重试次数是否超过最大限制
        if (BannerAdConfig.bannerReLoadNum2 < (videoDetail?.bottomAdVo?.maxAdFailRetryCnt ?: 0)) {
            // bannerReLoadNum is set one above bannerReLoadNum2: a count of 2 with a limit of 3
            // gives 3, and the request goes out.
            BannerAdConfig.bannerReLoadNum = BannerAdConfig.bannerReLoadNum2.plus(1)
            presenter.requestAdFlow("报错计时器结束")
            // The argument is true only when the loop timer is not running.
            presenter.loadBannerAd(!presenter.getLoopTimeUtil().isRunning())

        } else if (presenter.getLoopTimeUtil().isRunning()) {
            LogUtil.logDebug("NBAP_detail_banner_ad_tag", "报错次数达到当天上限，当前没有广告关闭曝光倒计时，则将底部广告隐藏")
            presenter.hideBannerAd()
        }
        LogUtil.logDebug("NBAP_detail_banner_ad_tag", "当日广告请求报错重试次数=${BannerAdConfig.bannerReLoadNum2}")
    }
}
