/*
 * Keeps the ad SDK's local data in SQLite over one shared writable connection: download progress
 * rows, repeat counters for events, cached ad creatives that compete by price, and tracking
 * payloads waiting to be uploaded. init has to run first. Until it succeeds, each method finds the
 * database field null and does nothing, or returns null (an empty list for tracks). Cached ads
 * move between bid = 1 (can be served) and bid = 0 (held or already served) through getCacheAD,
 * updateAdById and updateVelmeRa. Tracking rows are claimed in batches by selectAllTrack and later
 * updated or removed through updateTrack and deleteTrack.
 */
package com.oblatix.ads.stu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.oblatix.StringBuilderFactory2;
import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.bean.TrackBean;
import com.oblatix.ads.core.db.impl.DownModel;
import com.oblatix.ads.core.db.impl.EventModel;
import com.oblatix.ads.core.db.impl.IDataHelper;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.stu.upload.TrackUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告缓存、事件、埋点与下载记录的数据库读写
 */
public class AdDataHelper implements IDataHelper {
    /**
     * Created once by init. A non-null value makes later init calls return at once.
     */
    public AdDatabaseHelper helper;
    /**
     * Shared connection used by every method; null means the database is unavailable and the call
     * is skipped.
     */
    public SQLiteDatabase database;

    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded, giving one lazily created
     * shared helper. init must still be called on it.
     */
    public static class Holder {
        public static final AdDataHelper INSTANCE = new AdDataHelper();
    }

    @Override
    public void init() {
        try {
            if (helper != null) {
                return;
            }
            // helper is assigned before the database is opened, so if getWritableDatabase throws,
            // later init calls still return early and database stays null.
            helper = new AdDatabaseHelper(StarsCoreSdk.getInstance().getContext(), 1013);
            database = helper.getWritableDatabase();
            try {
                // 清理 7 天前的埋点记录
                long time = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;
                // The cutoff 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms fits in int before it is
                // subtracted from the long clock. Rows whose ct is older than that are removed
                // each time init actually opens the database.
                database.execSQL("DELETE FROM ad_track WHERE ct < ?", new Object[]{time});
            } catch (Throwable t1) {
                // The database is already open here, so a failed cleanup is only logged as a
                // warning and the helper remains usable.
                Timber.w(t1);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Upserts a download record. replace inserts the row, or swaps out an existing row that
     * conflicts with it on a unique or primary key.
     */
    @Override
    public void write(DownModel downModel) {
        try {
            if (database == null) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("id", downModel.getId());
            values.put("path", downModel.getPath());
            values.put("url", downModel.getUrl());
            // Sizes are stored as decimal strings, matching the Long.parseLong reads in selectAll
            // and selectUrl.
            values.put("downSize", String.valueOf(downModel.getDownSize()));
            values.put("totalSize", String.valueOf(downModel.getTotalSize()));
            values.put("state", downModel.getState());
            values.put("percent", downModel.getPercent());
            // SQLite table names are case-insensitive, so "DownLoad" here and "download" elsewhere
            // refer to the same table.
            database.replace("DownLoad", null, values);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Removes every download row with this path. Errors, such as a null path that cannot be bound,
     * are logged.
     */
    @Override
    public void delete(String path) {
        try {
            if (database != null) {
                database.delete("download", "path = ?", new String[]{path});
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Lists rows that have a path, highest id first. Returns null rather than an empty list when
     * the database is unset or any row fails to parse, because the exception leaves the loop and
     * is logged.
     */
    @Override
    public List<DownModel> selectAll() {
        if (database != null) {
            try {
                Cursor cursor = database.query("download", null, "path is not null", null, null, null, "id desc");
                try {
                    List<DownModel> downModels = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        DownModel downModel = new DownModel();
                        // id is read as text and parsed, so a null or non-numeric value throws and
                        // the whole call returns null.
                        downModel.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("id"))));
                        downModel.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                        downModel.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                        downModel.setDownSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("downSize"))));
                        downModel.setTotalSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("totalSize"))));
                        downModel.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                        downModel.setPercent(cursor.getInt(cursor.getColumnIndexOrThrow("percent")));
                        downModels.add(downModel);
                    }
                    return downModels;
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    /**
     * Returns only the first row matching the url, or null when there is none. The url field is
     * filled from the argument, not from the column.
     */
    @Override
    public DownModel selectUrl(String urlSelect) {
        if (database != null) {
            try {
                Cursor cursor = database.query("download", null, "url = ?", new String[]{urlSelect}, null, null, null);
                try {
                    DownModel downModel = null;
                    if (cursor.moveToNext()) {
                        downModel = new DownModel();
                        downModel.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("id"))));
                        downModel.setUrl(urlSelect);
                        downModel.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                        downModel.setDownSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("downSize"))));
                        downModel.setTotalSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("totalSize"))));
                        downModel.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                        downModel.setPercent(cursor.getInt(cursor.getColumnIndexOrThrow("percent")));
                    }

                    return downModel;
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    /**
     * Counts repeats of an event keyed by kid. The first call inserts c = 0, and each later call
     * adds 1. Example: calls 2 to 12 raise c to 11. On the 12th call c = 11 > 10, so the row is
     * deleted, and the 13th call starts over with a fresh row at c = 0.
     */
    @Override
    public void cacheEvent(String d, String e, String u, String kid, String s, String sid) {
        try {
            if (database == null) {
                return;
            }
            // 先查看是不是有记录
            SQLiteStatement statement = database.compileStatement("UPDATE ad_event SET c = c + 1 WHERE kid=? ");
            int updated;
            try {
                statement.bindString(1, kid);
                // executeUpdateDelete returns the number of rows changed, and that count decides
                // between inserting a new row and checking the threshold.
                updated = statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
            if (updated <= 0) {
                ContentValues values = new ContentValues();
                values.put("d", d);
                values.put("e", e);
                values.put("u", u);
                values.put("c", 0);
                values.put("kid", kid);
                values.put("s", s);
                values.put("sid", sid);
                database.insert("ad_event", null, values);
            } else {
                Cursor cursor = database.query("ad_event", new String[]{"c"}, "kid=? ", new String[]{kid}, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndexOrThrow("c");
                        int count = cursor.getInt(index);
                        if (count > 10) {
                            database.delete("ad_event", "kid=? ", new String[]{kid});
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception t) {
            Timber.e(t);
        }
    }

    /**
     * Returns events that have a non-null u, least-repeated first (c ascending). Returns null when
     * the database is unset or reading fails.
     */
    @Override
    public List<EventModel> selectAllEvent() {
        if (database != null) {
            try {
                Cursor eventCursor = database.query("ad_event", null, "u is not null", null, null, null, "c asc");
                try {
                    List<EventModel> events = new ArrayList<>();
                    while (eventCursor.moveToNext()) {
                        EventModel deviceEvent = new EventModel();
                        deviceEvent.setD(eventCursor.getString(eventCursor.getColumnIndexOrThrow("d")));
                        deviceEvent.setE(eventCursor.getString(eventCursor.getColumnIndexOrThrow("e")));
                        deviceEvent.setU(eventCursor.getString(eventCursor.getColumnIndexOrThrow("u")));
                        deviceEvent.setC(eventCursor.getInt(eventCursor.getColumnIndexOrThrow("c")));
                        deviceEvent.setKid(eventCursor.getString(eventCursor.getColumnIndexOrThrow("kid")));
                        deviceEvent.setS(eventCursor.getString(eventCursor.getColumnIndexOrThrow("s")));
                        deviceEvent.setSid(eventCursor.getString(eventCursor.getColumnIndexOrThrow("sid")));
                        events.add(deviceEvent);
                    }
                    return events;
                } finally {
                    eventCursor.close();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    @Override
    public void delectEvent(String kid) {
        if (database == null) {
            return;
        }
        try {
            // TextUtils.isEmpty covers both null and "", so neither can reach the delete.
            if(TextUtils.isEmpty(kid)){
                return;
            }
            database.delete("ad_event", "kid = ?", new String[]{kid});
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * Drops cached ads older than their own cache_timeout. Example: create_at 1,000, cache_timeout
     * 500 and now 2,000 give 1,000 < 1,500, so the row is removed. The time is bound as text, and
     * SQLite converts it to a number for the subtraction.
     */
    @Override
    public void deleteAdCacheTimeOut() {
        if (database == null) {
            return;
        }
        try {
            Long currentTime  = System.currentTimeMillis();
            database.delete("ad_cache", "create_at  < (? - cache_timeout)", new String[]{String.valueOf(currentTime)});
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Removes one cached ad by id. Empty ids return before the database is touched.
     */
    @Override
    public void deleteAdById(String id) {
        if(TextUtils.isEmpty(id)){
            return;
        }
        if (database == null) {
            return;
        }
        try {
            database.delete("ad_cache", "id = ?", new String[]{id});
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Sets the bid flag of one cached ad. readBidAd returns only rows with bid 1, so 0 hides the
     * ad from every lookup until it is set back to 1.
     */
    @Override
    public void updateAdById(String id,int bid) {
        if (database == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("bid", bid);
            database.update("ad_cache", values, "id = ?", new String[]{id});
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * Sets bid to 1, making the ad servable again.
     */
    @Override
    public void updateAdById(String id) {
        updateAdById(id,1);
    }

    /**
     * Releases every cached ad that getCacheAD has held or served, turning all bid = 0 rows back
     * into servable rows.
     */
    @Override
    public void updateVelmeRa() {
        if(database == null){
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("bid", 1);
            database.update("ad_cache", values, "bid = ?", new String[]{"0"});
        }catch (Exception e){
            Timber.e(e);
        }
    }

    @Override
    public void updateAdErrorCountById(String id) {
        if (database == null) {
            return;
        }
        try {
            // Increments first and then deletes when the count is above 2. A row starting at 0
            // survives failures 1 and 2 and is removed on the third.
            database.execSQL("UPDATE ad_cache SET error_count = error_count + 1 WHERE id = ?", new Object[]{id});
            database.delete("ad_cache", "id = ? AND error_count > 2", new String[]{id});
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Serves the highest-priced servable ad of this type that has not expired, then sets it to bid
     * 0 so no later lookup returns it until it is released.
     */
    @Override
    public String getCacheAD(int type) {
        // 使用到以后就被置为false了
        Pair<String, String> ad = loadFallbackAd(type);
        if (ad != null && !TextUtils.isEmpty(ad.second)) {
            // 设置过期
            updateAdById(ad.first, 0);
            return ad.second;
        }
        return null;
    }

    /**
     * Offers the caller's own ad (localId, localOriginal) to the cache and returns a cached ad
     * that outbids it. bid = 1 means a row may still be served, and bid = 0 means it is held or
     * was just served. When a higher-priced row wins, the local row is released to bid = 1 and the
     * winner is set to bid = 0, so each cached ad is returned at most once until updateVelmeRa runs.
     * Returns null when nothing outbids localPrice.
     */
    @Override
    public String getCacheAD(int type, String localId, int localPrice, boolean canShowLastShow, long cacheTimeOut, String localOriginal) {
        // Without a local creative there is nothing to store, so only the plain cache lookup runs.
        if (TextUtils.isEmpty(localOriginal)) {
            return getCacheAD(type);
        }
        // If canShowLastShow is false, the local ad is not stored, but the higher-price lookup
        // below still runs.
        if (canShowLastShow && database != null) {
            // The upsert and the trim commit together. An exception inside this block rolls back
            // in endTransaction and propagates out of this method, because no catch surrounds it.
            database.beginTransaction();
            try {
                long time = System.currentTimeMillis();
                int errorCount = 0;
                //如果当前缓存之中已有该条目 那么就保留原始的错误次数和创建时间
                Cursor query = database.query("ad_cache", new String[]{"error_count", "create_at"}, "id = ?", new String[]{localId}, null, null, null);
                try {
                    if (query.moveToFirst()) {
                        // Columns come back in projection order, so index 0 is error_count and
                        // index 1 is create_at.
                        errorCount = query.getInt(0);
                        time = query.getLong(1);
                    }
                } finally {
                    query.close();
                }
                ContentValues values = new ContentValues();
                values.put("id", localId);
                values.put("price", localPrice);
                values.put("create_at", time);
                values.put("cache_timeout", cacheTimeOut);
                // The local ad is stored held (bid 0) and at exactly localPrice. The strict price
                // > ? filter below excludes it either way.
                values.put("bid", 0);
                values.put("error_count", errorCount);
                values.put("type", type);
                values.put("original", localOriginal);
                // CONFLICT_REPLACE overwrites whatever row conflicts on a unique or primary key
                // instead of failing.
                database.insertWithOnConflict("ad_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);

                // 每种类型只保留最新的 5 条
                database.execSQL("DELETE FROM ad_cache WHERE id NOT IN (   SELECT id FROM ad_cache   WHERE type = ?   ORDER BY create_at DESC   LIMIT 5 ) AND type = ?",
                        new Object[]{type, type});
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        // 读取价格高于本地广告且未过期的 bid = 1 的广告条目，按价格从高到低
        Pair<String, String> ad = null;
        if (database != null) {
            try {
                long currentTime = System.currentTimeMillis();
                String[] args = new String[3];
                args[0] = String.valueOf(type);
                args[1] = String.valueOf(localPrice);
                args[2] = String.valueOf(currentTime);
                // The ORDER BY is appended to the selection text, so it ends up after the WHERE
                // conditions and sorts the rows by price. Example: with localPrice 50 and rows
                // priced 80 (bid 0), 70 (bid 1) and 40, readBidAd skips 80 and returns 70.
                Cursor query = database.query("ad_cache", null, "type = ? AND price > ? AND create_at > ( ? - cache_timeout ) order by price desc",
                        args, null, null, null);
                try {
                    ad = readBidAd(query);
                } finally {
                    if (query != null) {
                        query.close();
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        if (ad != null) {
            Timber.hiddenInPrint().d(StringBuilderFactory2.newBuilder("获取最优价格成功：").append(ad.first).toString());
        }
        if(ad != null && !TextUtils.isEmpty(ad.second)){
            // When another ad wins, the local row is set servable (bid 1) and the winner is held
            // (bid 0). When the winner is the local id itself, no flags change.
            if(!TextUtils.equals(localId,ad.first)){
                if(database != null){
                    try {
                        ContentValues values = new ContentValues();
                        values.put("bid", 1);
                        database.update("ad_cache", values, "id = ?", new String[]{localId});
                    }catch (Exception e){
                        Timber.e(e);
                    }
                }
                updateAdById(ad.first, 0);
            }
            return ad.second;
        }
        // No servable, unexpired ad of this type priced above localPrice was found.
        return null;
    }

    // 读取未过期的 bid = 1 的 ADCache 广告条目，按价格从高到低取第一条
    // 返回旨则 Key 对应 ID Value 对应 Original
    public final Pair<String, String> loadFallbackAd(int type) {
        if (database == null) {
            return null;
        }
        Pair<String, String> ad = null;
        try {
            long currentTime = System.currentTimeMillis();
            String[] args = new String[2];
            args[0] = String.valueOf(type);
            args[1] = String.valueOf(currentTime);
            // Unlike the bid lookup in getCacheAD, this applies no price floor. Rows are filtered
            // only by type and by create_at > now - cache_timeout, and the highest price is
            // checked first.
            Cursor query = database.query("ad_cache", null, "type = ? AND create_at  > ( ? - cache_timeout ) order by price desc",
                    args, null, null, null);
            try {
                ad = readBidAd(query);
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        if (ad != null) {
            Timber.hiddenInPrint().d(StringBuilderFactory2.newBuilder("获取保底缓存成功：").append(ad.first).toString());
        }
        return ad;
    }

    //查询
    public final Pair<String, String> readBidAd(Cursor cursor) {
        try {
            // Walks rows in query order and returns the first with bid 1 as (id, original). Rows
            // with bid 0 are skipped. Returns null when none match or reading fails.
            while (cursor.moveToNext()) {
                int col = cursor.getColumnIndexOrThrow("bid");
                if (cursor.getInt(col) == 1) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    String stringOriginal = cursor.getString(cursor.getColumnIndexOrThrow("original"));
                    return new Pair<>(id,stringOriginal);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Stores a tracking payload Base64-encoded, with its creation time ct and upload state us. If
     * the database is unset or the insert fails and reportState is 0, the raw json is passed
     * straight to TrackUploader.
     */
    @Override
    public void cacheTrack(String kid, String json, int reportState) {
        if(TextUtils.isEmpty(json)){
            return;
        }
        try {
            if (database == null) {
                if (reportState == 0) {
                    TrackUploader.SingletonHolder.instance.uploadTrack("", json);
                }
                return;
            }
            long time = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("kid", kid);
            String temp = "";
            try {
                if (!TextUtils.isEmpty(json)) {
                    // getBytes uses the platform default charset. Base64.DEFAULT may insert line
                    // breaks, and selectAllTrack decodes with the same flag.
                    temp = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
                }
            } catch (Throwable ignore) {}
            values.put("j", temp);
            values.put("ct", time);
            values.put("us", reportState);
            // insertOrThrow throws on failure instead of returning -1, so the catch below can fall
            // back to uploading.
            database.insertOrThrow("ad_track", null, values);
        } catch (Throwable t) {
            if (reportState == 0) {
                TrackUploader.SingletonHolder.instance.uploadTrack("", json);
            }
            Timber.e(t);
        }
    }

    @Override
    public void updateTrack(String id, int reportState) {
        if(TextUtils.isEmpty(id)){
            return;
        }
        try {
            if (database != null) {
                ContentValues values = new ContentValues();
                values.put("us", reportState);
                // Updates every row sharing this kid, not just one.
                database.update("ad_track", values, "kid = ?", new String[]{id + ""});
            }
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    @Override
    public void updateTrack(List<String>  ids, int reportState){
        try {
            if (ids.isEmpty()) {
                return;
            }
            if (database != null) {
                Object[] temp = new Object[ids.size()];
                String[] marks = new String[ids.size()];
                // One placeholder per id. Three ids give "kid IN (?, ?, ?)". An empty id leaves
                // its slot null, and kid IN (NULL) matches nothing.
                for (int i = 0; i < ids.size(); i++) {
                    marks[i] = "?";
                    if (!TextUtils.isEmpty(ids.get(i))) {
                        temp[i] = ids.get(i);
                    }
                }
                // reportState is an int, so concatenating it into the SQL text only ever adds
                // digits.
                String sql = "UPDATE  ad_track" +
                        " SET us = " +
                        reportState + " WHERE kid IN " +
                        "(" +
                        TextUtils.join(", ", marks) +
                        ")";
                database.execSQL(sql, temp);
            }
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    @Override
    public void deleteTrack(String id) {
        if(TextUtils.isEmpty(id)){
            return;
        }
        if (database == null) {
            return;
        }
        try {
            database.delete("ad_track", "kid = ?", new String[]{id});
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    @Override
    public void deleteTrack(List<String> ids) {
        try {
            if (ids.isEmpty()) {
                return;
            }
            if (database != null) {
                Object[] temp = new Object[ids.size()];
                String[] marks = new String[ids.size()];
                for (int i = 0; i < ids.size(); i++) {
                    marks[i] = "?";
                    if (!TextUtils.isEmpty(ids.get(i))) {
                        temp[i] = ids.get(i);
                    }
                }
                // Same placeholder scheme as the batch updateTrack: empty ids bind null and match
                // no row.
                String sql = "DELETE FROM ad_track WHERE kid IN (" + TextUtils.join(", ", marks) + ")";
                database.execSQL(sql, temp);
            }
        } catch (Throwable t) {
            Timber.e(t);
        }
    }


    /**
     * Claims up to 10 rows with us = 0, setting each to us = 1 as it is read, so the next call
     * moves on to the following batch. Always returns a list, empty when nothing is pending or the
     * database is unset.
     */
    @Override
    public List<TrackBean> selectAllTrack() {
        List<TrackBean> tracks = new ArrayList<>();
        if (database != null) {
            try {
                Cursor cursor = database.rawQuery("SELECT kid,  j FROM ad_track WHERE us = 0 LIMIT 10", null);
                try {
                    if (cursor == null || !cursor.moveToFirst()) {
                        return tracks;
                    }
                    do {
                        String id = cursor.getString(0);
                        String json = cursor.getString(1);
                        // The row is marked claimed before its payload is decoded, so a payload
                        // that fails to decode is still claimed and comes back as an empty json
                        // string.
                        updateTrack(id, 1);
                        TrackBean trackBean = new TrackBean();
                        trackBean.setKid(id);
                        String temp = "";
                        try {
                            if (!TextUtils.isEmpty(json)) {
                                temp = new String(Base64.decode(json.getBytes(), Base64.DEFAULT));
                            }
                        } catch (Throwable ignore) {}
                        trackBean.setJson(temp);
                        tracks.add(trackBean);
                    }while (cursor.moveToNext());
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return tracks;
    }


    /**
     * Closes the connection but keeps both fields set, so a later init returns early and does not
     * reopen it.
     */
    @Override
    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
