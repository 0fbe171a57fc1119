/*
 * Opens the database file at schema version 4, with one table A. onCreate creates it, onDowngrade
 * drops and recreates it (discarding all rows), and onUpgrade adds the k, i and l columns that
 * versions 1 to 3 lack. Each statement goes through NBSSQLiteInstrumentation.execSQL when db is a
 * SQLiteDatabase, and failures are logged rather than thrown.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/** 数据库帮助类。 */
@NBSInstrumented
public final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        // Raising this version above 4 calls onUpgrade with oldVersion 4, which matches no case
        // below.
        super(
                context, // 上下文对象
                "ssp_sdk_x6t1f.db", // 数据库文件名
                null, // 游标工厂
                4 // 数据库版本
                );
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Creation is attempted only on an open database. A failure is logged and leaves the table
        // missing.
        if (db.isOpen()) {
            try {
                // create downloadApk db
                String createDownloadApkDb = "create table if not exists A( _id integer not null primary key autoincrement,c TEXT,h TEXT,g TEXT,a TEXT,b TEXT,d TEXT,e TEXT,f INTEGER,j INTEGER,c_time INTEGER,k INTEGER,i INTEGER, l TEXT );";

                // db is declared as SQLiteDatabase, so the instrumented branch runs whenever db is
                // non-null.
                if (db instanceof SQLiteDatabase)
                    NBSSQLiteInstrumentation.execSQL(db, createDownloadApkDb);
                else db.execSQL(createDownloadApkDb);
            } catch (SQLiteFullException sqle) {
                SdkLogger.log(
                        "ssp_db", "createDownloadApkFileTable: ", sqle);
            } catch (Exception e) {
                SdkLogger.log(
                        "ssp_db", "createDownloadApkFileTable: ", e);
            }
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            SdkLogger.log("DBHelper", "onDowngrade: " + oldVersion, null);
            // The drop and the create are caught separately, so the create is still attempted when
            // the drop fails.
            try {
                // drop downloadFile table
                if (db instanceof SQLiteDatabase)
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS A");
                else db.execSQL("DROP TABLE IF EXISTS A");
            } catch (SQLiteFullException sqle) {
                SdkLogger.log(
                        "ssp_db", "dropDownloadApkFileTable: ", sqle);
            } catch (Exception e) {
                SdkLogger.log(
                        "ssp_db", "dropDownloadApkFileTable: ", e);
            }
            try {
                // create downloadApk db
                String createDownloadApkFileDb = "create table if not exists A( _id integer not null primary key autoincrement,c TEXT,h TEXT,g TEXT,a TEXT,b TEXT,d TEXT,e TEXT,f INTEGER,j INTEGER,c_time INTEGER,k INTEGER,i INTEGER, l TEXT );";
                if (db instanceof SQLiteDatabase)
                    NBSSQLiteInstrumentation.execSQL(db, createDownloadApkFileDb);
                else db.execSQL(createDownloadApkFileDb);
            } catch (SQLiteFullException sqle) {
                SdkLogger.log(
                        "ssp_db", "createDownloadApkFileTable: ", sqle);
            } catch (Exception e) {
                SdkLogger.log(
                        "ssp_db", "createDownloadApkFileTable: ", e);
            }
        } catch (Exception e) {
            SdkLogger.log("DBHelper", "onDowngrade: ", e);
        }
    }

    /**
     * Called when the database needs to be upgraded. oldVersion就正在运行的数据库版本,
     * newVersion你想要将数据库版本更新为什么版本.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Returns when oldVersion is not below newVersion.
        if (oldVersion >= newVersion) return;
        // Cases fall through: from version 1 the k, i and l columns are all added, from 2 only i
        // and l, and from 3 only l. Any failing ALTER breaks out, so later columns are skipped.
        switch (oldVersion) {
            case 1:
                try {
                    String alter1 = "alter table A add column k integer ";
                    if (db instanceof SQLiteDatabase)
                        NBSSQLiteInstrumentation.execSQL(db, alter1);
                    else db.execSQL(alter1);
                } catch (Exception ignored) {
                    break;
                }
            case 2:
                try {
                    String alter2 = "alter table A add column i integer ";
                    if (db instanceof SQLiteDatabase)
                        NBSSQLiteInstrumentation.execSQL(db, alter2);
                    else db.execSQL(alter2);
                } catch (Exception ignored) {
                    break;
                }
            case 3:
                try {
                    String alter2 = "alter table A add column l TEXT ";
                    if (db instanceof SQLiteDatabase)
                        NBSSQLiteInstrumentation.execSQL(db, alter2);
                    else db.execSQL(alter2);
                } catch (Exception ignored) {
                    break;
                }
                // Ends the last case; oldVersion values outside 1 to 3 do nothing.
                break;
        }
    }
}
