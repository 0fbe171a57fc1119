package com.lanvivio.octp

import android.content.Context
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.data.bean.sky.PlatformConfig
import com.octopus.ad.Octopus

/**
 * 章鱼渠道接入：开屏、激励、信息流
 */
class OctpApiImpl : OctpApi {
    @Volatile
    private var initialized = false

    override fun getSdkName(): String = "octp"

    override fun getSdkVersion(): String = Octopus.getSdkVersion()

    override fun isAvailable(): Boolean = true

    override fun isInitialized(): Boolean = initialized

    override fun init(context: Context, config: PlatformConfig, oaid: String?, imei: String?): Boolean {
        initialized = !config.appId.isNullOrEmpty()
        return initialized
    }

    override fun createSplashSky(): SplashSky = OctpSplashSky(this)

    override fun createRewardSky(): RewardSky = OctpRewardSky(this)

    override fun createFeedSky(): FeedSky = OctpFeedSky(this)
}
