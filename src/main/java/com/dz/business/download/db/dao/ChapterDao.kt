package com.dz.business.download.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dz.business.download.db.entity.DownloadChapterTask

/** The episodes on the download list and their states (see [DownloadChapterTask]). */
@Dao
interface ChapterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChapter(task: DownloadChapterTask)

    /** The episode's own data, as a new detail gives it; returns the rows changed (0: not on the list). */
    @Query("UPDATE DownloadChapterTask SET bookName = :bookName, chapterIndex = :chapterIndex, chapterName = :chapterName, chapterImg = :chapterImg, isCharge = :isCharge, price = :price, likesNum = :likesNum, likesNumActual = :likesNumActual, isLiked = :isLiked, videoSize = :videoSize WHERE bookId = :bookId AND chapterId = :chapterId")
    fun updateChapter(
        bookId: String, chapterId: String, bookName: String?, chapterIndex: Int?, chapterName: String?,
        chapterImg: String?, isCharge: Int?, price: Any?, likesNum: String?, likesNumActual: Long,
        isLiked: Boolean?, videoSize: Long?
    ): Int

    /** Queues the episode (again) under its file name. */
    @Query("UPDATE DownloadChapterTask SET fileName = :fileName, addTimeStamp = :addTimeStamp, downloadState = 0, pauseReason = 0, error = NULL WHERE bookId = :bookId AND chapterId = :chapterId")
    fun updateFileName(bookId: String, chapterId: String, fileName: String, addTimeStamp: Long)

    /** The next episode to download: the earliest queued. */
    @Query("SELECT * FROM DownloadChapterTask WHERE downloadState = 0 ORDER BY addTimeStamp, chapterIndex LIMIT 1")
    fun getPendingChapter(): DownloadChapterTask?

    @Query("SELECT * FROM DownloadChapterTask WHERE bookId = :bookId ORDER BY chapterIndex")
    fun getChaptersByBook(bookId: String): List<DownloadChapterTask>

    @Query("SELECT * FROM DownloadChapterTask WHERE downloadState = 1")
    fun getActiveTasks(): List<DownloadChapterTask>

    @Query("UPDATE DownloadChapterTask SET downloadState = 1, taskId = :taskId WHERE bookId = :bookId AND chapterId = :chapterId")
    fun markDownloading(bookId: String, chapterId: String, taskId: Int)

    @Query("UPDATE DownloadChapterTask SET downloadState = 2, filePath = :filePath, progress = 100, error = NULL WHERE bookId = :bookId AND chapterId = :chapterId")
    fun markComplete(bookId: String, chapterId: String, filePath: String)

    @Query("UPDATE DownloadChapterTask SET downloadState = 3, error = :error WHERE bookId = :bookId AND chapterId = :chapterId")
    fun markError(bookId: String, chapterId: String, error: String)

    /** Episodes left downloading by an earlier run are queued again. */
    @Query("UPDATE DownloadChapterTask SET downloadState = 0 WHERE downloadState = 1")
    fun resetDownloadingStates()

    /** The transfer stopped (the app left the foreground): its episode is queued again. */
    @Query("UPDATE DownloadChapterTask SET downloadState = 0 WHERE downloadState = 1")
    fun resetAllPending()

    @Query("DELETE FROM DownloadChapterTask WHERE downloadState IN (0, 1)")
    fun deleteAllWaiting()

    /** The transfer stopped for the reason: its episode goes back to the queue, the reason noted. */
    @Query("UPDATE DownloadChapterTask SET downloadState = 0, pauseReason = :reason WHERE downloadState = 1")
    fun resetByReason(reason: Int)

    /** The episodes held for the reason are queued again (that reason no longer holds). */
    @Query("UPDATE DownloadChapterTask SET downloadState = 0, pauseReason = 0 WHERE pauseReason = :reason")
    fun pauseByReason(reason: Int)

    @Query("UPDATE DownloadChapterTask SET downloadState = 4, pauseReason = :reason WHERE bookId = :bookId AND downloadState IN (0, 1)")
    fun pauseChapters(bookId: String, reason: Int)

    @Query("UPDATE DownloadChapterTask SET downloadState = 4, pauseReason = :reason WHERE bookId = :bookId AND chapterId = :chapterId")
    fun pauseChapter(bookId: String, chapterId: String, reason: Int)

    @Query("UPDATE DownloadChapterTask SET downloadState = 0, pauseReason = 0, error = NULL WHERE bookId = :bookId AND chapterId = :chapterId")
    fun resetChapter(bookId: String, chapterId: String)

    @Query("DELETE FROM DownloadChapterTask WHERE bookId = :bookId AND chapterId = :chapterId")
    fun deleteChapter(bookId: String, chapterId: String)

    @Query("DELETE FROM DownloadChapterTask WHERE bookId = :bookId AND chapterId IN (:chapterIds)")
    fun deleteChapters(bookId: String, chapterIds: List<String>)
}
