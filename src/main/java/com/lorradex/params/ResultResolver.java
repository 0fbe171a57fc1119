/*
 * Obtains a result from a callback and returns it either as a raw SparseArray or wrapped in a
 * PluginValueSet. Normally the callback receives a request array from ArgsBuilder that holds a
 * fixed index and SparseArray as the expected class. A null callback or a result that is not a
 * SparseArray yields an empty array or value set.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.version.VersionInfo;
import com.lorradex.valueset.ValueSetFactory;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

@ApiLevels(values = {0, 1, 671, 18})
public class ResultResolver {

    public static PluginValueSet resolveValueSet(Function<SparseArray<Object>, Object> callback) {
        if (callback == null) {
            return ValueSetFactory.create().build();
        }

        Object rawResult;
        // A callback that is also a Supplier is asked directly through get, without a request
        // array, but only when the version lies in the supported range.
        if (callback instanceof Supplier && isSupportedVersion(VersionInfo.getInstance().getVersion())) {
            rawResult = ((Supplier<?>) callback).get();
        } else {
            rawResult = callback.apply(ArgsBuilder.create()
                    .setIndex(-99999986)
                    .setClass(SparseArray.class)
                    .getValues());
        }

        return rawResult instanceof SparseArray
                ? ValueSetFactory.from((SparseArray<Object>) rawResult).build()
                : ValueSetFactory.create().build();
    }

    public static SparseArray<Object> resolveValues(Function<SparseArray<Object>, Object> callback) {
        if (callback == null) {
            return new SparseArray<>();
        }

        // Unlike resolveValueSet, this method never checks for Supplier and always passes the
        // request array.
        Object rawResult = callback.apply(ArgsBuilder.create()
                .setIndex(-99999986)
                .setClass(SparseArray.class)
                .getValues());
        return rawResult instanceof SparseArray
                ? (SparseArray<Object>) rawResult
                : new SparseArray<>();
    }

    // The range is half-open: 6803 and 6999 pass, while 6802 and 7000 fail.
    public static boolean isSupportedVersion(int version) {
        return version >= 6803 && version < 7000;
    }
}
