package com.dz.business.database

import androidx.room.Room
import com.dz.foundation.base.module.AppModule

/** The app database, opened on first use, and its DAOs. */
object DatabaseProvider {
    private val database: AppDatabase by lazy {
        Room.databaseBuilder(AppModule.application, AppDatabase::class.java, "app_database.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    fun bookDao() = database.bookDao()

    fun historyDao() = database.historyDao()

    fun followDao() = database.followDao()

    fun likeDao() = database.likeDao()
}
