/*
 * Holds banner ad settings and counters as properties of one object, each delegated through
 * kvDelegate with its own key and a default used when nothing is stored. The first group serves
 * the detail-page banner and the mine-prefixed group serves the mine tab banner. BannerAdManager
 * writes the watch-time threshold and the mine settings from server objects. Two load and retry
 * counters are plain fields instead, so they start over with each process. The trailing functions
 * expose the same values under explicit getter and setter names, with JvmName used wherever a name
 * would clash with a property accessor.
 */
package com.dz.platform.ad.data

import com.dz.foundation.base.data.kv.KvStore2

object BannerAdConfig : KvStore2 {

    /**
     * The stored key differs from the property name; BannerAdManager compares its derived height
     * against this value to decide whether to report a change.
     */
    var bannerHeight by kvDelegate("bannerHeight_normal", 58)
    var bannerAdMinWatchTimeSec by kvDelegate("bannerAdMinWatchTimeSec", 0L)
    var bannerAdDate by kvDelegate("bannerAdDate", "")
    var bannerAdNum by kvDelegate("bannerAdNum", 0)
    var bannerReLoadNum by kvDelegate("bannerReLoadNum", 0)
    var bannerAdCoinsDate by kvDelegate("bannerAdCoinsDate", "")
    var bannerAdCoinsNum by kvDelegate("bannerAdCoinsNum", 0)
    /**
     * Defaults to -1, unlike the other counters here, which start at 0.
     */
    var bannerAdCoinsRemainCount by kvDelegate("bannerAdCoinsRemainCount", -1)
    var bannerAdIntervalSeq by kvDelegate("bannerAdIntervalSeq", 0)
    var bannerAdIntervalSeqEcpm by kvDelegate("bannerAdIntervalSeqEcpm", 0L)
    var bannerFirstShowTime by kvDelegate("bannerFirstShowTime", 0L)
    var bannerEcpmBelowLimitErrorTime by kvDelegate("bannerEcpmBelowLimitErrorTime", 0L)

    var freeMineBannerAd by kvDelegate("freeMineBannerAd", 0)
    var mineBannerAdId by kvDelegate("mineBannerAdId", "")
    var mineBannerAdBlockConfigId by kvDelegate("mineBannerAdBlockConfigId", "")
    var mineBannerHeight by kvDelegate("mineBannerHeight", 80)
    var mineBannerAdDate by kvDelegate("mineBannerAdDate", "")

    //我的tab   banner   配置项
    var adShowDuration by kvDelegate("adShowDuration", 0)
    /**
     * The defaults of 10 here and 60 for the cooldown below hold only until
     * updateMineBannerAdConfig runs, which writes 0 for each when its source value or object is
     * null.
     */
    var mineBannerAdCloseAdIntervalNum by kvDelegate(
        "mineBannerAdCloseAdIntervalNum",
        10
    ) //间隔展示广告
    var mineBannerAdCooldownTime by kvDelegate(
        "mineBannerAdCooldownTime",
        60
    )  //重新加载广告的间隔时长
    var mineBannerObtainAdFailInterval by kvDelegate(
        "mineBannerObtainAdFailInterval",
        0
    ) //获取广告失败后再次尝试间隔
    var mineBannerAdFailRetry by kvDelegate(
        "mineBannerAdFailRetry",
        0
    ) //广告位展示失败后重试广告次数
    var mineBannerReLoadNum by kvDelegate("mineBannerReLoadNum", 0) // 不感兴趣后的可重排广告数量
    var mineBannerCanFeedbackAd by kvDelegate(
        "mineBannerCanFeedbackAd",
        false
    ) //广告是否能够反馈
    var mineBannerFeedbackCfg by kvDelegate("mineBannerFeedbackCfg", "") //广告反馈次数和间隔

    /**- 策略ID*/
    var mineBannerAdTacticsId by kvDelegate("mineBannerAdTacticsId", 0)

    /**- 策略名称*/
    var mineBannerAdTacticsName by kvDelegate("mineBannerAdTacticsName", "")

    /**- 渠道ID*/
    var mineBannerAdSourceId by kvDelegate("mineBannerAdSourceId", 0)

    /**- 渠道名称*/
    var mineBannerAdSourceName by kvDelegate("mineBannerAdSourceName", "")

    /**- 分流ID*/
    var mineBannerAdShuntID by kvDelegate("mineBannerAdShuntID", 0)

    /**- 分流名称*/
    var mineBannerAdShuntName by kvDelegate("mineBannerAdShuntName", "")

    /**
     * Plain in-memory fields with no key behind them; the load count starts at 0 and the retry
     * count at -1.
     */
    var bannerLoadCount = 0
    var bannerRetryCount = -1

    // The accessor forms the detail page's banner code calls.
    fun getBannerAdNum2() = bannerAdNum
    fun getBannerAdDate2() = bannerAdDate
    fun getBannerAdCoinsNum2() = bannerAdCoinsNum
    fun getBannerAdCoinsDate2() = bannerAdCoinsDate
    fun getBannerAdCoinsRemainCount2() = bannerAdCoinsRemainCount
    fun getBannerAdIntervalSeq2() = bannerAdIntervalSeq
    fun getBannerAdIntervalSeqEcpm2() = bannerAdIntervalSeqEcpm
    fun getBannerEcpmBelowLimitErrorTime2() = bannerEcpmBelowLimitErrorTime
    fun getBannerHeight2() = bannerHeight
    val bannerReLoadNum2 get() = bannerReLoadNum
    /**
     * The property bannerReLoadNum2 already yields a JVM getter named getBannerReLoadNum2, so this
     * function is renamed to bannerReLoadNumValue to avoid a signature clash.
     */
    @JvmName("bannerReLoadNumValue") fun getBannerReLoadNum2() = bannerReLoadNum
    @JvmName("bannerHeightValue") fun getBannerHeight() = bannerHeight
    @JvmName("bannerLoadCountValue") fun getBannerLoadCount() = bannerLoadCount
    @JvmName("bannerRetryCountValue") fun getBannerRetryCount() = bannerRetryCount
    /**
     * Setters carry a put prefix on the JVM because each var property already generates a setX
     * method with the same signature.
     */
    @JvmName("putBannerLoadCount") fun setBannerLoadCount(value: Int) { bannerLoadCount = value }
    @JvmName("putBannerRetryCount") fun setBannerRetryCount(value: Int) { bannerRetryCount = value }
    @JvmName("putBannerAdNum") fun setBannerAdNum(value: Int) { bannerAdNum = value }
    @JvmName("putBannerAdDate") fun setBannerAdDate(value: String) { bannerAdDate = value }
    @JvmName("putBannerAdCoinsNum") fun setBannerAdCoinsNum(value: Int) { bannerAdCoinsNum = value }
    @JvmName("putBannerAdCoinsDate") fun setBannerAdCoinsDate(value: String) { bannerAdCoinsDate = value }
    @JvmName("putBannerAdCoinsRemainCount") fun setBannerAdCoinsRemainCount(value: Int) { bannerAdCoinsRemainCount = value }
    @JvmName("putBannerAdIntervalSeq") fun setBannerAdIntervalSeq(value: Int) { bannerAdIntervalSeq = value }
    @JvmName("putBannerAdIntervalSeqEcpm") fun setBannerAdIntervalSeqEcpm(value: Long) { bannerAdIntervalSeqEcpm = value }
    @JvmName("putFreeMineBannerAd") fun setFreeMineBannerAd(value: Int) { freeMineBannerAd = value }

    /**
     * Module name that KvStore2 asks each store to supply.
     */
    override fun moduleName(): String = "com.lanvivio.ad.banner"

}
