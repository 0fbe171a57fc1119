package com.dz.business.download.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dz.business.download.db.entity.DownloadBookTask

/** The dramas on the download list. */
@Dao
interface BookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBook(book: DownloadBookTask)

    @Query("SELECT * FROM DownloadBookTask WHERE bookId = :bookId")
    fun getBook(bookId: String): DownloadBookTask?

    /** Every drama on the download list, the latest added first (the download page's list). */
    @Query("SELECT * FROM DownloadBookTask ORDER BY addTimeStamp DESC")
    fun getAllBooks(): List<DownloadBookTask>
}
