package com.dz.business.main.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dz.foundation.base.module.AppModule

/** The bottom-bar toasts the main page has shown, newest last. */
class ToastDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "main_toast.db", null, 1) {

    companion object {
        @Volatile
        private var instance: ToastDatabase? = null

        fun getInstance(): ToastDatabase = instance ?: synchronized(this) {
            instance ?: ToastDatabase(AppModule.getApplication()).also { instance = it }
        }
    }

    private val dao = ToastDao(this)

    fun toastDao(): ToastDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE toast (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, showTime INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}

data class ToastEntity(val id: Long, val content: String?, val showTime: Long)

class ToastDao(private val helper: SQLiteOpenHelper) {
    /** The newest toast, or null when none was stored. */
    fun latestToast(): ToastEntity? {
        helper.readableDatabase.rawQuery(
            "SELECT id, content, showTime FROM toast ORDER BY id DESC LIMIT 1", null
        ).use { cursor ->
            if (!cursor.moveToFirst()) return null
            return ToastEntity(cursor.getLong(0), cursor.getString(1), cursor.getLong(2))
        }
    }
}
