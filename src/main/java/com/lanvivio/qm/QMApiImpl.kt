package com.lanvivio.qm

import android.content.Context
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.api.sky.QMApi
import com.lanvivio.base.data.bean.sky.PlatformConfig
import sdk.init.QuMengSdk

/**
 * 趣盟渠道接入：开屏、激励
 */
class QMApiImpl : QMApi {
    @Volatile
    private var initialized = false

    override fun getSdkName(): String = QuMengSdk.sdkName

    override fun getSdkVersion(): String = QuMengSdk.sdkVersion

    override fun isAvailable(): Boolean = true

    override fun isInitialized(): Boolean = initialized

    override fun init(context: Context, config: PlatformConfig, oaid: String?, imei: String?): Boolean {
        initialized = QuMengSdk.init(context)
        return initialized
    }

    override fun createSplashSky(): SplashSky = QMSplashSky(this)

    override fun createRewardSky(): RewardSky = QMRewardSky(this)

    override fun createFeedSky(): FeedSky = QMFeedSky(this)
}
