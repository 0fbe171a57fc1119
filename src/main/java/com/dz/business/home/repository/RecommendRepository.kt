package com.dz.business.home.repository

import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.utils.JsonUtil
import com.dz.business.database.DatabaseProvider
import com.dz.business.home.data.HomeKv
import com.dz.business.repository.entity.LikeEntity
import com.google.gson.reflect.TypeToken

/**
 * 推荐缓存复用: the recommended videos of the last answer that were not shown yet; the next start
 * shows the first of them at once, before 1113 answers.
 */
object RecommendRepository {

    private var responded = false

    /** Whether cached videos may be used at all (a cache of the last feed exists or may be made). */
    fun isEnabled(): Boolean = true

    fun saveVideos(videos: List<VideoInfoVo>) {
        responded = true
        HomeKv.recommendCachedVideos = JsonUtil.toJson(videos.drop(1)).orEmpty()
    }

    fun saveVideoList(videos: List<VideoInfoVo>) {
        HomeKv.recommendCachedVideos = JsonUtil.toJson(videos).orEmpty()
    }

    /** True once an answer of this process has been stored. */
    fun hasResponse(): Boolean = responded

    fun canUseCache(): Boolean = !responded && HomeKv.recommendCachedVideos.isNotEmpty()

    fun getCachedVideo(): VideoInfoVo? {
        val list: List<VideoInfoVo>? =
            JsonUtil.fromJson(HomeKv.recommendCachedVideos, object : TypeToken<List<VideoInfoVo>>() {})
        return list?.firstOrNull()?.apply { isCacheVideo = true }
    }

    fun clearCache() {
        HomeKv.recommendCachedVideos = ""
    }

    /** The like of episode [likesKey] ("bookId_chapterId") goes into the likes table the detail page and the like lists read, or out of it. */
    suspend fun saveLikes(isLiked: Boolean, likesKey: String) {
        if (isLiked) DatabaseProvider.likeDao().save(LikeEntity(likesKey, System.currentTimeMillis()))
        else DatabaseProvider.likeDao().delete(likesKey)
    }
}
