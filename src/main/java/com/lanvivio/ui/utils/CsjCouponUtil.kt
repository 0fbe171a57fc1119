package com.lanvivio.ui.utils

import com.lanvivio.common.util.DzLog

/**
 * A CSJ ad's live room, product and coupon, as its material's extra info carries them (the keys below, beside the
 * `CSJ_INFO_MALL_*` ones): `CSJ_INFO_LIVE` (true for a live room's ad), `CSJ_INFO_LIVE_NICKNAME`,
 * `CSJ_INFO_LIVE_AVATAR`, `CSJ_INFO_LIVE_WATCH_COUNT`, `CSJ_INFO_LIVE_FOLLOWER_COUNT`, `CSJ_INFO_PRODUCT_NAME`,
 * `CSJ_INFO_PRODUCT_IMAGES` (urls), `CSJ_INFO_PRODUCT_PRICE` (fen), `CSJ_INFO_COUPON_AMOUNT` and
 * `CSJ_INFO_COUPON_THRESHOLD` (yuan; a coupon without a threshold takes its amount off directly). Info that holds
 * none of them is an ad with no live room and no coupon.
 */
class CsjCouponUtil(private val extraInfo: Map<String, Any?>?) {

    private fun number(key: String): Int? = extraInfo?.get(key)?.let { (it as? Number)?.toInt() ?: it.toString().toIntOrNull() }

    private fun text(key: String): String? = extraInfo?.get(key)?.toString()

    fun isLiveAd(): Boolean = extraInfo?.get("CSJ_INFO_LIVE") == true

    fun getLiveNickname(): String? = text("CSJ_INFO_LIVE_NICKNAME")

    fun getLiveAvatar(): String? = text("CSJ_INFO_LIVE_AVATAR")

    fun getLiveWatchCountInt(): Int = number("CSJ_INFO_LIVE_WATCH_COUNT") ?: 0

    fun getLiveFollowerCountInt(): Int = number("CSJ_INFO_LIVE_FOLLOWER_COUNT") ?: 0

    fun getProductName(): String? = text("CSJ_INFO_PRODUCT_NAME")

    fun getProductImageList(): List<String>? = (extraInfo?.get("CSJ_INFO_PRODUCT_IMAGES") as? List<*>)?.map { it.toString() }

    /** The product's price in fen (0: none given). */
    fun getProductEffectivePriceOrigin(): Int = number("CSJ_INFO_PRODUCT_PRICE") ?: 0

    /** The product's price in whole yuan. */
    fun getProductEffectivePrice(): Int = getProductEffectivePriceOrigin() / 100

    /** The coupon's amount in yuan, null without a coupon. */
    fun getCouponAmount(): Int? = number("CSJ_INFO_COUPON_AMOUNT")?.takeIf { it > 0 }

    /** The spend (yuan) from which the coupon applies, null for a coupon without one. */
    fun getCouponThreshold(): Int? = number("CSJ_INFO_COUPON_THRESHOLD")?.takeIf { it > 0 }

    /** A coupon that takes its amount off a spend of its threshold (满减). */
    fun hasManjianCoupon(): Boolean = getCouponAmount() != null && getCouponThreshold() != null

    /** A coupon that takes its amount off directly (直减). */
    fun hasZhijianCoupon(): Boolean = getCouponAmount() != null && getCouponThreshold() == null

    fun hasCsjLiveCoupon(): Boolean = getCouponAmount() != null

    /** A live room's ad with a coupon: the anchor's live-shop style. */
    fun isLiveShopCouponStyle(): Boolean = isLiveAd() && hasCsjLiveCoupon()

    /** The price after the coupon in fen; 0 where no coupon applies to the price (it then shows as the original). */
    fun getShowEffectivePriceOrigin(): Int {
        val price = getProductEffectivePriceOrigin()
        val amount = getCouponAmount() ?: return 0
        if (price / 100 < (getCouponThreshold() ?: 0)) return 0
        return (price - amount * 100).coerceAtLeast(0)
    }

    /** The price after the coupon in whole yuan. */
    fun getShowEffectivePrice(): Int = getShowEffectivePriceOrigin() / 100

    fun printAllInfo() {
        DzLog.d("SkyLoader", "CsjCouponUtil live=${isLiveAd()} nickname=${getLiveNickname()} watch=${getLiveWatchCountInt()} " +
                "followers=${getLiveFollowerCountInt()} product=${getProductName()} price=${getProductEffectivePriceOrigin()} " +
                "coupon=${getCouponAmount()} threshold=${getCouponThreshold()}")
    }
}
