/*
 * Fluent builder that writes keyed values into a SparseArray, either a new one or one supplied by
 * the caller, and returns itself after each write so calls can chain.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.version.VersionInfo;

@ApiLevels(values = {0, 1, 671, 49})
public class ArgsBuilder {

    public final SparseArray<Object> values;

    private ArgsBuilder() {
        values = new SparseArray<>();
    }

    public static ArgsBuilder create() {
        return new ArgsBuilder();
    }

    public SparseArray<Object> getValues() {
        return values;
    }

    // A null argument becomes an empty array, so this path never hands null to the constructor.
    public static ArgsBuilder wrap(SparseArray<Object> wrappedValues) {
        return new ArgsBuilder(wrappedValues == null ? new SparseArray<>() : wrappedValues);
    }

    public ArgsBuilder(SparseArray<Object> fallbackValues) {
        // Below version 6803 writes go into a new FallbackSparseArray whose reads fall through to
        // the given array; from 6803 on, the given array itself is written.
        values = VersionInfo.getInstance().getVersion() < 6803
                ? new FallbackSparseArray<>(fallbackValues)
                : fallbackValues;
    }

    public ArgsBuilder setIndex(int eventType) {
        // The event type goes under a fixed negative key, and setClass uses the key two above it.
        values.put(-99999987, eventType);
        return this;
    }

    public ArgsBuilder setClass(Class<?> cls) {
        values.put(-99999985, cls);
        return this;
    }

    public ArgsBuilder put(int key, Object value) {
        values.put(key, value);
        return this;
    }
}
