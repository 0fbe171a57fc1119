/*
 * Carries bidding data: a gray-type flag defaulting to 0, price levels keyed by int, and a default
 * ad.
 */
package com.oblatix.adsdk.data.model

import androidx.annotation.Keep
import com.oblatix.adsdk.rtb.RtbLevel

@Keep
class RtbInfo {
    //灰度类型  0：普通流程:不处理;1:自研灰度广告;2:第三方灰度广告;
    var grayTypeFlag: Int = 0

    //价格维度信息
    var adsMap: Map<Int, RtbLevel>? = null

    var adDefaultInfo: AdvertisementInfo? = null
}
