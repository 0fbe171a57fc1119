package com.lanvivio.huichuan

import android.content.Context
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.api.sky.HuiChuanApi
import com.lanvivio.base.data.bean.sky.PlatformConfig
import com.lanvivio.base.data.constant.SkySource

/**
 * 汇川渠道接入（elravo SDK）：开屏
 */
class HuiChuanApiImpl : HuiChuanApi {
    @Volatile
    private var initialized = false

    override fun getSdkName(): String = SkySource.SDK_HUICHUAN.strName

    override fun isAvailable(): Boolean = true

    override fun isInitialized(): Boolean = initialized

    override fun init(context: Context, config: PlatformConfig, oaid: String?, imei: String?): Boolean {
        initialized = !config.appId.isNullOrEmpty()
        return initialized
    }

    override fun createSplashSky(): SplashSky = HCSplashSky(this)
}
