package com.dz.business

import com.dz.business.database.DatabaseProvider

/** The app database's drama and watch-history tables, as the theatre and the feed reach them. */
object DBHelper {
    fun bookDao() = DatabaseProvider.bookDao()

    fun getBookDao() = DatabaseProvider.bookDao()

    fun getHistoryDao() = DatabaseProvider.historyDao()
}
