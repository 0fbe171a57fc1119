package com.dz.business

import com.dz.business.database.DatabaseProvider

/** The app database's drama and watch-history tables, as Flutter pages and the history page reach them. */
object LaunchCounterStore {
    val instance: LaunchCounterStore
        get() = this

    fun getBookDaoWrapper() = DatabaseProvider.bookDao()

    fun historyDao() = DatabaseProvider.historyDao()
}
