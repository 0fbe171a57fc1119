package com.oblatix.ads.helper;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the Stars widgets' custom attributes by name (the SDK reads its resources by name). It
 * returns their ids sorted, as obtainStyledAttributes needs, and remembers each name's index in
 * that array for the TypedArray getters.
 */
public class ResourceResolver {
    private final Map<String, Integer> indexes = new HashMap<>();

    public static class Holder {
        public static final ResourceResolver INSTANCE = new ResourceResolver();
    }

    public synchronized int[] resolveAttrs(Context context, List<String> names) {
        long[] keyed = new long[names.size()];
        for (int i = 0; i < names.size(); i++) {
            int id = context.getResources().getIdentifier(names.get(i), "attr", context.getPackageName());
            // The id sorts the entries; the low bits keep which name it came from.
            keyed[i] = ((long) id << 16) | i;
        }
        Arrays.sort(keyed);
        indexes.clear();
        int[] ids = new int[keyed.length];
        for (int i = 0; i < keyed.length; i++) {
            ids[i] = (int) (keyed[i] >> 16);
            indexes.put(names.get((int) (keyed[i] & 0xFFFF)), i);
        }
        return ids;
    }

    /** The index of a name in the array the last resolveAttrs call returned, or -1. */
    public synchronized int resolveAttrId(String name) {
        Integer index = indexes.get(name);
        return index == null ? -1 : index;
    }
}
