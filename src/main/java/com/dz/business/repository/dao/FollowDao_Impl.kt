package com.dz.business.repository.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dz.business.repository.entity.FollowEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The implementation Room's annotation processor makes for [FollowDao] (this build does not run it). */
@Suppress("ClassName")
class FollowDao_Impl(private val db: RoomDatabase) : FollowDao {
    override suspend fun getFollowList(uid: String?, limit: Int): MutableList<FollowEntity?> = withContext(Dispatchers.IO) {
        db.query(
            SimpleSQLiteQuery("SELECT * FROM follow WHERE uid = ? ORDER BY utime DESC LIMIT ?", arrayOf(uid, limit))
        ).use { c ->
            val rows = ArrayList<FollowEntity?>()
            while (c.moveToNext()) {
                fun str(name: String): String? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
                rows.add(FollowEntity().apply {
                    setUid(str("uid"))
                    setBookId(str("bookId"))
                    setBookName(str("bookName"))
                    setCoverWap(str("coverWap"))
                    utime = c.getLong(c.getColumnIndexOrThrow("utime"))
                })
            }
            rows
        }
    }
}
