/*
 * Fluent builder that stores type, name, an enabled flag and an extras array under fixed negative
 * keys in a new SparseArray. ParamsReader reads them back by the same keys.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.lorradex.annotation.ApiLevels;

@ApiLevels(values = {0, 1, 671, 54})
public class ParamsBuilder {

    public final SparseArray<Object> values = new SparseArray<>();

    private ParamsBuilder() {
    }

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    public SparseArray<Object> getValues() {
        return values;
    }

    public ParamsBuilder setType(int type) {
        values.put(-999900, type);
        return this;
    }

    public ParamsBuilder setName(String name) {
        values.put(-999901, name);
        return this;
    }

    public ParamsBuilder setEnabled(boolean enabled) {
        values.put(-999903, enabled);
        return this;
    }

    public ParamsBuilder setExtras(SparseArray<Object> extras) {
        // The array reference itself is stored, so later changes to extras show up in the built
        // values.
        values.put(-999902, extras);
        return this;
    }
}
