package com.dz.platform.ad.data

/**
 * What a reward ad shown as an interstitial needs: the award text and whether it wants the interstitial background.
 */
data class RewardInterstitialData(
    val mixbiddingAwardDoc: String? = null,
    val isNeedInterstitialBg: Boolean? = null
) {
    /** The award text shown on the ad. */
    val text: String? get() = mixbiddingAwardDoc

    /** Whether the ad is shown over the interstitial background. */
    val isApp: Boolean? get() = isNeedInterstitialBg
}
