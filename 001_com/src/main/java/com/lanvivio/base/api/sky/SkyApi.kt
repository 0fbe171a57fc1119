package com.lanvivio.base.api.sky

import android.content.Context
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.Sky.InterstitialSky
import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.data.bean.sky.PlatformConfig

/**
 * 一个广告渠道 SDK 的接入：初始化，以及按广告形态创建 Sky（不支持的形态返回 null）。
 */
interface SkyApi {
    fun getSdkName(): String

    /** 渠道 SDK 在这个包里可用 */
    val isAvailable: Boolean

    /** 渠道 SDK 已初始化成功 */
    val isInitialized: Boolean

    fun isSupport(context: Context?): Boolean = isAvailable

    /** 用服务端下发的渠道应用配置初始化 SDK，返回是否成功 */
    fun init(context: Context, config: PlatformConfig, oaid: String?, imei: String?): Boolean

    fun createSplashSky(): SplashSky? = null

    fun createRewardSky(): RewardSky? = null

    fun createFeedSky(): FeedSky? = null

    fun createInterstitialSky(): InterstitialSky? = null
}
