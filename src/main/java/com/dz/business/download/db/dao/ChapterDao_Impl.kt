package com.dz.business.download.db.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dz.business.download.db.entity.DownloadChapterTask

/**
 * The implementation Room's annotation processor makes for [ChapterDao] (this build does not run it):
 * each query of the interface, with its values bound as parameters.
 */
@Suppress("ClassName")
class ChapterDao_Impl(private val db: RoomDatabase) : ChapterDao {
    private fun exec(sql: String, vararg args: Any?) =
        db.openHelper.writableDatabase.execSQL(sql, args.map { if (it is Boolean) (if (it) 1 else 0) else it }.toTypedArray())

    private fun query(sql: String, vararg args: Any?): List<DownloadChapterTask> =
        db.query(SimpleSQLiteQuery(sql, arrayOf(*args))).use { c ->
            val list = ArrayList<DownloadChapterTask>()
            while (c.moveToNext()) list.add(read(c))
            list
        }

    override fun insertChapter(task: DownloadChapterTask) {
        val values = ContentValues().apply {
            put("bookId", task.bookId); put("chapterId", task.chapterId); put("bookName", task.bookName)
            put("chapterIndex", task.chapterIndex); put("chapterName", task.chapterName); put("chapterImg", task.chapterImg)
            put("isCharge", task.isCharge); put("price", task.price); put("likesNum", task.likesNum)
            put("likesNumActual", task.likesNumActual); put("isLiked", task.isLiked); put("videoSize", task.videoSize)
            put("downloadState", task.downloadState); put("pauseReason", task.pauseReason); put("taskId", task.taskId)
            put("fileName", task.fileName); put("filePath", task.filePath); put("addTimeStamp", task.addTimeStamp)
            put("totalLength", task.totalLength); put("currentOffset", task.currentOffset)
            put("totalOffset", task.totalOffset); put("progress", task.progress); put("error", task.error)
        }
        db.openHelper.writableDatabase.insert("DownloadChapterTask", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun updateChapter(
        bookId: String, chapterId: String, bookName: String?, chapterIndex: Int?, chapterName: String?,
        chapterImg: String?, isCharge: Int?, price: Any?, likesNum: String?, likesNumActual: Long,
        isLiked: Boolean?, videoSize: Long?
    ): Int {
        val values = ContentValues().apply {
            put("bookName", bookName); put("chapterIndex", chapterIndex); put("chapterName", chapterName)
            put("chapterImg", chapterImg); put("isCharge", isCharge); put("price", price?.toString())
            put("likesNum", likesNum); put("likesNumActual", likesNumActual); put("isLiked", isLiked)
            put("videoSize", videoSize)
        }
        return db.openHelper.writableDatabase.update(
            "DownloadChapterTask", SQLiteDatabase.CONFLICT_NONE, values, "bookId = ? AND chapterId = ?", arrayOf(bookId, chapterId)
        )
    }

    override fun updateFileName(bookId: String, chapterId: String, fileName: String, addTimeStamp: Long) = exec(
        "UPDATE DownloadChapterTask SET fileName = ?, addTimeStamp = ?, downloadState = 0, pauseReason = 0, error = NULL WHERE bookId = ? AND chapterId = ?",
        fileName, addTimeStamp, bookId, chapterId
    )

    override fun getPendingChapter(): DownloadChapterTask? =
        query("SELECT * FROM DownloadChapterTask WHERE downloadState = 0 ORDER BY addTimeStamp, chapterIndex LIMIT 1").firstOrNull()

    override fun getChaptersByBook(bookId: String): List<DownloadChapterTask> =
        query("SELECT * FROM DownloadChapterTask WHERE bookId = ? ORDER BY chapterIndex", bookId)

    override fun getActiveTasks(): List<DownloadChapterTask> = query("SELECT * FROM DownloadChapterTask WHERE downloadState = 1")

    override fun markDownloading(bookId: String, chapterId: String, taskId: Int) = exec(
        "UPDATE DownloadChapterTask SET downloadState = 1, taskId = ? WHERE bookId = ? AND chapterId = ?", taskId, bookId, chapterId
    )

    override fun markComplete(bookId: String, chapterId: String, filePath: String) = exec(
        "UPDATE DownloadChapterTask SET downloadState = 2, filePath = ?, progress = 100, error = NULL WHERE bookId = ? AND chapterId = ?",
        filePath, bookId, chapterId
    )

    override fun markError(bookId: String, chapterId: String, error: String) = exec(
        "UPDATE DownloadChapterTask SET downloadState = 3, error = ? WHERE bookId = ? AND chapterId = ?", error, bookId, chapterId
    )

    override fun resetDownloadingStates() = exec("UPDATE DownloadChapterTask SET downloadState = 0 WHERE downloadState = 1")

    override fun resetAllPending() = exec("UPDATE DownloadChapterTask SET downloadState = 0 WHERE downloadState = 1")

    override fun deleteAllWaiting() = exec("DELETE FROM DownloadChapterTask WHERE downloadState IN (0, 1)")

    override fun resetByReason(reason: Int) = exec(
        "UPDATE DownloadChapterTask SET downloadState = 0, pauseReason = ? WHERE downloadState = 1", reason
    )

    override fun pauseByReason(reason: Int) = exec(
        "UPDATE DownloadChapterTask SET downloadState = 0, pauseReason = 0 WHERE pauseReason = ?", reason
    )

    override fun pauseChapters(bookId: String, reason: Int) = exec(
        "UPDATE DownloadChapterTask SET downloadState = 4, pauseReason = ? WHERE bookId = ? AND downloadState IN (0, 1)", reason, bookId
    )

    override fun pauseChapter(bookId: String, chapterId: String, reason: Int) = exec(
        "UPDATE DownloadChapterTask SET downloadState = 4, pauseReason = ? WHERE bookId = ? AND chapterId = ?", reason, bookId, chapterId
    )

    override fun resetChapter(bookId: String, chapterId: String) = exec(
        "UPDATE DownloadChapterTask SET downloadState = 0, pauseReason = 0, error = NULL WHERE bookId = ? AND chapterId = ?", bookId, chapterId
    )

    override fun deleteChapter(bookId: String, chapterId: String) =
        exec("DELETE FROM DownloadChapterTask WHERE bookId = ? AND chapterId = ?", bookId, chapterId)

    override fun deleteChapters(bookId: String, chapterIds: List<String>) {
        if (chapterIds.isEmpty()) return
        exec(
            "DELETE FROM DownloadChapterTask WHERE bookId = ? AND chapterId IN (${chapterIds.joinToString(",") { "?" }})",
            bookId, *chapterIds.toTypedArray()
        )
    }

    private fun read(c: Cursor): DownloadChapterTask {
        fun col(name: String) = c.getColumnIndexOrThrow(name)
        fun str(name: String) = if (c.isNull(col(name))) null else c.getString(col(name))
        fun int(name: String) = if (c.isNull(col(name))) null else c.getInt(col(name))
        fun long(name: String) = if (c.isNull(col(name))) null else c.getLong(col(name))
        return DownloadChapterTask(
            bookId = c.getString(col("bookId")), chapterId = c.getString(col("chapterId")), bookName = str("bookName"),
            chapterIndex = int("chapterIndex"), chapterName = str("chapterName"), chapterImg = str("chapterImg"),
            isCharge = int("isCharge"), price = str("price"), likesNum = str("likesNum"),
            likesNumActual = long("likesNumActual") ?: 0, isLiked = int("isLiked")?.let { it != 0 }, videoSize = long("videoSize"),
            downloadState = int("downloadState") ?: 0, pauseReason = int("pauseReason") ?: 0, taskId = int("taskId") ?: 0,
            fileName = str("fileName"), filePath = str("filePath"), addTimeStamp = long("addTimeStamp") ?: 0,
            totalLength = long("totalLength") ?: 0, currentOffset = long("currentOffset") ?: 0,
            totalOffset = long("totalOffset") ?: 0, progress = int("progress") ?: 0, error = str("error")
        )
    }
}
