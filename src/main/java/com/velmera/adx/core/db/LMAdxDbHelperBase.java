/*
 * Defines the SDK's SQLite database, its two tables and the schema upgrades. A fresh install
 * creates both tables directly at version 3. Older databases are brought forward step by step in
 * onUpgrade. Subclasses reach the table names through the protected getters.
 */
package com.velmera.adx.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velmera.adx.util.LogUtils;

public class LMAdxDbHelperBase extends SQLiteOpenHelper {
    private static final String DB_NAME = "limo_sdk_adx.db";
    private static final int DB_VERSION = 3;

    protected LMAdxDbHelperBase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createAdCacheTable(db);
        createAdEventTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are cumulative: from version 1 both tables are created and then the rid step
        // runs; from version 2 only rid is added.
        if (oldVersion < 2) {
            createAdEventTable(db);
            createAdCacheTable(db);
        }
        if (oldVersion < 3) {
            addAdCacheRidColumn(db);
        }
    }

    private void createAdEventTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + getAdEventTableName() + "(id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT);");
    }

    /**
     * An existing table makes this statement throw; the exception is logged and setup continues.
     */
    private void createAdCacheTable(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE " + getAdCacheTableName() + " (cacheId INTEGER PRIMARY KEY AUTOINCREMENT, currentAdTime INTEGER, "
                    + "adUnitId TEXT, price INTEGER, keepLiveTime INTEGER, rid TEXT DEFAULT '', adBody TEXT);";
            db.execSQL(sql);
        } catch (Exception e) {
            LogUtils.i("Failed to create ad_cache table", e);
        }
    }

    private void addAdCacheRidColumn(SQLiteDatabase db) {
        try {
            // If the column already exists, the statement throws; this is logged and the upgrade
            // still finishes.
            db.execSQL("ALTER TABLE " + getAdCacheTableName() + " ADD COLUMN rid TEXT DEFAULT ''");
        } catch (Exception e) {
            LogUtils.i("Failed to add rid column to ad_cache table", e);
        }
    }

    protected String getAdCacheTableName() {
        return "ad_cache";
    }

    protected String getAdEventTableName() {
        return "ad_event";
    }
}
