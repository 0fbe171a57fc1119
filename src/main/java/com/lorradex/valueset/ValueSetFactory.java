package com.lorradex.valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

/**
 * Builds a PluginValueSet, a typed read view over a SparseArray of parameters. Reads of a missing
 * key or of a value of another type give the type's default.
 */
public class ValueSetFactory {

    private final SparseArray<Object> values;

    private ValueSetFactory(SparseArray<Object> values) {
        this.values = values;
    }

    public static ValueSetFactory create() {
        return new ValueSetFactory(new SparseArray<>());
    }

    // A null array gives an empty set.
    public static ValueSetFactory from(SparseArray<Object> values) {
        return new ValueSetFactory(values == null ? new SparseArray<>() : values);
    }

    public PluginValueSet build() {
        return new ArrayValueSet(values);
    }

    private static final class ArrayValueSet implements PluginValueSet {
        private final SparseArray<Object> values;

        ArrayValueSet(SparseArray<Object> values) {
            this.values = values;
        }

        @Override
        public boolean booleanValue(int key) {
            Object value = values.get(key);
            return value instanceof Boolean && (Boolean) value;
        }

        @Override
        public int intValue(int key) {
            Object value = values.get(key);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        @Override
        public String stringValue(int key) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : null;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = values.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }
    }
}
