/*
 * Declares the contract each ad-network initializer follows: a numeric adSource, a version string,
 * a support check, and initSdk reporting its outcome through InitCallback, while setMerak defaults
 * to doing nothing.
 */
package com.oblatix.adsdk.biz.initializer

import android.content.Context
import androidx.annotation.Keep

@Keep
interface AdSdkInitializer {
    val adSource: Int

    // SDK 当前版本号
    fun getVersion(): String


    /**
     * 初始化SDK
     * @param appId SDK 的AppId
     */
    fun initSdk(context: Context, appId: String, callback: InitCallback?)

    /**
     * SDK 需要配置的内容
     */
    fun setConfig()

    fun setMerak(merak: Boolean) {

    }

    /**
     * 是否支持该SDK
     */
    fun isSupported(): Boolean

    interface InitCallback {
        fun onSuccess()
        fun onFail(code:Int,msg: String?)
    }
}
