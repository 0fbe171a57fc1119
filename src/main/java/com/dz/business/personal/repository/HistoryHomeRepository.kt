/*
 * Loads reading history and theatre history as JSON text from module services and parses each into
 * a list of entities. It also counts how many of a given set of ids are stored locally, using the
 * reader and history DAOs.
 */
package com.dz.business.personal.repository

import com.dz.business.LaunchCounterStore
import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.base.utils.JsonUtil
import com.dz.business.reader.ReaderDBHelper
import com.dz.business.reader.repository.entity.NovelBookEntity
import com.dz.business.repository.entity.HistoryEntity

class HistoryHomeRepository {

    companion object

    /**
     * Parsed shape of the theatre history reply; every field defaults to null.
     */
    data class TheatreHistoryResponse(
        var hasMore: Boolean? = null,
        var nextPageFlag: String? = null,
        var list: List<HistoryEntity>? = null
    ) : BaseBean()

    data class BookHistoryResponse(
        var hasMore: Boolean? = null,
        var nextPageFlag: String? = null,
        var list: List<NovelBookEntity>? = null
    ) : BaseBean()

    /**
     * A null or blank reply, or JSON that parses to null, gives an empty list; null elements
     * inside the parsed list are dropped.
     */
    suspend fun loadBookHistory(): List<NovelBookEntity> {
        val response = ReaderAudioService.getInstance()?.fetchTtsTextAsync("", 50, false)
            .takeIf { !it.isNullOrBlank() }
            ?: return emptyList()
        return JsonUtil.fromJson(response, BookHistoryResponse::class.java)
            ?.list
            ?.filterNotNull()
            .orEmpty()
    }

    suspend fun loadTheatreHistory(): List<HistoryEntity> {
        val response = PersonalModuleService.HOLDER.instance
            ?.requestInviteCode(null, "", 50, false)
            .takeIf { !it.isNullOrBlank() }
            ?: return emptyList()
        return JsonUtil.fromJson(response, TheatreHistoryResponse::class.java)
            ?.list
            ?.filterNotNull()
            .orEmpty()
    }

    /**
     * An empty id list returns 0 without querying, so the DAO is never called with an empty
     * vararg.
     */
    suspend fun countBookEntries(bookIds: List<String>): Int {
        if (bookIds.isEmpty()) return 0
        return ReaderDBHelper.getNovelBookDao().countByIds(*bookIds.toTypedArray())
    }

    /**
     * Follows the same empty-list rule as countBookEntries, but passes the ids to the history DAO
     * as a list.
     */
    suspend fun countTheatreEntries(videoIds: List<String>): Int {
        if (videoIds.isEmpty()) return 0
        return LaunchCounterStore.instance.historyDao().countEntries(videoIds)
    }
}
