package com.dz.business

import com.dz.business.database.DatabaseProvider

/** The app database's drama table, as the feed and the comment pages reach it. */
object DataRepository {
    fun bookDao() = DatabaseProvider.bookDao()
}
