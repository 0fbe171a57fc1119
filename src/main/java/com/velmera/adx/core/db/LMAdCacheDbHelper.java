/*
 * Stores cached ads in the ad_cache table and reads them back per ad unit. One process-wide
 * instance is created from the application context. Its insert, query and delete methods are
 * synchronized on that instance, so calls run one at a time. Ad bodies are encrypted through
 * CryptoBridge on insert and decrypted on query. Database errors are logged, not thrown, so a
 * failing call does nothing or returns a partial or empty list.
 */
package com.velmera.adx.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velmera.adx.model.CacheAdModel;
import com.velmera.adx.sdk.bridge.CryptoBridge;
import com.velmera.media.Logger;

import java.util.ArrayList;
import java.util.List;

public class LMAdCacheDbHelper extends LMAdxDbHelperBase {
    private static LMAdCacheDbHelper instance;

    /**
     * The application context is kept instead of the given one, so the singleton never holds on to
     * a shorter-lived context such as an activity.
     */
    public static synchronized LMAdCacheDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LMAdCacheDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private LMAdCacheDbHelper(Context context) {
        super(context);
    }


    public synchronized void delete(List<Long> cacheIds) {
        // Null or empty input returns before the database is opened, which also avoids building an
        // empty "IN ()" clause.
        if (cacheIds == null || cacheIds.isEmpty()) return;

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The ids are numeric, so they are joined straight into the SQL: ids [3, 7] give "IN
            // (3,7)".
            String joined = TextUtils.join(",", cacheIds);
            db.execSQL("DELETE FROM " + getAdCacheTableName() + " WHERE cacheId IN (" + joined + ")");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e(getAdCacheTableName(), "delete error: " + e.getMessage());
        } finally {
            // Without setTransactionSuccessful, ending the transaction rolls it back, so a failed
            // delete leaves every row in place.
            db.endTransaction();
        }
    }


    public synchronized List<CacheAdModel> query(String adUnitId) {
        List<CacheAdModel> adCacheList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT * FROM " + getAdCacheTableName() + " WHERE adUnitId = ?";

        try (Cursor cursor = db.rawQuery(sql, new String[]{adUnitId})) {
            if (cursor.moveToFirst()) {
                do {
                    // Stored bodies hold the output of encrypt from insert, so decrypting here
                    // gives back the text the caller cached.
                    String adBody = CryptoBridge.decrypt(cursor.getString(cursor.getColumnIndex("adBody")));
                    long cacheId = cursor.getLong(cursor.getColumnIndex("cacheId"));
                    long currentAdTime = cursor.getLong(cursor.getColumnIndex("currentAdTime"));
                    long price = cursor.getLong(cursor.getColumnIndex("price"));
                    String adUnitI = cursor.getString(cursor.getColumnIndex("adUnitId"));
                    long keepLiveTime = cursor.getLong(cursor.getColumnIndex("keepLiveTime"));
                    // getColumnIndex returns -1 when the column is missing, and rid then falls
                    // back to an empty string.
                    int ridIndex = cursor.getColumnIndex("rid");
                    String rid = ridIndex >= 0 ? cursor.getString(ridIndex) : "";

                    CacheAdModel adCache= new CacheAdModel();
                    adCache.setCacheId(cacheId);
                    adCache.setAdBody(adBody);
                    adCache.setCurrentAdTime(currentAdTime);
                    adCache.setKeepLiveTime(keepLiveTime);
                    adCache.setPrice(price);
                    adCache.setAdUnitId(adUnitI);
                    adCache.setRid(rid);
                    adCacheList.add(adCache);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Rows read before the error stay in the returned list, and the list is never null.
            Logger.e(getAdCacheTableName(), "query error: " + e.getMessage());
        }
        return adCacheList;
    }

    public synchronized void insert(CacheAdModel cacheAdModel) {
        try {
            Logger.dInner(getAdCacheTableName(), "inset data: " + cacheAdModel.getAdBody());
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            // cacheId is not set here, so SQLite assigns it through AUTOINCREMENT.
            values.put("adBody", CryptoBridge.encrypt(cacheAdModel.getAdBody()));
            values.put("currentAdTime", cacheAdModel.getCurrentAdTime());
            values.put("keepLiveTime", cacheAdModel.getKeepLiveTime());
            values.put("adUnitId", cacheAdModel.getAdUnitId());
            values.put("price", cacheAdModel.getPrice());
            values.put("rid", cacheAdModel.getRid());
            db.insert(getAdCacheTableName(), null, values);
        } catch (Exception e) {
            Logger.e(getAdCacheTableName(), "inset error: " + e.getMessage());
        }
    }
}
