package com.dz.business.widget.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dz.business.widget.db.entity.WidgetState
import com.dz.foundation.base.module.AppModule

/**
 * 小组件状态库：每个桌面小组件一行，记录它展示的剧。
 */
class WidgetDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "widget.db", null, 1) {

    private val dao = WidgetStateDao(this)

    fun widgetStateDao(): WidgetStateDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE widget_state (id INTEGER PRIMARY KEY AUTOINCREMENT, widget_id INTEGER NOT NULL DEFAULT 0, " +
                "local_type TEXT, server_type INTEGER NOT NULL DEFAULT 0, last_update_time INTEGER NOT NULL DEFAULT 0, " +
                "book_id TEXT, book_name TEXT, cover_url TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        @Volatile
        private var database: WidgetDatabase? = null

        fun instance(): WidgetDatabase = database ?: synchronized(this) {
            database ?: WidgetDatabase(AppModule.getApplication()).also { database = it }
        }
    }
}

class WidgetStateDao(private val helper: SQLiteOpenHelper) {

    /** 某种小组件的全部记录，按小组件 id 排列。 */
    fun queryByType(type: String): MutableList<WidgetState> =
        query("SELECT * FROM widget_state WHERE local_type = ? ORDER BY widget_id", arrayOf(type))

    /** 系统刷新单个小组件时用的记录：该种类最近更新的一条。 */
    fun queryForSystemUpdate(type: String): MutableList<WidgetState> =
        query("SELECT * FROM widget_state WHERE local_type = ? ORDER BY last_update_time DESC LIMIT 1", arrayOf(type))

    /** 新记录插入，已有记录（id 不为 0）更新。 */
    fun save(state: WidgetState) {
        val values = ContentValues().apply {
            put("widget_id", state.widgetId)
            put("local_type", state.localType)
            put("server_type", state.serverType)
            put("last_update_time", state.lastUpdateTime)
            put("book_id", state.bookId)
            put("book_name", state.bookName)
            put("cover_url", state.coverUrl)
        }
        val db = helper.writableDatabase
        if (state.id == 0L) {
            state.id = db.insert("widget_state", null, values)
        } else {
            db.update("widget_state", values, "id = ?", arrayOf(state.id.toString()))
        }
    }

    fun deleteByWidgetIds(widgetIds: IntArray) {
        val db = helper.writableDatabase
        widgetIds.forEach { db.delete("widget_state", "widget_id = ?", arrayOf(it.toString())) }
    }

    private fun query(sql: String, args: Array<String>): MutableList<WidgetState> {
        val list = mutableListOf<WidgetState>()
        helper.readableDatabase.rawQuery(sql, args).use { cursor ->
            while (cursor.moveToNext()) list.add(read(cursor))
        }
        return list
    }

    private fun read(c: Cursor) = WidgetState().apply {
        id = c.getLong(c.getColumnIndexOrThrow("id"))
        widgetId = c.getInt(c.getColumnIndexOrThrow("widget_id"))
        localType = c.getString(c.getColumnIndexOrThrow("local_type"))
        serverType = c.getInt(c.getColumnIndexOrThrow("server_type"))
        lastUpdateTime = c.getLong(c.getColumnIndexOrThrow("last_update_time"))
        bookId = c.getString(c.getColumnIndexOrThrow("book_id"))
        bookName = c.getString(c.getColumnIndexOrThrow("book_name"))
        coverUrl = c.getString(c.getColumnIndexOrThrow("cover_url"))
    }
}
