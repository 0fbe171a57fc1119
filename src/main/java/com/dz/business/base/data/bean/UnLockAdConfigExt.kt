package com.dz.business.base.data.bean

/** The extension of the unlock-ad configuration: preloading and the reward interstitial's look. */
data class UnLockAdConfigExt(
    var preLoadNum: Int? = null,
    var preLoadConfig: Int? = null,
    var mixbiddingAwardDoc: String? = null,
    var isRewardInterstitialBgiSwitchOn: Boolean? = null
) : BaseBean()
