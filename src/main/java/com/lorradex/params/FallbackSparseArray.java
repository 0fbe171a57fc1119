/*
 * SparseArray that reads its own entries first and then the fallback array given at construction.
 * Writes are not overridden, so they land only in its own entries.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.lorradex.annotation.ApiLevels;

/**
 * SparseArray that looks up keys missing from itself in a second array.
 */
@ApiLevels(values = {0, 1, 671, 24})
public class FallbackSparseArray<E> extends SparseArray<E> {

    public final SparseArray<Object> fallback;

    public FallbackSparseArray(SparseArray<Object> fallbackValues) {
        fallback = fallbackValues;
    }

    @Override
    public boolean contains(int key) {
        // indexOfKey finds the key in the fallback even when it maps to null, so such a key still
        // counts as contained.
        return super.contains(key) || (fallback != null && fallback.indexOfKey(key) >= 0);
    }

    @Override
    public E get(int key, E defaultValue) {
        // The null default makes a missing key and a stored null both fall through to the
        // fallback. The caller's default applies only when neither side holds a non-null value.
        E value = super.get(key, null);
        if (value == null && fallback != null) {
            Object fallbackValue = fallback.get(key, null);
            if (fallbackValue != null) {
                value = (E) fallbackValue;
            }
        }
        return value == null ? defaultValue : value;
    }

    public SparseArray<Object> getFallback() {
        return fallback;
    }
}
