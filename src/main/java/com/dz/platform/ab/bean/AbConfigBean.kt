package com.dz.platform.ab.bean

import com.dz.platform.ab.inter.AbConfigListener
import java.util.concurrent.ConcurrentHashMap

/**
 * One AB configuration set: its configs by key (each a map of values), the value names that
 * carry a config's poll interval (seconds) and its refresh-on-hot-start flag, the tag its rows
 * are stored under, the keys it asks the server for and the listener that fetches them.
 */
class AbConfigBean(
    var tag: String = "default",
    val pollTimeKey: String = "pollTime",
    val hotStartKey: String = "hotStart",
    val configMap: ConcurrentHashMap<String, ConcurrentHashMap<String, Any>> = ConcurrentHashMap(),
    var listener: AbConfigListener? = null,
    var keys: List<String> = emptyList(),
) {
    override fun toString(): String = "AbConfigBean(tag=$tag, keys=$keys, configs=${configMap.keys})"
}
