package com.dz.business.base.data.bean

/** An episode's video: its addresses, the resolutions it comes in and which one plays. */
open class ContentVo(
    var mp4Url: String? = null,
    var mp4SwitchUrl: String? = null,
    /** The resolution of mp4Url ("720P", ...). */
    var mp4UrlRate: String? = null,
    var resolutionRates: List<ResolutionRateVo>? = null,
    var contentUlrIndex: Int = -1,
    var switchState: SwitchState = SwitchState.NO_SWITCH,
    var pressBeianhao: Boolean = false,
    var commentNum: Long? = null
) : BaseBean()
