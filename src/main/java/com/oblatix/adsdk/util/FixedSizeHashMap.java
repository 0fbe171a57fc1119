package com.oblatix.adsdk.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps only its most recently inserted entries (the host-to-IP cache).
 */
public class FixedSizeHashMap<K, V> extends LinkedHashMap<K, V> {

    private static final int DEFAULT_MAX_SIZE = 50;

    private final int maxSize;

    public FixedSizeHashMap() {
        this(DEFAULT_MAX_SIZE);
    }

    public FixedSizeHashMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
