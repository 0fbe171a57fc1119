/*
 * Reads the mall bonus and coupon flag from an interstitial ad's extra map, defaulting to 0 or
 * false if missing or mistyped.
 */
@file:JvmName("InterstitialMallInfo")

package com.dz.platform.ad.sky

fun getMallBonus(ad: InterstitialAd?): Int {
    val bonus = ad?.sky?.extraMap?.get("CSJ_INFO_MALL_BONUS")
    return (bonus as? Int) ?: 0
}

fun hasMallCoupon(ad: InterstitialAd?): Boolean {
    val has = ad?.sky?.extraMap?.get("CSJ_INFO_MALL_HAS_COUPON")
    return (has as? Boolean) ?: false
}
