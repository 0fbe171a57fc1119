/* Stand-in for the Pangle (CSJ) plugin value set (com.bykv.vk, not served by any registry): typed reads
 * of parameters by integer key. */
package com.bykv.vk.openvk.api.proto;

public interface PluginValueSet {
    boolean booleanValue(int key);

    int intValue(int key);

    String stringValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
