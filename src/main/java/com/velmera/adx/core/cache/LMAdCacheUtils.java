/*
 * Caches ad responses per ad unit in a local SQLite store and picks the best one that is still
 * alive. One shared instance obtains the database helper lazily. Callers can read the rows for an
 * ad unit, delete one row by id, or call cacheAdAndGetValid. That method stores the new ad,
 * reloads every row for its unit, deletes the expired ones and returns the highest bidder.
 */
package com.velmera.adx.core.cache;

import com.velmera.adx.core.db.LMAdCacheDbHelper;
import com.velmera.adx.model.CacheAdModel;
import com.velmera.adx.sdk.ContextHolder;
import com.velmera.adx.util.LogUtils;
import com.velmera.adx.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LMAdCacheUtils {
    public static final LMAdCacheUtils instance = new LMAdCacheUtils();

    /**
     * volatile lets a thread that skips the lock in getDbHelper see a fully published reference.
     */
    private volatile LMAdCacheDbHelper dbHelper;

    private LMAdCacheUtils() {

    }

    private LMAdCacheDbHelper getDbHelper() {
        // 双重检查锁定实例
        if (this.dbHelper == null) {
            synchronized (this) {
                if (this.dbHelper == null) {
                    this.dbHelper = LMAdCacheDbHelper.getInstance(ContextHolder.getGlobalAppContext());
                }
            }
        }
        return this.dbHelper;
    }

    /**
     * 获取本地cache
     *
     * @param adUnitId 广告位
     */
    public List<CacheAdModel> getLocalCache(
            String adUnitId
    ) {
        // Returns null only when an exception escapes, for example while obtaining the helper;
        // query itself returns an empty list on its own errors.
        try {
            LMAdCacheDbHelper dbHelper = getDbHelper();
            return dbHelper.query(adUnitId);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 缓存广告, 删除过期的缓存, 并返回出价最高的有效广告
     *
     * @param adModel 需要缓存的广告
     */
    public CacheAdModel cacheAdAndGetValid(
            CacheAdModel adModel,
            long adxServerTime
    ) {
        LMAdCacheDbHelper dbHelper = getDbHelper();

        // An ad with an empty body is not stored, but expired rows for its unit are still pruned
        // and the best cached ad is still returned.
        if (!StringUtils.isEmpty(adModel.getAdBody())) {
            dbHelper.insert(adModel);
        }

        List<CacheAdModel> adModelList = dbHelper.query(adModel.getAdUnitId());

        List<Long> inValidCache = new ArrayList<>();
        long maxPrice = Long.MIN_VALUE;
        CacheAdModel maxPriceCache = null;
        Iterator<CacheAdModel> iterator = adModelList.iterator();
        for (; iterator.hasNext(); ) {
            CacheAdModel cache = iterator.next();
            // A row expires when its age exceeds keepLiveTime: server time 10000, stored at 4000
            // and keepLiveTime 5000 give an age of 6000 > 5000, so it is deleted; an age of
            // exactly 5000 stays valid.
            boolean isInvalid = (adxServerTime - cache.getCurrentAdTime()) > cache.getKeepLiveTime();
            if (isInvalid) {
                inValidCache.add(cache.getCacheId());
                iterator.remove();
            } else {
                // The strict comparison keeps the first row found among equal prices; null is
                // returned when no row is valid.
                if (cache.getPrice() > maxPrice) {
                    maxPrice = cache.getPrice();
                    maxPriceCache = cache;
                }
            }
        }
        dbHelper.delete(inValidCache);

        // 出价最高的有效广告
        return maxPriceCache;
    }

    public void deleteCacheAd(long id) {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        getDbHelper().delete(ids);
    }
}
