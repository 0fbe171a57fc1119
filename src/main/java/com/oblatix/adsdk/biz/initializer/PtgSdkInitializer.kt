/*
 * Sets up the PTG ad SDK as one AdSdkInitializer. isSupported rules it out for international
 * builds or when source 163 is disabled, and otherwise asks AdUtils about the PtgAdSdk class.
 * initSdk splits the combined appId into media id and secret, builds a PtgCustomController from
 * the shared privacy and device data, and hands both to PtgAdSdk.init, relaying the result to
 * InitCallback. The controller holds the privacy and application-info objects fetched when it is
 * built, but reads their fields and the location only when PTG calls its methods.
 */
package com.oblatix.adsdk.biz.initializer

import android.content.Context
import androidx.annotation.Keep
import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.constant.Config
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.lib.PtgAdSdk
import com.oblatix.adsdk.lib.PtgSDKConfig
import com.oblatix.adsdk.lib.interf.PtgCustomController
import com.oblatix.adsdk.lib.model.AdLocation
import com.oblatix.adsdk.util.AdUtils

@Keep
class PtgSdkInitializer : AdSdkInitializer {

    override fun setConfig() {}

    /**
     * 根据合规配置，构建 PTG 自定义控制器
     */
    private fun buildCustomController(): PtgCustomController {
        val privacy = OblatixAdDataInstance.privacyConfig
        val appInfo = OblatixAdDataInstance.applicationInfo

        // Each isAllow method passes the matching privacy switch to PTG, and each getMedia method
        // supplies the host's own value, turning a null string into an empty one.
        return object : PtgCustomController() {

            override fun isAllowSDKObtainAndroidId(): Boolean {
                return privacy.isCanUseAndroidId
            }

            override fun getMediaAndroidId(): String {
                return appInfo.androidId ?: ""
            }

            override fun isAllowSDKObtainLocation(): Boolean {
                return privacy.isCanUseLocation
            }

            override fun getMediaLocation(): AdLocation? {
                // Any throwable while reading LocalInfo yields null, so PTG gets no location
                // instead of an exception.
                return try {
                    AdLocation().apply {
                        latitude = LocalInfo.getInstance().latitude
                        longitude = LocalInfo.getInstance().longitude
                    }
                } catch (e: Throwable) {
                    null
                }
            }

            override fun isAllowSDKInstallList(): Boolean {
                return privacy.isCanUseAppList
            }

            override fun getMediaInstalledPackages(): List<String>? {
                return OblatixAdConfigManager.getInstalledPackages()
            }

            override fun isAllowSDKObtainOaId(): Boolean {
                return privacy.isCanUseOaid
            }

            override fun getMediaDeviceOaId(): String {
                return appInfo.oaid ?: ""
            }

            override fun getMediaDeviceImei(): String {
                return appInfo.imei ?: ""
            }

            override fun getMediaMacAddress(): String {
                return appInfo.macAddress ?: ""
            }
        }
    }

    override fun isSupported(): Boolean {
        // Both checks run before the class lookup, so a disabled or international setup never
        // reaches AdUtils.isSupport.
        if (Config.isIntl() || Config.isAdSourceDisable(adSource)) return false
        return AdUtils.isSupport("com.oblatix.adsdk.lib.PtgAdSdk", "ptg")
    }

    override val adSource: Int
        get() = 163

    override fun initSdk(context: Context, appId: String, callback: AdSdkInitializer.InitCallback?) {
        try {
            adLog("ptg SDK 初始化 appId:$appId")
            // appId 格式统一为 mediaId|mediaSecret
            val parts = appId.split("|")
            // Input with no pipe, such as "abc", fails here with code 1 before any SDK call; with
            // "a|b|c" only "a" and "b" are used.
            if (parts.size < 2) {
                callback?.onFail(1, "ptg SDK appId 格式错误，需要 mediaId|mediaSecret")
                return
            }
            val mediaId = parts[0]
            val mediaSecret = parts[1]
            adLog("ptg SDK 初始化 mediaId:$mediaId")

            val controller = buildCustomController()

            // Passes the application context rather than the caller's context, and the outcome is
            // relayed only through the callback object below.
            PtgAdSdk.init(
                context.applicationContext,
                PtgSDKConfig.Builder()
                    .setMediaId(mediaId)
                    .setMediaSecret(mediaSecret)
                    .setAppName(OblatixAdDataInstance.applicationInfo.appName)
                    .setDebug(Config.LOGGING)
                    .setPtgCustomController(controller)
                    .build(),
                object : PtgAdSdk.Callback {
                    override fun fail(code: Int, msg: String?) {
                        adLog("ptg SDK 初始化失败 code:$code msg:$msg")
                        callback?.onFail(code, msg)
                    }

                    override fun success() {
                        adLog("ptg SDK 初始化成功")
                        callback?.onSuccess()
                    }
                }
            )
        } catch (e: Throwable) {
            // Any throwable from building the config or calling init is reported as code 2 with
            // the exception's message, which may be null.
            callback?.onFail(2, e.message)
        }
    }

    override fun getVersion(): String {
        return try {
            // Falls back to an empty string when the version name is null or getConfig throws.
            PtgAdSdk.getConfig().sdkVersionName ?: ""
        } catch (e: Throwable) {
            ""
        }
    }
}
