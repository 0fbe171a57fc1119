/*
 * Handles four message codes against one shared AdCacheManager, and does nothing while its config
 * is null or its mode is -1. Code 1 runs a polling step: mode 0 only re-queues itself, mode 1
 * reloads one record, and mode 2 loads a comma-separated id list either at once or one id at a
 * time. Codes 2 and 3 add a slot's record to cacheMap or take it out, and code 4 walks pendingIds
 * with a delay between ids. Each branch persists the changed map through AdStorage, and every
 * return is paired with preRunMethod/sufRunMethod.
 */
package com.norvabex.sspsdk.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.norvabex.sspsdk.QyCustomMade;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

/** 缓存消息，处理轮询等操作。 */
@NBSInstrumented
public final class AdCacheHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    public final AdCacheManager cache;

    public AdCacheHandler(AdCacheManager adCache, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.cache = adCache;
    }

    @Override
    public final void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Checked before reading message.what, so a missing config or mode -1 turns every code,
        // including queued polls, into a no-op.
        if (cache.config == null || cache.config.mode == -1) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        AdCacheManager adCache;
        int what = message.what;
        if (what == 1) {
            adCache = AdCacheManager.getInstance();
            QyCustomMade customMade = SdkConfigHolder.customMade;
            // When customMade exists and alist() is true, the configured mode is ignored and the
            // single-record path (mode 1) is used.
            int mode = customMade != null && customMade.alist() ? 1 : adCache.config.mode;
            // Mode 0 keeps the poll alive without loading anything and without touching lastTime.
            // Other modes do not re-queue code 1 here.
            if (mode == 0) {
                // 事件轮询
                adCache.handler.sendEmptyMessageDelayed(1, adCache.config.intervalMs);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            long now = System.currentTimeMillis();
            // Throttle: with lastTime 10000, minElapsedMs 5000 and now 12000, the gap is 2000 <
            // 5000, so this poll is dropped.
            if (now - adCache.lastTime < adCache.config.minElapsedMs) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            if (mode == 1) {
                // Mode 1 loads only the record stored under config.key.
                adCache.saveRecord(AdStorage.loadRecord(AppContextHolder.context, adCache.config.key));
            } else if (mode == 2 && !TextUtils.isEmpty(adCache.config.idList)) {
                // 串行加载广告 id
                if (adCache.config.batchDelayMs == 0) {
                    // A batchDelayMs of 0 loads every id in a single call instead of stepping
                    // through them.
                    adCache.saveRecord(AdStorage.loadRecords(AppContextHolder.context, adCache.config.idList));
                } else {
                    // For example, "a,b,c" gives three ids, which code 4 handles one per
                    // batchDelayMs, starting from index 0.
                    adCache.pendingIds = adCache.config.idList.split(",");
                    adCache.pendingIndex = 0;
                    adCache.handler.sendEmptyMessageDelayed(4, adCache.config.batchDelayMs);
                    // Recording 0 as lastTime means the next code-1 poll is never throttled,
                    // because now - 0 is always large.
                    now = 0;
                }
            }
            adCache.lastTime = now;
            // The poll time is also persisted as a decimal string, "0" after a stepped batch.
            LocalStorage.getInstance(AppContextHolder.context).putString("iad_dev", "dsts", now + "");
        } else if (what == 2) {
            String slotId = (String) message.obj;
            // The record is only loaded while the cache is active and the slot is not yet cached,
            // so repeated messages for one slot do no extra work.
            if (cache.active.get() && !cache.cacheMap.containsKey(slotId)) {
                AdRecord record = AdStorage.loadRecord(AppContextHolder.context, slotId);
                if (record != null) {
                    cache.cacheMap.put(slotId, record);
                    // An update with no delete map is followed by a full save of the map.
                    AdStorage.updateRecords(cache.cacheMap, null);
                    AdStorage.saveRecords(cache.cacheMap);
                }
            }
        } else if (what == 3) {
            String slotId = (String) message.obj;
            if (cache.active.get()) {
                AdRecord record = cache.cacheMap.remove(slotId);
                if (record != null) {
                    // The removed record is marked with status "1" and the current time in
                    // milliseconds as a string, then passed as the second map, keyed by its own
                    // id.
                    record.status = "1";
                    record.time = System.currentTimeMillis() + "";
                    Map<String, AdRecord> map = new HashMap<>();
                    map.put(record.id, record);
                    AdStorage.updateRecords(cache.cacheMap, map);
                    AdStorage.saveRecords(cache.cacheMap);
                }
            }
        } else if (what == 4) {
            adCache = cache;
            // Once pendingIndex reaches the array length, no further code 4 is posted, which ends
            // the chain.
            if (adCache.pendingIds != null && adCache.pendingIndex < adCache.pendingIds.length) {
                String id = adCache.pendingIds[adCache.pendingIndex++];
                AdRecord record = AdStorage.loadRecord(AppContextHolder.context, id);
                Map<String, AdRecord> replaceMap = null;
                Map<String, AdRecord> deleteMap = null;
                // If the id loads, it replaces the cached entry. If it fails to load but was
                // cached, it is removed and passed for deletion. If neither holds, both maps stay
                // null.
                if (record != null) {
                    adCache.cacheMap.put(id, record);
                    replaceMap = new HashMap<>();
                    replaceMap.put(id, record);
                } else if (adCache.cacheMap.containsKey(id)) {
                    deleteMap = new HashMap<>();
                    deleteMap.put(id, adCache.cacheMap.remove(id));
                }
                AdStorage.updateRecords(replaceMap, deleteMap);
                AdStorage.saveRecords(adCache.cacheMap);
                // Re-queues the next step. The guard above stops the chain after the last id.
                adCache.handler.sendEmptyMessageDelayed(4, adCache.config.batchDelayMs);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
