/*
 * Reads the HumeSdk channel string, splits it into a channel id and a book id, and saves them into
 * app settings. initChannel parses once and caches the result; parseChannelInfo returns that cache
 * when it is set and parses afresh otherwise. saveChannelInfo calls parseChannelInfo and writes
 * out whichever of the two parts are present.
 */
package com.dz.business.base.utils

import android.text.TextUtils
import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.hume.base.HumeSdk

/**
 * 通道ID和短剧参数处理工具类
 *
 */
class ChannelBookHelper {

    /**
     * Set by initChannel at start; until then each parse re-reads the channel from HumeSdk.
     */
    companion object {
        private var currentInfo: ChannelBookInfo? = null

        /** Reads the channel string once at start; later parses answer from it. */
        fun initChannel() {
            // If the channel string is empty, the cache stays null and later calls go back to
            // HumeSdk.
            currentInfo = parseChannelInfo()
        }

        fun getChannelId(): String? {
            return parseChannelInfo()?.channelId
        }

        /**
         * 解析渠道串获取channelInfo
         *
         */
        fun parseChannelInfo(): ChannelBookInfo? {
            try {
                if (currentInfo != null) {
                    return currentInfo
                }
                // A missing SDK instance or a null channel both become an empty string, which
                // returns null just below.
                val twiceKey = HumeSdk.getInstance()?.channel ?: ""
                LogUtil.logDebug("ttHumeSdk", "tt key:${twiceKey}")
                if (TextUtils.isEmpty(twiceKey)) {
                    return null
                }
                val channelInfo = ChannelBookInfo()
                // For example, "123_456_x" gives channelId "123" and bookId "456", and the third
                // part is ignored; "123" alone gives only a channelId.
                val split = twiceKey.split("_")
                LogUtil.logDebug("ttHumeSdk", "tt key length:${split.size}")
                if (split.isNotEmpty()) {
                    LogUtil.logDebug("ttHumeSdk", "channelId:${split[0]}")
                    channelInfo.channelId = split[0]
                }
                if (split.size >= 2) {
                    LogUtil.logDebug("ttHumeSdk", "bookId:${split[1]}")
                    channelInfo.bookId = split[1]
                }
                return channelInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun saveChannelInfo() {
            // 解析并保存channelId和bookId
            parseChannelInfo()?.let { channelInfo ->
                channelInfo.channelId?.let {
                     com.dz.business.base.utils.CommInfoUtil.saveChannelId(it, true)
                }
                channelInfo.bookId?.let{
                    // The book id part is stored as the referer URL setting.
                    AppSettings.refererUrl = it
                }
            }
        }
    }

    class ChannelBookInfo() {
        var channelId: String? = null
        var bookId: String? = null
    }
}
