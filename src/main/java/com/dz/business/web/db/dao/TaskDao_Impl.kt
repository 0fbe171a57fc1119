package com.dz.business.web.db.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dz.business.web.db.entity.WelfareRewardTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The implementation Room's annotation processor makes for [TaskDao] (this build does not run it):
 * each query of the interface, with its values bound as parameters, off the main thread.
 */
@Suppress("ClassName")
class TaskDao_Impl(private val db: RoomDatabase) : TaskDao {

    override suspend fun insert(task: WelfareRewardTask): Long = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            if (task.id != 0L) put("id", task.id)
            put("pageName", task.pageName)
            put("timeStamp", task.timeStamp)
            put("payload", task.payload)
            put("resourceTaskId", task.resourceTaskId)
            put("createTime", task.createTime)
        }
        db.openHelper.writableDatabase.insert("welfare_reward_task", SQLiteDatabase.CONFLICT_ABORT, values)
    }

    override suspend fun queryByPage(pageName: String): List<WelfareRewardTask> = withContext(Dispatchers.IO) {
        db.query(
            SimpleSQLiteQuery(
                "SELECT * FROM welfare_reward_task WHERE pageName = ? ORDER BY timeStamp ASC",
                arrayOf<Any?>(pageName)
            )
        ).use { cursor ->
            val list = ArrayList<WelfareRewardTask>()
            while (cursor.moveToNext()) list.add(read(cursor))
            list
        }
    }

    override suspend fun delete(pageName: String, timeStamp: Long) {
        withContext(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL(
                "DELETE FROM welfare_reward_task WHERE pageName = ? AND timeStamp = ?",
                arrayOf<Any?>(pageName, timeStamp)
            )
        }
    }

    override suspend fun updateResource(pageName: String, resourceTaskId: String?) {
        withContext(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL(
                "UPDATE welfare_reward_task SET resourceTaskId = ? WHERE pageName = ?",
                arrayOf<Any?>(resourceTaskId, pageName)
            )
        }
    }

    override suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL("DELETE FROM welfare_reward_task")
        }
    }

    private fun read(c: Cursor): WelfareRewardTask {
        fun col(name: String) = c.getColumnIndexOrThrow(name)
        return WelfareRewardTask(
            id = c.getLong(col("id")),
            pageName = c.getString(col("pageName")),
            timeStamp = c.getLong(col("timeStamp")),
            payload = c.getString(col("payload")),
            resourceTaskId = if (c.isNull(col("resourceTaskId"))) null else c.getString(col("resourceTaskId")),
            createTime = c.getLong(col("createTime"))
        )
    }
}
