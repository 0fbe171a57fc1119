package com.dz.business.download.db.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dz.business.download.db.entity.DownloadBookTask

/** The implementation Room's annotation processor makes for [BookDao] (this build does not run it). */
@Suppress("ClassName")
class BookDao_Impl(private val db: RoomDatabase) : BookDao {
    override fun insertBook(book: DownloadBookTask) {
        val values = ContentValues().apply {
            put("bookId", book.bookId); put("bookName", book.bookName); put("coverWap", book.coverWap)
            put("screenOrientation", book.screenOrientation); put("addTimeStamp", book.addTimeStamp)
        }
        db.openHelper.writableDatabase.insert("DownloadBookTask", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun getBook(bookId: String): DownloadBookTask? =
        db.query(SimpleSQLiteQuery("SELECT * FROM DownloadBookTask WHERE bookId = ?", arrayOf<Any?>(bookId))).use { c ->
            if (!c.moveToFirst()) return@use null
            fun col(name: String) = c.getColumnIndexOrThrow(name)
            DownloadBookTask(
                bookId = c.getString(col("bookId")),
                bookName = if (c.isNull(col("bookName"))) null else c.getString(col("bookName")),
                coverWap = if (c.isNull(col("coverWap"))) null else c.getString(col("coverWap")),
                screenOrientation = if (c.isNull(col("screenOrientation"))) null else c.getInt(col("screenOrientation")),
                addTimeStamp = c.getLong(col("addTimeStamp"))
            )
        }
}
