package com.lanvivio.base.util

import android.content.Context
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.sky.PlatformConfig
import com.lanvivio.common.util.DzLog
import com.lanvivio.core.data.SeriesService

/**
 * 渠道接入的入口：按 SDK 名取渠道接入、用服务端下发的应用配置初始化它；持有聚合服务的地址与位序接口。
 */
class AdAgent private constructor() {
    /** 初始化结果 */
    class InitializeResult(val isSuccess: Boolean, val msg: String = "")

    private val initialized = HashMap<String, String?>()

    @Volatile
    var baseUrlConfig: String? = null

    /** 聚合服务的位序接口，由 SkyManager.start 设置 */
    lateinit var seriesService: SeriesService

    /** 名字对应的渠道接入；没有接入的渠道返回一个不可用的接入 */
    fun getAdApi(sdkName: String): SkyApi =
        ApiFactory.all().firstOrNull { it.getSdkName() == sdkName } ?: UnavailableApi(sdkName)

    /** 同一渠道应用只初始化一次；应用 id 变化时重新初始化 */
    @Synchronized
    fun initAdApi(skyApi: SkyApi, config: PlatformConfig, oaid: String?, imei: String?): InitializeResult {
        if (!skyApi.isAvailable) return InitializeResult(false, "${skyApi.getSdkName()} not available")
        val name = skyApi.getSdkName()
        if (skyApi.isInitialized && initialized.containsKey(name) && initialized[name] == config.appId) {
            return InitializeResult(true)
        }
        val ok = try {
            skyApi.init(ApplicationHolder.get(), config, oaid, imei)
        } catch (e: Exception) {
            DzLog.e("SkyLoader", "init ${skyApi.getSdkName()} error", e)
            false
        }
        if (ok) initialized[name] = config.appId
        return InitializeResult(ok)
    }

    private class UnavailableApi(private val name: String) : SkyApi {
        override fun getSdkName(): String = name
        override fun isAvailable(): Boolean = false
        override fun isInitialized(): Boolean = false
        override fun init(context: Context, config: PlatformConfig, oaid: String?, imei: String?): Boolean = false
    }

    companion object {
        private val single by lazy { AdAgent() }

        @JvmStatic
        fun getInstance(): AdAgent = single
    }
}
