package com.dz.business.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dz.business.repository.dao.BookDao
import com.dz.business.repository.dao.FollowDao
import com.dz.business.repository.dao.HistoryDao
import com.dz.business.repository.dao.LikeDao
import com.dz.business.repository.entity.BookEntity
import com.dz.business.repository.entity.FollowEntity
import com.dz.business.repository.entity.HistoryEntity
import com.dz.business.repository.entity.LikeEntity

/** The app's database: watch history, played dramas, follows and likes. */
@Database(
    entities = [HistoryEntity::class, BookEntity::class, FollowEntity::class, LikeEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao

    abstract fun bookDao(): BookDao

    abstract fun followDao(): FollowDao

    abstract fun likeDao(): LikeDao
}
