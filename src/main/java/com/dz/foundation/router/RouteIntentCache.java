package com.dz.foundation.router;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the RouteIntents of started pages by id, so that the page reads back the very object
 * its caller built (only the id travels in the Android Intent).
 */
public class RouteIntentCache {
    private static final RouteIntentCache INSTANCE = new RouteIntentCache();

    private final Map<String, RouteIntent> intents = new ConcurrentHashMap<>();

    public static RouteIntentCache getInstance() {
        return INSTANCE;
    }

    public String put(RouteIntent intent) {
        String id = UUID.randomUUID().toString();
        intents.put(id, intent);
        return id;
    }

    public RouteIntent get(String id) {
        return id == null ? null : intents.get(id);
    }

    public void remove(String id) {
        if (id != null) {
            intents.remove(id);
        }
    }
}
