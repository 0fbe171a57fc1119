/*
 * Persists queued analytics events in SQLite. The event table holds each event's JSON content,
 * insert time and system name, and last_report_time keeps one latest time per system name.
 * DbSession objects share one static helper and database handle, reference-counted so the first
 * open session opens it and the last release closes it. Reads and purges treat rows older than
 * fifteen days as expired. Callers create a session, may wrap work in beginTransaction, commit and
 * endTransaction, and then call release.
 */
package com.oblatix.ezvizlog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.oblatix.StringBuilderFactory2;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库帮助类.
 */
class DbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ezvizlog.db";
    private static final int DATABASE_VERSION = 3;

    /**
     * 过期时间 15天.
     */
    private static final long EXPIRE_TIME = 15 * 24 * 60 * 60 * 1000L;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS event(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "content VARCHAR, time INTEGER, systemName VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS last_report_time(systemName VARCHAR PRIMARY KEY, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps one version at a time. Upgrading from 1 to 3 runs case 1, which adds the column
        // and then falls into creating last_report_time, and then runs case 2 again, which is
        // harmless because of IF NOT EXISTS.
        for (int version = oldVersion; version < newVersion; version++) {
            switch (version) {
                case 1:
                    db.execSQL("ALTER TABLE event ADD systemName VARCHAR");
                case 2:
                    db.execSQL("CREATE TABLE IF NOT EXISTS last_report_time(systemName VARCHAR PRIMARY KEY, time INTEGER)");
                    break;
            }
        }
    }

    private DbHelper(Context context, String dbNamePrefix) {
        // A prefix of "app" gives the file app_ezvizlog.db, while a null or empty prefix gives
        // ezvizlog.db.
        super(context, TextUtils.isEmpty(dbNamePrefix) ? DATABASE_NAME : (dbNamePrefix + "_" + DATABASE_NAME), null,
                DATABASE_VERSION);
        LogHelper.d("db dbNamePrefix=" + dbNamePrefix + " | version=" + DATABASE_VERSION);
    }


    public static class EventModel {
        public long id;
        public String content;
        public long time;
        public String systemName;
    }

    public static class DbSession {
        private static DbHelper helper;

        private static SQLiteDatabase db;

        private static int dbCount;

        public DbSession(Context context, String dbNamePrefix) {
            synchronized (DbSession.class) {
                // The helper is built only once, so the prefix passed by any later session is
                // ignored.
                if (helper == null) {
                    helper = new DbHelper(context, dbNamePrefix);
                    dbCount = 0;
                }

                dbCount++;
                // Only the first open session opens the database. Once release drops the count to
                // zero, the next session reopens it through the same helper.
                if (dbCount == 1) {
                    db = helper.getWritableDatabase();
                }
            }
        }

        public void beginTransaction() {
            // Must be paired with endTransaction, which rolls the work back unless commit was
            // called in between.
            db.beginTransaction();
        }

        /**
         * 清除过期的脏数据{@link DbHelper#EXPIRE_TIME}
         */
        public int clearDirty() {
            // The cutoff is now minus fifteen days (1,296,000,000 ms). Rows inserted before it are
            // deleted, and their number is returned.
            long time = System.currentTimeMillis() - EXPIRE_TIME;
            final int count = db.delete("event",
                    "time < ?",
                    new String[]{Long.toString(time)});
            LogHelper.d("db clearDirty > count=" + count);
            return count;
        }

        public void commit() {
            // Only marks the transaction successful; the changes are written when endTransaction
            // runs.
            db.setTransactionSuccessful();
        }

        public void delele(List<EventModel> models) {
            // Returning early avoids building an empty IN () clause.
            if (models == null || models.size() <= 0) {
                return;
            }

            StringBuilder sb = new StringBuilder();
            for (EventModel model : models) {
                sb.append(model.id).append(',');
            }

            // Drops the trailing comma, so ids 3 and 7 give DELETE FROM event WHERE _id IN (3,7).
            sb.deleteCharAt(sb.length() - 1);

            db.execSQL(StringBuilderFactory2.newBuilder("DELETE FROM event WHERE _id IN (")
                    .append(sb.toString())
                    .append(")")
                    .toString());
            LogHelper.d("db deteleAll > count=" + models.size());
        }

        public void delete(long id) {
            db.delete("event", "_id = ?", new String[]{String.valueOf(id)});
            LogHelper.d("db delete > id=" + id);
        }

        public void endTransaction() {
            db.endTransaction();
        }

        public long insert(String systemName, String content) {
            final ContentValues values = new ContentValues();
            values.put("content", content);
            long time = System.currentTimeMillis();
            values.put("time", time);
            values.put("systemName", systemName);
            final long id = db.insert("event", null, values);
            LogHelper.i("db insert > id=" + id + " | json=" + content);
            // Records the same timestamp as this system name's last report time, whatever id the
            // insert returned.
            updateLastReportTime(systemName, time);
            return id;
        }

        public void release() {
            synchronized (DbSession.class) {
                dbCount--;
                // The database is closed only when the last open session releases; the helper
                // stays for reuse.
                if (dbCount == 0) {
                    db.close();
                }
            }
        }

        public List<EventModel> selectAll() {
            // Returns at most 500 unexpired events per call, so callers may need several rounds to
            // drain the table.
            return selectAll(500);
        }

        public long selectLastReportTime(String systemName) {
            final Cursor cursor = db.rawQuery("SELECT time FROM last_report_time WHERE systemName = ?",
                    new String[]{systemName});
            long lastReportTime = 0L;
            // systemName is the primary key, so at most one row matches; with none the result
            // stays 0.
            while (cursor.moveToNext()) {
                lastReportTime = cursor.getLong(cursor.getColumnIndex("time"));
            }
            cursor.close();
            return lastReportTime;
        }

        public void updateLastReportTime(String systemName, long time) {
            final ContentValues values = new ContentValues();
            values.put("systemName", systemName);
            values.put("time", time);
            db.replace("last_report_time", null, values);
        }

        private List<EventModel> selectAll(int selectSize) {
            List<EventModel> models = new ArrayList<>();
            long time = System.currentTimeMillis() - EXPIRE_TIME;
            // Applies the same fifteen-day cutoff as clearDirty, so expired rows never reach
            // callers even before they are purged. Without ORDER BY, SQLite defines no row order.
            final Cursor cursor = db.rawQuery("SELECT * FROM event WHERE time >= ? LIMIT ?",
                    new String[]{Long.toString(time), Integer.toString(selectSize)});
            while (cursor.moveToNext()) {
                EventModel model = new EventModel();
                model.id = cursor.getLong(cursor.getColumnIndex("_id"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.time = cursor.getLong(cursor.getColumnIndex("time"));
                model.systemName = cursor.getString(cursor.getColumnIndex("systemName"));
                models.add(model);
            }
            LogHelper.d(StringBuilderFactory2.newBuilder("db selectAll > count=")
                    .append(cursor.getCount())
                    .toString());
            cursor.close();

            return models;
        }
    }
}
