package com.dz.business.splash.refactor.db.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dz.business.splash.refactor.db.entity.ColdLaunchHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The implementation Room's annotation processor makes for [ColdLaunchHistoryDao] (this build
 * does not run it): each query of the interface, with its values bound as parameters, off the
 * main thread.
 */
@Suppress("ClassName")
class ColdLaunchHistoryDao_Impl(private val db: RoomDatabase) : ColdLaunchHistoryDao {

    override suspend fun insert(entity: ColdLaunchHistoryEntity): Long = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            if (entity.id != 0L) put("id", entity.id)
            put("level", entity.level)
            put("adStatus", entity.adStatus)
            put("levelConfig", entity.levelConfig)
            put("levelEcpm", entity.levelEcpm)
            put("date", entity.date)
            put("networkSpeed", entity.networkSpeed)
            put("networkType", entity.networkType)
            put("gcCount", entity.gcCount)
            put("threadCount", entity.threadCount)
            put("cpuRate", entity.cpuRate)
            put("memoryRate", entity.memoryRate)
            put("extra", entity.extra)
        }
        db.openHelper.writableDatabase.insert("cold_launch_history", SQLiteDatabase.CONFLICT_ABORT, values)
    }

    override suspend fun getRecentByLevels(levels: List<Int>, limit: Int): List<ColdLaunchHistoryEntity> =
        withContext(Dispatchers.IO) {
            val marks = levels.joinToString(",") { "?" }
            val args: Array<Any?> = (levels + limit).toTypedArray()
            db.query(
                SimpleSQLiteQuery(
                    "SELECT * FROM cold_launch_history WHERE level IN ($marks) ORDER BY date DESC LIMIT ?",
                    args
                )
            ).use { cursor ->
                val list = ArrayList<ColdLaunchHistoryEntity>()
                while (cursor.moveToNext()) list.add(read(cursor))
                list
            }
        }

    override suspend fun count(): Int = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM cold_launch_history")).use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }

    override suspend fun deleteOldest(count: Int) {
        withContext(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL(
                "DELETE FROM cold_launch_history WHERE id IN (SELECT id FROM cold_launch_history ORDER BY date ASC, id ASC LIMIT ?)",
                arrayOf<Any?>(count)
            )
        }
    }

    override suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL("DELETE FROM cold_launch_history")
        }
    }

    private fun read(c: Cursor): ColdLaunchHistoryEntity {
        fun col(name: String) = c.getColumnIndexOrThrow(name)
        fun nullable(name: String) = c.isNull(col(name))
        return ColdLaunchHistoryEntity(
            id = c.getLong(col("id")),
            level = c.getInt(col("level")),
            adStatus = c.getInt(col("adStatus")),
            levelConfig = c.getString(col("levelConfig")),
            levelEcpm = c.getDouble(col("levelEcpm")),
            date = c.getLong(col("date")),
            networkSpeed = if (nullable("networkSpeed")) null else c.getDouble(col("networkSpeed")),
            networkType = if (nullable("networkType")) null else c.getInt(col("networkType")),
            gcCount = if (nullable("gcCount")) null else c.getLong(col("gcCount")),
            threadCount = if (nullable("threadCount")) null else c.getInt(col("threadCount")),
            cpuRate = if (nullable("cpuRate")) null else c.getDouble(col("cpuRate")),
            memoryRate = if (nullable("memoryRate")) null else c.getDouble(col("memoryRate")),
            extra = if (nullable("extra")) null else c.getString(col("extra")),
        )
    }
}
