/*
 * Provides one process-wide Room database, stored as "web_database" at schema version 1 with
 * WelfareRewardTask rows, reached through getInstance and its TaskDao.
 */
package com.dz.business.web.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dz.business.web.db.dao.TaskDao
import com.dz.business.web.db.entity.WelfareRewardTask
import com.dz.foundation.base.module.AppModule

@Database(entities = [WelfareRewardTask::class], version = 1)
abstract class WebDatabase : RoomDatabase() {
    abstract fun getTaskDao(): TaskDao

    companion object {
        /**
         * Built on first access under a lock, so concurrent callers share one instance.
         */
        private val lazyDb by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            Room.databaseBuilder(AppModule.getApplication(), WebDatabase::class.java, "web_database")
                .build()
        }
        fun getInstance(): WebDatabase {
            return getDatabase()
        }

        private fun getDatabase(): WebDatabase {
            return lazyDb
        }
    }
}
