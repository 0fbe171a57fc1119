/*
 * Static string map filled once when the class loads, whose lookup returns the decoded stored
 * value for a key.
 */
package com.oblatix;

import java.util.HashMap;

public abstract class LookupTable {
    public static final HashMap table;

    static {
        // Each put replaces the earlier value for an equal key, so a repeated key keeps only its
        // last value.
        HashMap hashMap = new HashMap();
        table = hashMap;
        hashMap.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
    }

    public static String lookup(String key) {
        // A key not in the map makes get return null, and that null is passed to decode as it is.
        return AdCrypto.decode((String) table.get(key));
    }
}
