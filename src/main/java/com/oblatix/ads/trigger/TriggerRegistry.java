/*
 * Process-wide arbiter for trigger elements. register files an id under the context's string form
 * and keeps each list sorted ascending by priority number. tryTrigger lets an id fire only if no
 * entry has a smaller number, it has the fewest triggers at its priority, and the per-level and
 * global cool-downs have passed. Counts are kept per context, but both cool-downs are shared by
 * all contexts.
 */
package com.oblatix.ads.trigger;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TriggerRegistry {

    public static class RegistryEntry {
        public String id;
        public int priority;
        /**
         * Number of successful tryTrigger calls for this entry; it drives the least-count
         * rotation.
         */
        public int count;

        public RegistryEntry(String id, int priority) {
            this.id = id;
            this.priority = priority;
        }
    }

    public static class RegistryHolder {
        public static final TriggerRegistry instance = new TriggerRegistry();
    }

    public final ConcurrentHashMap<String, CopyOnWriteArrayList<RegistryEntry>> listenersByContext
            = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<Integer, Long> lastTimeByLevel
            = new ConcurrentHashMap<>();

    public long lastTriggerTime = 0;

    public synchronized void register(Context context, String id, int priority) {
        if (context == null) {
            return;
        }

        String ctxId = context.toString();

        listenersByContext.putIfAbsent(ctxId, new CopyOnWriteArrayList<RegistryEntry>());

        CopyOnWriteArrayList<RegistryEntry> listeners = listenersByContext.get(ctxId);
        if (listeners == null) {
            return;
        }
        // Ids are unique per context, so a repeat registration keeps the first priority.
        boolean foundCur = false;
        for (RegistryEntry entry : listeners) {
            if (entry.id.equals(id)) {
                foundCur = true;
                break;
            }
        }

        if (foundCur) {
            return;
        }

        listeners.add(new RegistryEntry(id, priority));

        ArrayList<RegistryEntry> actualListeners = new ArrayList<>(listeners);
        // Collections.sort is stable, so equal priorities keep registration order, which decides
        // ties in tryTrigger.
        Collections.sort(actualListeners, (o1, o2) -> Integer.compare(o1.priority, o2.priority));
        listeners.clear();
        listeners.addAll(actualListeners);
    }

    public void unregister(Context context, String id) {
        if (context == null) {
            return;
        }

        String ctxId = context.toString();
        // Only the first match is removed. An emptied list stays in the map, and tryTrigger then
        // allows any id for that context.
        CopyOnWriteArrayList<RegistryEntry> listeners = listenersByContext.get(ctxId);
        if (listeners != null) {
            for (RegistryEntry entry : listeners) {
                if (entry.id.equals(id)) {
                    listeners.remove(entry);
                    return;
                }
            }
        }
    }

    public synchronized boolean tryTrigger(Context context, String id, int priority) {
        // A null context, or a context with no entries, is allowed without recording a time or
        // count.
        if (context == null) {
            return true;
        }

        String ctxId = context.toString();
        List<RegistryEntry> listeners = listenersByContext.get(ctxId);
        if (listeners == null || listeners.isEmpty()) {
            return true;
        }

        if (listeners.get(0).priority < priority) {
            // 存在更高等级的普通元素时，直接不触发这种元素
            return false;
        }

        // Strict less-than picks the earliest entry among equal counts. For example, with A and B
        // at priority 1 and count 0, only A may fire; B then becomes the target but must wait 1000
        // ms from A's trigger.
        int leastCount = Integer.MAX_VALUE;
        RegistryEntry target = null;
        for (RegistryEntry entry : listeners) {
            if (entry.priority == priority) {
                int count = entry.count;
                if (count < leastCount) {
                    leastCount = count;
                    target = entry;
                }
            }
        }

        // An id not registered here, or a priority with no entries, is also refused.
        if (target == null || !target.id.equals(id)) {
            // 每个等级均衡触发
            return false;
        }

        long curTime = System.currentTimeMillis();
        Long lastTime = lastTimeByLevel.get(priority);
        if (null != lastTime && curTime - lastTime < 1000) {
            // 每个等级触发间隔不能过短
            return false;
        }

        if (curTime - lastTriggerTime < 500) {
            // 触发频率的防抖间隔
            return false;
        }

        lastTimeByLevel.put(priority, curTime);
        lastTriggerTime = curTime;
        target.count++;
        return true;
    }
}
