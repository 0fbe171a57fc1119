/*
 * Room database at schema version 2, with schema export on, holding comment task and comment hide
 * entities behind one DAO each. It is reached through a single shared instance.
 */
package com.dz.business.video.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dz.business.video.db.dao.CommentHideDao
import com.dz.business.video.db.dao.CommentTaskDao
import com.dz.business.video.db.entity.CommentHide
import com.dz.business.video.db.entity.CommentsTask

/**
 * @Description: 评论数据库
 */
@Database(
    entities = [CommentsTask::class, CommentHide::class],
    version = 2,
    exportSchema = true,
)
abstract class CommentsDatabase : RoomDatabase() {
    abstract fun commentTaskDao(): CommentTaskDao
    abstract fun commentHideDao(): CommentHideDao

    companion object {
        /**
         * The lazy delegate builds the instance on first access and reuses it for every later
         * call.
         */
        val instance: CommentsDatabase by lazy { CommentsDatabaseInstance() }

        fun getDatabase() = instance
    }
}
