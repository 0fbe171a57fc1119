/*
 * Holds the settings for one ad load and is built only through Builder, because the constructor is
 * private. Builder keeps defaults in its fields, chained setters change some of them, and build
 * copies the current values into a new param. displayType, remoteOnly, coldMode, the three
 * timeouts, areaId, nativeAdType and nativeAdLoadCallback have no Builder setter, so every built
 * param gets their defaults. token and startTimeout are set on the param itself.
 */
package com.oblatix.adsdk.biz.param

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.NativeAdLoadCallback
import com.oblatix.adsdk.biz.NativeAdType
import com.oblatix.adsdk.biz.loader.RewardAdListener
import com.oblatix.adsdk.biz.loader.config.SplashAdLoadConfig
import com.oblatix.adsdk.callback.AdSdkCallBack

/**
 * 加载广告时传入的参数
 * [splashAdConfig] 配置开屏广告
 */
@Keep
class OblatixAdParam private constructor(
    val slotId:String,
    val splashAdConfig: SplashAdLoadConfig,
    val callBack: AdSdkCallBack?,
    val rewardAdListener: RewardAdListener?,
    val displayType: DisplayType,
    val bannerSize: BannerSize,
    val remoteOnly: Boolean,
    val coldMode: Boolean,
    val tolerateTime: Long,
    val parallelTimeout: Long,
    val fetchTimeout: Long,
    val areaId: String,
    var nativeAdType: NativeAdType,
    val nativeAdLoadCallback: NativeAdLoadCallback?,
    val width: Int,
    val height: Int,
    val adCount: Int,
    val mediaExtra: String,
) {
    /**
     * Null until set after build; OblatixNativeAd overwrites it before a reload with a token.
     */
    var token: String? = null
    /**
     * Not set by Builder; it starts at 0 and can be changed on the built param.
     */
    var startTimeout: Long = 0

    /**
     * adSlot is the fallback slot id that build uses when no non-empty slot id was set.
     */
    @Keep
    class Builder(
        private var adSlot: Int = 0
    ) {
        /**
         * When empty, build falls back to adSlot: Builder(1001).build() gets slotId "1001", while
         * setSlotId("abc") gives "abc".
         */
        private var slotId: String=""
        /**
         * Default splash config of three zeros and a null, used unless splashAdConfig() is called.
         */
        private var splashAdConfig: SplashAdLoadConfig = SplashAdLoadConfig(0, 0, 0, null)
        private var callBack: AdSdkCallBack? = null
        private var rewardAdListener: RewardAdListener? = null
        private var displayType = DisplayType.NORMAL
        private var bannerSize = BannerSize.BANNER_320x100
        /**
         * remoteOnly and coldMode default to true, and with no setter every built param carries
         * true.
         */
        private var remoteOnly = true
        private var coldMode = true
        private var tolerateTime: Long = 0
        private var parallelTimeout: Long = 0
        private var fetchTimeout: Long = 0
        private var areaId: String=""
        /**
         * The param's nativeAdType is a var, so it can change after build even though Builder only
         * supplies this default.
         */
        private var nativeAdType = NativeAdType.NATIVE_UNKNOWN_AD
        private var nativeAdLoadCallback: NativeAdLoadCallback? = null
        /**
         * Width and height stay 0 unless setWidth or setHeight is called.
         */
        private var width: Int = 0
        private var height: Int = 0
        /**
         * Requests one ad unless setAdCount changes it; the value is passed on without a range
         * check.
         */
        private var adCount: Int = 1
        private var mediaExtra: String = ""


        fun setSlotId(slotId: String):Builder {
            this.slotId = slotId
            return this
        }
        /**
         * 配置开屏广告
         */
        fun splashAdConfig(config: SplashAdLoadConfig):Builder {
            splashAdConfig = config
            return this
        }

        /**
         * 配置广告回调
         */
        fun callBack(callBack: AdSdkCallBack?)  =apply { this.callBack = callBack }

        /**
         * 激励视频广告的监听器
         */
        fun setRewardAdListener(rewardAdListener: RewardAdListener?) =
            apply { this.rewardAdListener = rewardAdListener }
        /**
         * 广告banner的尺寸
         */
        fun bannerSize(bannerSize: BannerSize) =apply { this.bannerSize = bannerSize }

        /**
         * 设置宽度
         */
        fun setWidth(width: Int) = apply { this.width = width }

        /**
         * 设置高度
         */
        fun setHeight(height: Int) = apply { this.height = height }

        /**
         * 设置加载的广告数量
         */
        fun setAdCount(adCount: Int) = apply { this.adCount = adCount }
        /**
         * 设置媒体扩展信息
         */
        fun setMediaExtra(mediaExtra: String) = apply { this.mediaExtra = mediaExtra }

        /**
         * Each call builds a new param from the builder's current values, so one builder can
         * produce several params that share the same listener references.
         */
        fun build(): OblatixAdParam {

            return OblatixAdParam(

                slotId = if(slotId.isNullOrEmpty())adSlot.toString() else slotId,
                splashAdConfig = this.splashAdConfig,
                callBack = this.callBack,
                rewardAdListener = this.rewardAdListener,
                displayType = this.displayType,
                bannerSize = this.bannerSize,
                remoteOnly = this.remoteOnly,
                coldMode = this.coldMode,
                tolerateTime = this.tolerateTime,
                parallelTimeout = this.parallelTimeout,
                fetchTimeout = this.fetchTimeout,
                areaId = this.areaId,
                nativeAdType = this.nativeAdType,
                nativeAdLoadCallback = this.nativeAdLoadCallback,
                width = this.width,
                height = this.height,
                adCount = this.adCount,
                mediaExtra = this.mediaExtra
            )
        }
    }
}
