/*
 * Holds one ad-request reply on top of BaseResp: primary and secondary ad lists, a fallback ad,
 * pass-through SDK text, bidding info and buyer ID, all null until set.
 */
package com.oblatix.adsdk.data.http.resp

import androidx.annotation.Keep
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.RtbInfo
import com.oblatix.adsdk.http.bean.BaseResp
import java.util.ArrayList

@Keep
class AdvertisementInfoResp : BaseResp() {
    //广告数据
    var ad: ArrayList<AdvertisementInfo>? = null

    //次级广告数据
    var sub_ad: ArrayList<AdvertisementInfo>? = null

    //默认广告
    var default_ad: AdvertisementInfo? = null

    //需要透传给广告方的sdk自定义内容
    var sdkInfo: String? = null
    var adRtbInfo: RtbInfo? = null
    // 当前参与竞价的竞价ID
    var buyerId: String? = null
}
