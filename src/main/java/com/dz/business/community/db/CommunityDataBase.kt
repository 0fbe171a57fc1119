/*
 * Room database holding the CommunityComment table at schema version 1. Callers reach its
 * CommentDao through commentDao() on one process-wide instance, which is built the first time it
 * is used.
 */
package com.dz.business.community.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dz.business.community.db.dao.CommentDao
import com.dz.business.community.db.entity.CommunityComment
import com.dz.foundation.base.Foundation

@Database(entities = [CommunityComment::class], version = 1)
abstract class CommunityDataBase : RoomDatabase(){

    abstract fun commentDao(): CommentDao

    companion object {
        /**
         * Built by Kotlin's default synchronized lazy, so concurrent first callers share a single
         * build. Using the application context keeps the database from holding on to an Activity.
         */
        val instance: CommunityDataBase by lazy {
            Room.databaseBuilder(
                Foundation.app().getContext().applicationContext,
                CommunityDataBase::class.java,
                "community_database"
            ).build()
        }

        fun get(): CommunityDataBase {
            return instance
        }
    }

}
