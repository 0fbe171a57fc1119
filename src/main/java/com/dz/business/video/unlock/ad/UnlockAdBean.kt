package com.dz.business.video.unlock.ad

import android.app.Activity
import android.content.Context
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.video.unlock.ad.loader.UnlockAdCloseCallback
import com.dz.platform.ad.callback.AdEventCallback
import com.dz.platform.ad.sky.AdBasicInfo
import com.lanvivio.base.data.bean.sky.RewardCloseParams

/**
 * An ad that can unlock an episode, as an unlock loader holds it: the ad facade's ad ([originAd]),
 * its price (yuan per thousand shows), when it expires and how it is shown. Beans sort by price,
 * highest first.
 */
abstract class UnlockAdBean(val originAd: AdBasicInfo) : Comparable<UnlockAdBean> {
    @set:JvmName("assignAdPositionId")
    var adPositionId: String? = null

    fun setAdPositionId(id: String?) {
        adPositionId = id
    }

    /** 1 reward video, 2 reward wall, 3 interstitial. */
    abstract val loaderType: Int

    abstract val loaderName: String

    val price: Double get() = originAd.ecpm

    /** The load time plus the strategy's cache life; without either the ad does not expire. */
    fun expiresTime(): Long {
        val sky = originAd.getSky() ?: return Long.MAX_VALUE
        val alive = sky.strategyInfo?.cache_alive_ms ?: 0L
        return if (alive <= 0 || sky.putTime <= 0) Long.MAX_VALUE else sky.putTime + alive
    }

    /** Whether the ad can still be shown (loaded, not failed, not expired); an ad serves any book. */
    open fun isValid(context: Context, bookId: String? = null): Boolean =
        originAd.getSky()?.isValid(context) == true

    abstract fun show(
        activity: Activity,
        chapterInfo: ChapterInfoVo?,
        adConfig: AdConfigVo,
        callback: UnlockAdCloseCallback,
        showIndex: Int?,
        tag: String?
    )

    /**
     * The facade's events of this ad handed to the unlock flow, as the facade names them: onAdShown is
     * the reward, onAdDismissed the show, onRewardClose the close (the result: rewarded or not).
     */
    protected fun <T> forwardTo(callback: UnlockAdCloseCallback): AdEventCallback<T> =
        object : AdEventCallback<T> {
            private var rewarded = false
            override fun onAdShown(adData: T) {
                rewarded = true
                callback.onAdShown(this@UnlockAdBean)
            }

            override fun onAdClicked(adData: T) = callback.onAdClicked(this@UnlockAdBean)

            override fun onAdFailed(adData: T, code: Int, msg: String) =
                callback.onAdFailed(this@UnlockAdBean, code, msg)

            override fun onAdClosed(adData: T) {}

            override fun onRewardClose(adData: T, rewardParams: RewardCloseParams?) =
                callback.onAdResult(rewarded, null)

            override fun onAdDismissed(ad: T) = callback.onAdDismissed(this@UnlockAdBean)
        }

    override fun compareTo(other: UnlockAdBean): Int = other.price.compareTo(price)
}
