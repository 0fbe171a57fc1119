/*
 * Handles the result of the X5 authorization requested after a finished download. A failure
 * records state 5 and reports an error event. Success records state 6 and saves the authorized
 * version. It then starts pre-initialization with the shared X5PreInitCallback, but only when the
 * tutorial has been seen and the KV store is ready.
 */
package com.dz.business.web

import android.content.Context
import com.dz.business.base.data.AppSettings
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.data.kv.KvStore
import com.dz.foundation.base.utils.LogUtil
import com.tencent.smtt.export.external.interfaces.IAuthRequestCallback
import com.tencent.smtt.sdk.QbSdk

internal class X5AuthCallback(
        private val version: Int,
        private val mTag: String,
        private val context: Context,
        private val tbsCallback: X5PreInitCallback
) : IAuthRequestCallback {
    override fun onFailed(code: Int, msg: String) {
        // 授权失败
        x5CoreState = 5
        LogUtil.logError(mTag, "X5内核授权失败！code:$code msg:$msg")
        DzTrackEvents.instance().error().errorType("x5").message("X5内核授权失败: code=$code, msg=$msg, version=$version").track()
    }

    override fun onResponse(license: String) {
        // 授权完成。请保证授权完成后再进行内核初始化。
        x5CoreState = 6

        // Saving the version into fontSizeIndex lets initX5Core skip the download on a later
        // launch when the configured version equals it.
        AppSettings.instance.fontSizeIndex = version
        LogUtil.logDebug(mTag, "X5内核授权成功。 license:$license")
        DzTrackEvents.instance().error().errorType("x5").message("X5内核授权成功: version=$version").track()

        // 已看过引导且KV存储就绪时才进行X5内核初始化
        if (AppSettings.instance.isTutorialSeen
                && KvStore.isReady()) {
            QbSdk.preInit(context, tbsCallback)
        }
    }
}
