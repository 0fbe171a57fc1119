/*
 * Fetches the common configuration after filling the request with flags derived from network state
 * and stored settings. withCommonParams writes every parameter through the withInt, withLong,
 * withString and withValue helpers and returns the request for chaining. applyParams uses its
 * defaults, so it sends no welfVersion and no emojiVer.
 */
package com.dz.business.base.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.utils.EmojiManager
import com.dz.foundation.base.meta.withInt
import com.dz.foundation.base.meta.withLong
import com.dz.foundation.base.meta.withString
import com.dz.foundation.base.meta.withValue
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.NetworkUtil

class CommonConfigRequest : BaseDataRequest<HttpResponseModel<CommonConfigBean>>() {

    /**
     * 通用公共参数
     * @param welfVersion 福利接口版本号
     * @param needEmojiVer 是否需要表情包更新
     */
    /** The settings page's name for [withCommonParams] with its defaults. */
    fun applyParams(): CommonConfigRequest = withCommonParams()

    fun withCommonParams(welfVersion: Int? = null, needEmojiVer: Boolean? = false): CommonConfigRequest {
        val appModule = AppModule
        val available = NetworkUtil.isNetworkAvailable(appModule.getApplication())
        // noticeChannel is sent only while a network is available; an offline request sends just
        // noticeOpenFlag 0.
        if (available) {
            withInt("noticeOpenFlag", 1)
            withValue("noticeChannel", NetworkUtil.networkChannel(appModule.getApplication()))
        } else {
            withInt("noticeOpenFlag", 0)
        }
        withInt("wzRedPacketPop", if (AppSettings.entryKey161 > 0) 1 else 0)
        // 0 only when both stored keys are positive: 3 and 1 gives 0, while 3 and 0 gives 1.
        withInt(
            "needNewUserGuide", if (AppSettings.entryKey298 > 0 && AppSettings.entryKey93 > 0) {
                0
            } else {
                1
            }
        )
        withInt(
            "needFollowBubble", if (AppSettings.entryKey144 > 0) {
                0
            } else {
                1
            }
        )
        withLong("preCoinAutoUpPopTime", AppSettings.carrierName)
        // upgradeType is always sent as 0.
        var upgradeType = 0
        withInt(
            "upgradeType", upgradeType
        )
        // Null or non-positive versions are omitted.
        welfVersion?.takeIf { it > 0 }?.let {
            withInt("welfVersion", it)
        }
        if (needEmojiVer == true) {
            // A blank stored value or an emoji version below 1 triggers a refresh and resets
            // emojiVersion to "0" before emojiVer is read.
            if (AppSettings.entryKey115.isBlank() || EmojiManager.getVersion() < 1) {
                EmojiManager.refresh()
                AppSettings.emojiVersion = "0"
            }
            withString("emojiVer", AppSettings.entryKey116)
        }

        withString("userAgent", AppSettings.accessToken)
        withInt("mallOrderSup", 1)
        withInt("needMallTab", 1)
        return this
    }
}
