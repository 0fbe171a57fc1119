/*
 * Holds the shared Application, privacy config and ApplicationInfo that init fills in. The fields
 * are volatile so values written by init are visible to other threads.
 */
package com.oblatix.adsdk.app

import android.app.Application
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.ext.executeTask

object OblatixAdDataInstance {

    /**
     * Starts from the cached APPLICATION_INFO value, or from a fresh ApplicationInfo when that
     * cache returns null.
     */
    @Volatile
    var applicationInfo: ApplicationInfo =
        OblatixAdVariable.APPLICATION_INFO.get() as ApplicationInfo? ?: ApplicationInfo()

    @Volatile
    var privacyConfig: OblatixPrivacyConfig = object : OblatixPrivacyConfig {}

    @Volatile
    var application: Application? = null

    fun init(application: Application, privacyConfig: OblatixPrivacyConfig) {
        this.application = application
        this.privacyConfig = privacyConfig
        SdkClientManager.apply {
            initOaidSDK()
            initAdMark()
        }
        // applicationInfo.init() is handed to executeTask only after the OAID and ad-mark setup
        // calls have been made.
        executeTask {
            applicationInfo.init()
        }
    }
}
