/*
 * Process-wide singleton holding one thread-safe map with untyped keys and values.
 */
package com.oblatix;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyValueCache {
  public final ConcurrentHashMap cache = new ConcurrentHashMap(8);
  public static KeyValueCache instance = new KeyValueCache();
}
