/*
 * Maps a video URL to a codec type using a suffix list stored as JSON in AppSettings.dataKey033,
 * kept in memory after the first successful load. getEncodingType reads through loadSuffixList,
 * while saveSuffixList writes the setting and the cache together. Load and save are synchronized
 * on the object, so the cache and the stored JSON change in step.
 */
package com.dz.business.track.utis

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.VideoCodecSuffixItem
import com.dz.business.base.utils.JsonUtil
import com.dz.foundation.base.utils.LogUtil

/**
 * 视频编码类型配置管理器。
 *
 * 缓存到 AppSettings.dataKey033。
 */
object VideoCodecConfManager {

    private const val TAG = "VideoCodecConfManager"

    /**
     * Volatile so a list cached on one thread is visible to others. Loads and saves are
     * serialized on this object.
     */
    @Volatile
    private var cachedSuffixList: List<VideoCodecSuffixItem>? = null

    /**
     * 根据视频 URL 判断编码类型。
     * 子串匹配 URL 后缀，不区分大小写；无匹配默认 h264；URL 空、无配置或查询异常返回 null。
     */
    fun getEncodingType(videoUrl: String?): String? {
        if (videoUrl.isNullOrEmpty()) return null
        return try {
            // With no stored configuration the result is null, distinct from the h264 default used
            // when a configuration exists but nothing matches.
            val suffixList = loadSuffixList() ?: return null
            // Items are checked in list order and the first with a matching suffix wins, so a
            // later item is never consulted once an earlier one matches. Items with an empty codec
            // or a null suffix list are skipped.
            for (item in suffixList) {
                val codec = item.codecType
                if (codec.isNullOrEmpty()) continue
                val suffixes = item.suffixList ?: continue
                // Empty suffixes are skipped because contains("") is true for every URL.
                if (suffixes.any { it.isNotEmpty() && videoUrl.contains(it, ignoreCase = true) }) {
                    return codec
                }
            }
            "h264"
        } catch (e: Throwable) {
            LogUtil.logError(TAG, "getEncodingType: unexpected error, ${e.message}")
            null
        }
    }

    /** 从 AppSettings.dataKey033 加载结构化配置（带内存缓存）。 */
    @Synchronized
    fun loadSuffixList(): List<VideoCodecSuffixItem>? {
        // A cached list is returned without rereading the setting, while a blank or unparsable
        // value is not cached, so each call reads the setting again.
        cachedSuffixList?.let { return it }
        val json = AppSettings.getDataKey033()
        if (json.isBlank()) return null
        val list = JsonUtil.fromJson<List<VideoCodecSuffixItem>>(
            json,
            VideoCodecSuffixListToken()
        ) ?: return null
        cachedSuffixList = list
        return list
    }

    /**
     * 保存结构化配置到 AppSettings.dataKey033 并更新内存缓存。
     * 异常时不向上抛出；空列表视为清空配置。
     */
    @Synchronized
    fun saveSuffixList(suffixList: List<VideoCodecSuffixItem>?) {
        try {
            // Null and empty both clear the cache and store an empty string, which loadSuffixList
            // then treats as no configuration.
            if (suffixList.isNullOrEmpty()) {
                cachedSuffixList = null
                AppSettings.setDataKey033("")
                return
            }
            val json = JsonUtil.toJson(suffixList)
            if (json.isNullOrEmpty()) {
                LogUtil.logError(TAG, "save: serialization returned empty, skip update")
                return
            }
            // The cache is replaced only after serialization succeeds, so an empty serialization
            // leaves the previous cache and stored JSON as they were.
            cachedSuffixList = suffixList
            AppSettings.setDataKey033(json)
        } catch (e: Throwable) {
            LogUtil.logError(TAG, "save: unexpected error, ${e.message}")
        }
    }
}
