package com.dz.platform.ab.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dz.foundation.base.module.AppModule
import com.dz.platform.ab.entity.AbSdkEntity

/**
 * The stored AB configs (one row per key), so the last configs apply before the server answers.
 */
object AbSdkDatabase {
    private const val TABLE = "ab_sdk"

    private val helper by lazy {
        object : SQLiteOpenHelper(AppModule.getApplication(), "ab_sdk.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE $TABLE (key_id TEXT PRIMARY KEY, id TEXT, data TEXT, tag TEXT, " +
                        "save_time INTEGER, poll_time INTEGER)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    private val dao = Dao()

    fun dao(): Dao = dao

    class Dao internal constructor() {
        fun insertOne(entity: AbSdkEntity) {
            helper.writableDatabase.insertWithOnConflict(TABLE, null, values(entity), SQLiteDatabase.CONFLICT_REPLACE)
        }

        fun insertAll(entities: List<AbSdkEntity>) {
            val db = helper.writableDatabase
            db.beginTransaction()
            try {
                entities.forEach { db.insertWithOnConflict(TABLE, null, values(it), SQLiteDatabase.CONFLICT_REPLACE) }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        fun queryByTag(tag: String): List<AbSdkEntity?>? {
            val result = mutableListOf<AbSdkEntity?>()
            helper.readableDatabase.query(TABLE, null, "tag = ?", arrayOf(tag), null, null, null).use { c ->
                while (c.moveToNext()) {
                    result.add(AbSdkEntity(c.getString(c.getColumnIndexOrThrow("key_id"))).apply {
                        id = c.getString(c.getColumnIndexOrThrow("id")) ?: ""
                        data = c.getString(c.getColumnIndexOrThrow("data"))
                        this.tag = c.getString(c.getColumnIndexOrThrow("tag"))
                        saveTime = c.getLong(c.getColumnIndexOrThrow("save_time"))
                        pollTime = c.getInt(c.getColumnIndexOrThrow("poll_time"))
                    })
                }
            }
            return result
        }

        private fun values(e: AbSdkEntity) = ContentValues().apply {
            put("key_id", e.keyId)
            put("id", e.id)
            put("data", e.data)
            put("tag", e.tag)
            put("save_time", e.saveTime)
            put("poll_time", e.pollTime)
        }
    }
}
