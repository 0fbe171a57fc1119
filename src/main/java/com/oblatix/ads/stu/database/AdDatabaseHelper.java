/*
 * Opens the SQLite file oblatix_sa.db and creates its four tables the first time it is opened.
 * Download records, cached ads, queued events and track entries each get their own table. Any
 * version change handled by onUpgrade drops all four tables and rebuilds them, so every stored row
 * is lost. Because db is declared as SQLiteDatabase, the instanceof test holds for any non-null
 * database, so each statement goes through NBSSQLiteInstrumentation.execSQL.
 */
package com.oblatix.ads.stu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class AdDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The version comes from the caller; a value higher than the one stored in the file triggers
     * onUpgrade on the next open.
     */
    public AdDatabaseHelper(Context context, int version) {
        super(context, "oblatix_sa.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Download rows store their sizes as text, and the state and percent as integers.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("create table download(id integer primary key autoincrement,path text,url text,downSize text,totalSize text,state integer,percent integer)");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "create table download(id integer primary key autoincrement,path text,url text,downSize text,totalSize text,state integer,percent integer)");
        }
        // ad_cache is keyed by a text id, so inserting a second row with the same id is a
        // primary-key conflict.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("create table ad_cache(id text primary key,price integer,type integer,bid integer,error_count integer,create_at integer,cache_timeout integer,original text)");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "create table ad_cache(id text primary key,price integer,type integer,bid integer,error_count integer,create_at integer,cache_timeout integer,original text)");
        }
        // ad_event has no primary key, so identical rows can be stored more than once.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("create table ad_event(kid text,s text,sid text,d text,e text,u text,c integer)");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "create table ad_event(kid text,s text,sid text,d text,e text,u text,c integer)");
        }
        // In ad_track, us takes the value 0 when an insert omits it.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("create table ad_track(kid text,j text,us integer DEFAULT 0,ct integer)");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "create table ad_track(kid text,j text,us integer DEFAULT 0,ct integer)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables are dropped no matter what oldVersion and newVersion are, so data is not
        // carried across versions.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("drop table if exists download");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "drop table if exists download");
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("drop table if exists ad_cache");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "drop table if exists ad_cache");
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("drop table if exists ad_event");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "drop table if exists ad_event");
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("drop table if exists ad_track");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "drop table if exists ad_track");
        }
        // The tables are rebuilt with the current schema through the same code that runs on first
        // creation.
        onCreate(db);
    }
}
