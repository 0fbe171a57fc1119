/*
 * Sets up the Stars ad SDK as one AdSdkInitializer for source 157. initSdk splits the combined
 * appId into an integer app id and a secret. It then builds a PrivacyConfig carrying the privacy
 * switches together with the host's device values and location, and passes it with the wxAppId
 * value and the logging flag to StarsAdsSDK.init. Results reach InitCallback as onSuccess or
 * onFail: input checks use code 1, thrown exceptions use code 2, and SDK failures pass their own
 * numeric code.
 */
package com.oblatix.adsdk.biz.initializer

import android.content.Context
import androidx.annotation.Keep
import com.oblatix.ads.core.api.InitCallback as StarsInitCallback
import com.oblatix.ads.core.api.PrivacyConfig
import com.oblatix.ads.core.bean.LocationBean
import com.oblatix.ads.core.bean.StarsAdError
import com.oblatix.ads.core.bean.StarsAdsConfig
import com.oblatix.ads.open.api.StarsAdsSDK
import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.constant.Config
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.util.AdUtils

@Keep
class StarsSdkInitializer : AdSdkInitializer {

    override fun setConfig() {}

    /**
     * 根据合规配置和设备信息，构建 Stars SDK 隐私配置
     */
    private fun buildPrivacyConfig(): PrivacyConfig {
        val privacy = OblatixAdDataInstance.privacyConfig
        val appInfo = OblatixAdDataInstance.applicationInfo

        // Latitude, longitude and time are read from LocalInfo once, when this config is built.
        val location = LocationBean().apply {
            lat = LocalInfo.getInstance().latitude
            lon = LocalInfo.getInstance().longitude
            time = LocalInfo.getInstance().loctime
        }

        return PrivacyConfig.Builder()
            .canUsePhoneState(privacy.isCanUsePhoneState)
            .canUseAndroidId(privacy.isCanUseAndroidId)
            .canUseOaid(privacy.isCanUseOaid)
            .canUseAppList(privacy.isCanUseAppList)
            .canUseLocation(privacy.isCanUseLocation)
            .devImei(appInfo.getImei())
            .androidId(appInfo.getAndroidId())
            .oaid(appInfo.getOaid())
            .appList(OblatixAdConfigManager.getInstalledPackages()?.toTypedArray())
            .location(location)
            .build()
    }

    override fun isSupported(): Boolean {
        // Both checks run before the class lookup, so a disabled or international setup never
        // reaches AdUtils.isSupport.
        if (Config.isIntl || Config.isAdSourceDisable(adSource)) return false
        return AdUtils.isSupport("com.oblatix.ads.open.api.StarsAdsSDK", "stars")
    }

    override val adSource: Int
        get() = 157

    override fun initSdk(context: Context, appId: String, callback: AdSdkInitializer.InitCallback?) {
        try {
            // appId 格式统一为 appId|appSecret: stars 需要 StarsAdsSDK 的 appId 和对应的 Secret
            val parts = appId.split("|")
            // "12345|secret" passes this check; a value with no pipe fails here with code 1, and
            // any parts after the second are ignored.
            if (parts.size < 2) {
                callback?.onFail(1, "stars SDK appId 格式错误，需要 appId|appSecret")
                return
            }
            // A non-numeric first part, as in "abc|secret", becomes null and fails below with code
            // 1, because StarsAdsConfig takes an Int app id.
            val starsAppId = parts[0].toIntOrNull()
            val starsAppSecret = parts[1]
            if (starsAppId == null) {
                callback?.onFail(1, "stars SDK appId 不是有效整数")
                return
            }
            // Only the numeric app id is logged, not the secret.
            adLog("stars SDK 初始化 appId:$starsAppId")

            val privacyConfig = buildPrivacyConfig()
            val starsConfig = StarsAdsConfig.Builder()
                .appId(starsAppId)
                .appSecret(starsAppSecret)
                .privacyConfig(privacyConfig)
                .wxAppId(OblatixAdVariable.WX_APPID.get())
                .logEnabled(Config.LOGGING)
                .build()

            StarsAdsSDK.init(context.applicationContext, starsConfig, object : StarsInitCallback {
                override fun onSuccess() {
                    adLog("stars SDK 初始化成功")
                    callback?.onSuccess()
                }

                override fun onFail(error: StarsAdError) {
                    adLog("stars SDK 初始化失败 code:${error.code} msg:${error.msg}")
                    // An SDK error code that is null or not an integer, such as "E01", is reported
                    // as 7.
                    callback?.onFail(
                        error.code?.toIntOrNull() ?: 7,
                        error.msg
                    )
                }
            })
        } catch (e: Throwable) {
            // Any throwable from the split, the config builders or init is reported as code 2 with
            // the exception's message, which may be null.
            callback?.onFail(2, e.message)
        }
    }

    override fun getVersion(): String {
        return try {
            // Falls back to an empty string when the SDK returns no version or the call throws.
            StarsAdsSDK.getSDKVersion() ?: ""
        } catch (e: Throwable) {
            ""
        }
    }
}
