package com.dz.business.base.load

import com.dz.business.base.data.bean.BaseAudioInfo
import com.dz.business.database.DatabaseProvider
import com.dz.business.repository.entity.BookEntity
import com.dz.business.repository.entity.HistoryEntity
import com.dz.business.repository.entity.LikeEntity
import com.google.gson.Gson

/** The app database's jobs: the watch history, the bookshelf flag, the played dramas and the likes. */
object DBHelper {
    private val gson = Gson()

    /** Puts the drama on the bookshelf or takes it off; a null [add] changes nothing. */
    suspend fun saveBookShelf(bookId: String?, add: Boolean?) {
        if (add != null) DatabaseProvider.historyDao().updateShelf(bookId, add)
    }

    suspend fun syncFavoriteState(bookId: String?, isFavorite: Boolean) =
        DatabaseProvider.historyDao().updateShelf(bookId, isFavorite)

    suspend fun countBooks(bookId: String?): Int = DatabaseProvider.bookDao().count(bookId)

    suspend fun queryCount(): Int = DatabaseProvider.historyDao().count()

    suspend fun queryHistory(bookId: String?): HistoryEntity? = DatabaseProvider.historyDao().queryHistory(bookId)

    suspend fun getRecentHistory(limit: Int): List<HistoryEntity?>? =
        DatabaseProvider.historyDao().getRecentHistory(limit, null)

    suspend fun getHistoryAtOffset(offset: Int): HistoryEntity? = DatabaseProvider.historyDao().getHistoryAtOffset(offset)

    suspend fun deleteHistoryBefore(ctime: Long) = DatabaseProvider.historyDao().deleteBefore(ctime)

    /** Keeps the history down to the page read: the rows watched before [utime] (the page's last row) go. */
    suspend fun handleUtime(utime: Long) = DatabaseProvider.historyDao().deleteOlderThan(utime)

    suspend fun queryHistoryList(): List<HistoryEntity?>? = DatabaseProvider.historyDao().queryAll()

    suspend fun queryHistoryPage(limit: Int, bookIds: List<String>?): List<HistoryEntity?>? =
        DatabaseProvider.historyDao().queryPage(limit, bookIds)

    suspend fun queryHistoryPageBefore(limit: Int, utime: Long): List<HistoryEntity?>? =
        DatabaseProvider.historyDao().queryPageBefore(limit, utime)

    /** Keeps the [keep] newest likes. */
    suspend fun trimRecords(keep: Int) = DatabaseProvider.likeDao().trim(keep)

    suspend fun queryLiked(likeKey: String): Boolean = DatabaseProvider.likeDao().isLiked(likeKey)

    suspend fun queryAllLikes(): List<LikeEntity?>? = DatabaseProvider.likeDao().queryAll()

    /** Saves the play position in the drama's history row (none is made when it has no row). */
    suspend fun updatePlayProgress(vo: BaseAudioInfo?, playProgress: Long, totalDuration: Long, historyProgress: Long) {
        val entity = queryHistory(vo?.bookId ?: return) ?: return
        entity.play_progress = playProgress
        entity.total_duration = totalDuration
        entity.history_progress = historyProgress
        DatabaseProvider.historyDao().save(entity)
    }

    /**
     * Records that the drama was watched: its history row (made on first watch, ctime kept after)
     * with the episode reached, and its book row with the scene it was played in.
     */
    suspend fun insertOrUpdateHistory(
        bookId: String?,
        bookName: String?,
        coverWap: Any?,
        authorName: String?,
        introduction: Any?,
        chapterId: String?,
        chapterIndex: Int?,
        inBookshelf: Boolean?,
        bookStatus: Int?,
        scene: String?,
        pageId: String?,
        bookTag: String?,
        omap: String?,
        updateNum: Int?,
        finishStatusCn: Any?,
        isAlias: Boolean?,
        videoLinkType: Int,
        highlightId: String?,
        highlightSort: Int,
        perfInfo: Any?,
        aiDramaMark: Any?,
    ) {
        if (bookId.isNullOrEmpty()) return
        val now = System.currentTimeMillis()
        val entity = queryHistory(bookId) ?: HistoryEntity(bookId).apply { ctime = now }
        entity.book_name = bookName
        entity.coverurl = text(coverWap)
        entity.author = authorName
        entity.introduction = text(introduction)
        entity.cur_cid = chapterId
        entity.cur_index = chapterIndex ?: entity.cur_index
        entity.add_to_shelf = inBookshelf ?: entity.add_to_shelf
        entity.book_status = bookStatus
        entity.scene = scene
        entity.page_id = pageId
        entity.book_tag = bookTag
        entity.omap = omap
        entity.update_num = updateNum ?: entity.update_num
        entity.finish_status_cn = text(finishStatusCn)
        entity.alias = if (isAlias == true) "1" else "0"
        setVideo(entity, videoLinkType, highlightId, highlightSort, perfInfo)
        entity.ai_drama_mark = text(aiDramaMark)
        entity.utime = now
        DatabaseProvider.historyDao().save(entity)
        val book = DatabaseProvider.bookDao().queryBook(bookId) ?: BookEntity(bookId)
        book.scene = scene
        DatabaseProvider.bookDao().save(book)
    }

    /** Updates the history row of a drama watched again (none is made when it has no row). */
    suspend fun updateHistory(
        bookId: String?,
        inBookShelf: Boolean?,
        fromId: String?,
        fromName: String?,
        topic: String?,
        name: String?,
        videoLinkType: Int,
        videoId: String?,
        highlightSort: Int,
        performerInfo: Any?,
    ) {
        val entity = queryHistory(bookId ?: return) ?: return
        entity.add_to_shelf = inBookShelf ?: entity.add_to_shelf
        entity.page_id = fromId
        entity.book_tag = fromName
        entity.omap = topic
        entity.book_name = name ?: entity.book_name
        setVideo(entity, videoLinkType, videoId, highlightSort, performerInfo)
        entity.utime = System.currentTimeMillis()
        DatabaseProvider.historyDao().save(entity)
    }

    /** The highlight video the drama was entered by: a focus play when its link type is 2. */
    private fun setVideo(entity: HistoryEntity, videoLinkType: Int, videoId: String?, sort: Int, performerInfo: Any?) {
        entity.focusVideoPlay = if (videoLinkType == 2) 1 else 0
        entity.video_id = videoId
        entity.highlight_sort = sort
        entity.performer_info = text(performerInfo)
    }

    private fun text(value: Any?): String? = value as? String ?: value?.let { gson.toJson(it) }
}
