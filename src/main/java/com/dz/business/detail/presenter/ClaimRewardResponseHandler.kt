/*
 * Handles the 1141 reward-claim reply. Only a status of 1 updates the shared remaining-claim count
 * and shows a coin tip through the presenter; any other reply is only logged.
 */
package com.dz.business.detail.presenter

import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.OperateReportBean
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.data.BannerAdConfig

internal class ClaimRewardResponseHandler(
    private val presenter: NewBannerAdPresenter
) : (HttpResponseModel<OperateReportBean>) -> Unit {

    override fun invoke(resp: HttpResponseModel<OperateReportBean>) {
        val data = resp.data
        // A null body counts as failure too, so both cases fall through to the error log.
        if (data != null && data.status == 1) {
            LogUtil.logInfo(
                "BtmI_NBAP_detail_banner_ad_tag",
                "1141领取奖励成功 awardNum=${data.awardNum} count=${data.count} msg=${data.msg}"
            )
            // 更新剩余可领取次数
            BannerAdConfig.bannerAdCoinsRemainCount = data.count ?: 0
            // 弹窗提示
            presenter.postRewardTip("+${data.awardNum}金币")
            return
        }
        LogUtil.logError(
            "BtmI_NBAP_detail_banner_ad_tag",
            "1141领取奖励失败 status=${data?.status} msg=${data?.msg}"
        )
    }
}
