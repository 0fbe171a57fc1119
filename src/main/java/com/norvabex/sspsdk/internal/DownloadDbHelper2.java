/*
 * Persists download tasks as rows of table A through the shared DatabaseHelper2, with static
 * insert, update, query and delete operations. Each operation gets the helper, opens the database,
 * and runs one parameterized statement through the instrumentation wrapper. After that point it
 * closes the helper in a finally block, so no database stays open between calls. If the helper or
 * database is unavailable, the operation does nothing or returns null, and exceptions from the
 * statement are logged rather than thrown. Rows are keyed by the task's click URL in column c, and
 * queries also match the package name in column h.
 */
package com.norvabex.sspsdk.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * The type Download Database helper.
 */
public final class DownloadDbHelper2 {

    public static volatile DownloadDbHelper2 instance;

    /**
     * Get download database helper., 防止double-check locking问题，用volatile修饰，双重校验，懒汉.
     *
     * @return the database helper
     */
    public static DownloadDbHelper2 getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (DownloadDbHelper2.class) {
                if (instance == null) {
                    instance = new DownloadDbHelper2();
                }
            }
        }
        return instance;
    }

    /**
     * Update a downloading record in the database.
     *
     * @param task downloading task
     */
    public static void updateRecord(DownloadTask task) {
        // Each call fetches the helper and opens the database itself; if either is unavailable the
        // update is silently skipped.
        DatabaseHelper2 helper = DatabaseHelper2.getInstance();
        if (helper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = helper.openDatabase();
        if (sqLiteDatabase == null) {
            return;
        }
        try {
            // normalize runs before the fields are read, so the row stores normalized values. The
            // nine bound values map in order to b, d, f, j, e, h, k, i, l, and the click URL
            // selects the row through c.
            task.normalize();
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase,
                    "update A set b=?, d=?, f=?, j=?,e=?,h=?,k=?,i=?,l=? where c=?",
                    new Object[]{task.title, task.savePath, task.status, task.totalBytes, task.fileName,
                            task.packageName, task.downloadType, task.progress, task.extraInfo, task.getClickUrl()});
        } catch (Exception e) {
            Logger3.error("ssp_sdk", "ssp_downloader", e);
        } finally {
            // Closing in finally releases the helper even when the statement throws.
            helper.close();
        }
    }

    /**
     * Insert a downloading record to the database.
     *
     * @param task downloading task
     */
    public static void insertRecord(DownloadTask task) {
        DatabaseHelper2 helper = DatabaseHelper2.getInstance();
        if (helper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = helper.openDatabase();
        if (sqLiteDatabase == null) {
            return;
        }
        // Insert also writes a (the download URL) and g (the icon URL), which update leaves
        // unchanged; the twelve placeholders bind in the listed column order.
        task.normalize();
        try {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase,
                    "insert into A"
                            + " (c,a, b,d,f,e,j,h,g,k,l,i)"
                            + " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{task.getClickUrl(), task.downloadUrl, task.title, task.savePath, task.status,
                            task.fileName, task.totalBytes, task.packageName, task.getIconUrl(), task.downloadType,
                            task.extraInfo, task.progress
                    });
        } catch (Exception e) {
            Logger3.error("ssp_sdk", "ssp_downloader", e);
        } finally {
            helper.close();
        }
    }

    /**
     * Query download task info from the database, using clickUrl or PackageName as a condition.
     *
     * @param condition clickUrl or pkgName
     * @return downloading task
     */
    public static DownloadTask queryRecord(String condition) {
        DatabaseHelper2 helper = DatabaseHelper2.getInstance();
        if (helper == null) {
            return null;
        }
        SQLiteDatabase sqLiteDatabase = helper.openDatabase();
        if (sqLiteDatabase == null) {
            return null;
        }
        DownloadTask task = null;
        Cursor cursor = null;
        try {
            // The same string is bound to both c and h, so either a click URL or a package name
            // finds the row; if several rows match, only the first is read.
            cursor = NBSSQLiteInstrumentation.rawQuery(sqLiteDatabase,
                    "select * from A where c=? or h=?",
                    new String[]{condition, condition});
            if (cursor.moveToFirst()) {
                DownloadRecord record = new DownloadRecord();
                record.clickUrl = cursor.getString(cursor.getColumnIndex("c"));
                record.title = cursor.getString(cursor.getColumnIndex("b"));
                record.savePath = cursor.getString(cursor.getColumnIndex("d"));
                record.downloadUrl = cursor.getString(cursor.getColumnIndex("a"));
                record.iconUrl = cursor.getString(cursor.getColumnIndex("g"));
                record.status = cursor.getInt(cursor.getColumnIndex("f"));
                // The remaining fields are set on the record that setFileName returns.
                DownloadRecord builder = record.setFileName(cursor.getString(cursor.getColumnIndex("e")));
                builder.totalBytes = cursor.getInt(cursor.getColumnIndex("j"));
                builder.packageName = cursor.getString(cursor.getColumnIndex("h"));
                builder.downloadType = cursor.getInt(cursor.getColumnIndex("k"));
                builder.progress = cursor.getInt(cursor.getColumnIndex("i"));
                builder.extraInfo = cursor.getString(cursor.getColumnIndex("l"));
                // The task is built from the record and normalized, as before writes; with no
                // matching row, task stays null and null is returned.
                task = new DownloadTask(builder);
                task.normalize();
            }
        } catch (Exception e) {
            Logger3.error("ssp_sdk", "ssp_downloader", e);
        } finally {
            // The cursor is closed only if the query produced one, then the helper is closed
            // whether or not the read succeeded.
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return task;
    }

    /**
     * Delete a download task from the database by its clickUrl.
     *
     * @param clickUrl download task clickUrl
     */
    public static void deleteRecord(String clickUrl) {
        DatabaseHelper2 helper = DatabaseHelper2.getInstance();
        if (helper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = helper.openDatabase();
        if (sqLiteDatabase == null) {
            return;
        }
        try {
            // Removes every row whose c equals the click URL; rows that match only by package name
            // are not touched.
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "delete from A where c=?", new String[]{clickUrl});
        } catch (Exception e) {
            Logger3.error("ssp_sdk", "ssp_downloader", e);
        } finally {
            helper.close();
        }
    }
}
