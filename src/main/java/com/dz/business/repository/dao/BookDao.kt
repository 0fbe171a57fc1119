package com.dz.business.repository.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dz.business.repository.entity.BookEntity

/** The dramas the app has played. All functions run off the main thread. */
@Dao
interface BookDao {
    @Query("SELECT * FROM book WHERE bid = :bookId LIMIT 1")
    suspend fun queryBook(bookId: String?): BookEntity?

    /** Inserts the row, or replaces the drama's row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: BookEntity)

    @Query("SELECT COUNT(*) FROM book WHERE bid = :bookId")
    suspend fun count(bookId: String?): Int
}
