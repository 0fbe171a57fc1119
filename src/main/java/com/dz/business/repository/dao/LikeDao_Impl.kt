package com.dz.business.repository.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dz.business.repository.entity.LikeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The implementation Room's annotation processor makes for [LikeDao] (this build does not run it). */
@Suppress("ClassName")
class LikeDao_Impl(private val db: RoomDatabase) : LikeDao {
    override suspend fun isLiked(likeKey: String): Boolean = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM likes WHERE likeKey = ?", arrayOf(likeKey))).use {
            it.moveToFirst() && it.getInt(0) > 0
        }
    }

    override suspend fun save(entity: LikeEntity) {
        withContext(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO likes (likeKey, updateTime) VALUES (?, ?)", arrayOf<Any?>(entity.likeKey, entity.updateTime)
            )
        }
    }

    override suspend fun delete(likeKey: String) {
        withContext(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL("DELETE FROM likes WHERE likeKey = ?", arrayOf<Any?>(likeKey))
        }
    }

    override suspend fun queryAll(): List<LikeEntity?> = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery("SELECT likeKey, updateTime FROM likes ORDER BY updateTime DESC")).use { c ->
            val rows = ArrayList<LikeEntity?>()
            while (c.moveToNext()) rows.add(LikeEntity(c.getString(0), c.getLong(1)))
            rows
        }
    }

    override suspend fun trim(keep: Int) {
        withContext(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL(
                "DELETE FROM likes WHERE likeKey NOT IN (SELECT likeKey FROM likes ORDER BY updateTime DESC LIMIT ?)",
                arrayOf<Any?>(keep)
            )
        }
    }
}
