package com.dz.business.base.data.bean

/** The reward-interstitial part of a page's ad config. */
open class AdLoadConfExt(
    var mixbiddingAwardDoc: String? = null,
    var isNeedInterstitialBg: Boolean? = null
) : BaseBean()
