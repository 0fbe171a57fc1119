package com.lanvivio.vivo

import android.content.Context
import com.lanvivio.base.Sky.InterstitialSky
import com.lanvivio.base.api.sky.VivoApi
import com.lanvivio.base.data.bean.sky.PlatformConfig

/**
 * vivo 渠道接入：插屏
 */
class VivoApiImpl : VivoApi {
    @Volatile
    private var initialized = false

    override fun getSdkName(): String = "vivo"

    override fun isAvailable(): Boolean = true

    override fun isInitialized(): Boolean = initialized

    override fun init(context: Context, config: PlatformConfig, oaid: String?, imei: String?): Boolean {
        initialized = !config.appId.isNullOrEmpty()
        return initialized
    }

    override fun createInterstitialSky(): InterstitialSky = VivoInterstitialSky(this)
}
