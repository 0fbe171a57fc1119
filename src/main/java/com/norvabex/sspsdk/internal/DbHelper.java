/*
 * Keeps one DownloadDbHelper and hands out a single shared writable SQLiteDatabase, counting
 * outstanding opens. The database is opened on the call that takes the count from 0 to 1 and
 * closed only by the call that brings it back to 0, so each successful openDatabase must be paired
 * with exactly one close. Both methods lock the DbHelper instance, while the helper and counter
 * are static.
 */
package com.norvabex.sspsdk.internal;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库单例，按引用计数打开和关闭数据库
 */
public final class DbHelper {
    public static volatile DbHelper instance;

    /**
     * Static and replaced each time a DbHelper is constructed; openDatabase and close treat null
     * as not initialized and return early.
     */
    public static DownloadDbHelper helper;

    public SQLiteDatabase database;
    /**
     * Outstanding-open count, e.g. open, open, close leaves 1 and the database stays open for the
     * remaining user.
     */
    public static final AtomicInteger openCount = new AtomicInteger(0);

    public DbHelper() {
        helper = new DownloadDbHelper(AppContextHolder.context);
    }

    /**
     * If the constructor throws, the error is logged, instance stays null, null is returned and
     * the next call tries again.
     */
    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            try {
                instance = new DbHelper();
            } catch (Exception e) {
                instance = null;
                SdkLogger.error("ssp_sdk", "DBHelper", e);
            }
        }
        return instance;
    }


    public final synchronized SQLiteDatabase openDatabase() {
        if (helper == null) {
            SdkLogger.error("DBHelper",
                    DbHelper.class.getSimpleName()
                            + " is not initialized, call initialize(..) method first.",
                    null);
            return null;
        }
        // Only the first opener calls getWritableDatabase; later callers get the cached reference.
        // On failure the count is rolled back to 0 and null is returned, so the next caller
        // retries the open.
        if (openCount.incrementAndGet() == 1) {
            // Opening new database
            try {
                database = helper.getWritableDatabase();
            } catch (Exception e) {
                SdkLogger.error("ssp_sdk", "DBHelper", e);
                database = null;
                openCount.decrementAndGet();
            }
        }
        return database;
    }


    public final synchronized void close() {
        if (helper == null) {
            SdkLogger.error("DBHelper",
                    DbHelper.class.getSimpleName()
                            + " is not initialized, call initialize(..) method first.",
                    null);
            return;
        }
        // Only the close that brings the count to zero releases the database, and only if it is
        // still open.
        if (openCount.decrementAndGet() == 0) {
            // Closing database
            if (database != null && database.isOpen()) {
                try {
                    database.close();
                } catch (Exception e) {
                    SdkLogger.error("ssp_sdk", "DBHelper", e);
                }
            }
        }
    }
}
