/*
 * Builds operation reports through three fillers that write different key sets into one request.
 * The first is general and takes the ad scene from the caller. The second fixes the scene to
 * bottomAd. The third is for an ad being closed. Each filler returns the request for chaining, and
 * its nullable arguments add their key only when given.
 */
package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.OperateReportBean
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putString
import com.dz.foundation.base.utils.LogUtil

/**
 * 运营数据上报
 */
class OperateReportRequest : BaseDataRequest<HttpResponseModel<OperateReportBean>>() {

    /**
     * 上报运营数据
     */
    fun withOperateReport(
        operateId: Int,
        adScene: String,
        adPositionId: String? = null,
        codePositionId: String? = null,
        adType: String? = null,
        adSource: String? = null,
        ecpm: String? = null,
        rewardScene: String? = null,
        position: Int? = null,
    ): OperateReportRequest {
        // operateId and adScene are always sent. Every later field is left out when null, and ecpm
        // is sent as the string the caller gives.
        putInt("operateId", operateId)
        putString("adScene", adScene)
        adPositionId?.let { putString("adPositionId", it) }
        codePositionId?.let { putString("codePositionId", it) }
        adType?.let { putString("adType", it) }
        adSource?.let { putString("adSource", it) }
        ecpm?.let { putString("ecpm", it) }
        rewardScene?.let { putString("rewardScene", it) }
        position?.let { putInt("position", it) }
        // Returning this lets the call chain end with the request taken from
        // VideoNetwork.getOperateReport.
        return this
    }

    /**
     * 广告上报运营数据
     */
    fun withBottomAd(
        operateId: Int,
        adRequestId: String? = null,
        adPositionId: String? = null,
        codePositionId: String? = null,
        adType: String? = null,
        adSource: String? = null,
        ecpm: String? = null,
        cm: String? = null,
        rewardScene: String? = null,
        position: Int? = null,
    ): OperateReportRequest {
        // This filler has no adScene argument, so every report built here carries the scene
        // bottomAd. Unlike the general filler, it can also send cm and adRequestId.
        putInt("operateId", operateId)
        putString("adScene", "bottomAd")
        adPositionId?.let { putString("adPositionId", it) }
        codePositionId?.let { putString("codePositionId", it) }
        adType?.let { putString("adType", it) }
        adSource?.let { putString("adSource", it) }
        ecpm?.let { putString("ecpm", it) }
        cm?.let { putString("cm", it) }
        rewardScene?.let { putString("rewardScene", it) }
        position?.let { putInt("position", it) }
        adRequestId?.let { putString("adRequestId", it) }
        return this
    }

    /**
     * 广告关闭
     */
    fun withAdClosed(
        operateId: Int? = null,
        bookId: String?,
        continuousAd: Int?,
        chapterIndex: Int?,
        closeType: Int? = null,
        continuousPointId: Int? = null,
        extraGift: Int? = null,
        extra: String? = null,
        iaaCoin: Int? = null,
        iaaCoinNum: Int? = null,
        ccm: String? = null,
        ncm: String? = null,
    ): OperateReportRequest {
        LogUtil.logDebug("打印", "广告被关闭， continuousPointId=$continuousPointId extraGift=$extraGift")
        // Every argument of this filler is nullable, so a call whose arguments are all null adds
        // none of these keys.
        operateId?.let { putInt("operateId", it) }
        bookId?.let { putString("bookId", it) }
        continuousAd?.let { putInt("continuousAd", it) }
        chapterIndex?.let { putInt("chapterIndex", it) }

        // closeType is not sent itself; it picks one extra key. 3 sends extraGift as 1, and 5 sets
        // adScene to exemptAdRetainUnClick. Any other value, or null, adds nothing.
        when (closeType) {
            3 -> putInt("extraGift", 1)
            5 -> putString("adScene", "exemptAdRetainUnClick")
        }
        // These fields follow the same rule and are left out when null.
        continuousPointId?.let { putInt("continuousPointId", it) }
        iaaCoin?.let { putInt("iaaCoin", it) }
        iaaCoinNum?.let { putInt("iaaCoinNum", it) }
        ccm?.let { putString("ccm", it) }
        ncm?.let { putString("ncm", it) }
        return this
    }
}
