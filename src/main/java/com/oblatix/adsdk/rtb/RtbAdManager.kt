/*
 * Declares the operations of a real-time bidding ad flow: startRtb begins a round for an ad type
 * over a mutable ad list, loadClientBiddingAd and loadCoverAd fetch the fallback and cover ads,
 * and the show methods display them on a nullable Activity. Query methods report the bidding
 * result, the stored cover and max ads and the timeout and finish state, while clear and closeAd
 * end the flow. Only loadClientBiddingAd declares a checked JSONException.
 */
package com.oblatix.adsdk.rtb

import android.app.Activity
import androidx.annotation.Keep
import com.oblatix.adsdk.constant.OblatixAdType
import com.oblatix.adsdk.data.model.AdvertisementInfo
import org.json.JSONException

@Keep
interface RtbAdManager {

    /**
     * 召回rtb max保底广告
     */
    @Throws(JSONException::class)
    fun loadClientBiddingAd(type: OblatixAdType, biddingType: Int)

    /**
     * 加载覆盖广告
     */
    fun loadCoverAd(type: OblatixAdType?, coverAdInfo: AdvertisementInfo?, isRTB: Boolean)

    /**
     * 展示覆盖广告
     */
    fun showCoverAd(activity: Activity?)

    /**
     * 展示max rtb广告
     */
    fun showMaxRtbAd(activity: Activity?)

    /**
     * 获取rtb竞价结果
     */
    fun getRtbAdInfo(adInfo: AdvertisementInfo?) : AdvertisementInfo?

    /**
     * 获取覆盖广告信息
     */
    fun getCoverAdInfo(): AdvertisementInfo?

    /**
     * 获取Max广告信息
     */
    fun getMaxAdInfo(): AdvertisementInfo?

    fun isClientBiddingFinish(): Boolean

    fun isLevelTimeout(): Boolean

    fun setRtbFinish()

    fun startRtb(type: OblatixAdType?, index: Int, adsList: MutableList<AdvertisementInfo>?, grayTypeFlag: Int)

    /**
     * rtb请求总超时回调
     */
    fun onTotalTimeout()

    /**
     * 是否有覆盖广告
     */
    fun hasCoverAd(): Boolean

    /**
     * 是否有max广告
     */
    fun hasMaxAd(): Boolean


    fun clear()

    fun closeAd()
}
