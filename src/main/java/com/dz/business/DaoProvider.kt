package com.dz.business

import com.dz.business.database.DatabaseProvider

/** The app database's drama and follow tables, as the home-screen widgets reach them. */
object DaoProvider {
    fun bookDao() = DatabaseProvider.bookDao()

    fun followWrapper() = DatabaseProvider.followDao()
}
