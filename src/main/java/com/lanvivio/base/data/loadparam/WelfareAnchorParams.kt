/*
 * Groups the welfare anchor options; a non-null instance on FeedSkyLoadParam marks the load as a
 * welfare anchor ad.
 */
package com.lanvivio.base.data.loadparam

import com.lanvivio.base.data.constant.WelfareAnchorAdType

data class WelfareAnchorParams(

    /** 实现广告需要展示的目标广告类型 */
    var welfareAnchorAdType: WelfareAnchorAdType? = null,

    /** 广告关闭区域。默认：null（不配置） */
    var welfareAnchorAdCloseArea: Int? = null,

    /** 是否包含底部广告。默认：false */
    var welfareAnchorHasBottomAd: Boolean = false,

    /** 直播观看展示数 */
    var welfareAnchorLiveWatchShowNum: Long = 0

)
