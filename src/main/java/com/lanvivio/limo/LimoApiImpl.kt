package com.lanvivio.limo

import android.app.Application
import android.content.Context
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.api.sky.LimoApi
import com.lanvivio.base.data.bean.sky.PlatformConfig
import com.lanvivio.base.data.constant.SkySource
import com.velmera.sdk.VelmeraInitConfig
import com.velmera.sdk.VelmeraSdk

/**
 * 领摩渠道接入（velmera SDK）：开屏、激励、信息流。SDK 的配置服务地址取设置 velmera.base。
 */
class LimoApiImpl : LimoApi {
    @Volatile
    private var startedAppId: String? = null

    override fun getSdkName(): String = SkySource.SDK_LINGMO.strName

    override fun getSdkVersion(): String = VelmeraSdk.VERSION

    override fun isAvailable(): Boolean = true

    override fun isInitialized(): Boolean = VelmeraSdk.isInitialized()

    override fun init(context: Context, config: PlatformConfig, oaid: String?, imei: String?): Boolean {
        val appId = config.appId
        if (appId.isNullOrEmpty()) return false
        if (appId != startedAppId) {
            startedAppId = appId
            VelmeraSdk.init(context.applicationContext as Application,
                VelmeraInitConfig.Builder(appId).setServerUrl(System.getProperty("velmera.base")).build(), null)
        }
        return true
    }

    override fun createSplashSky(): SplashSky = LimoSplashSky(this)

    override fun createRewardSky(): RewardSky = LimoRewardSky(this)

    override fun createFeedSky(): FeedSky = LimoFeedSky(this)
}
