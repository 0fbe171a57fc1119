package com.dz.platform.ab.inter

import com.dz.platform.ab.bean.AbConfigBean
import java.util.concurrent.ConcurrentHashMap

/**
 * The app side of the AB configuration: it fetches configs from the server and hears of changes
 * and errors.
 */
interface AbConfigListener {
    fun fetchConfigs(config: AbConfigBean, keys: List<String>, callback: AbFetchCallback)

    fun onConfigChanged(key: String, map: ConcurrentHashMap<String, Any>) {}

    fun onError(message: String, config: AbConfigBean, e: Throwable) {}
}
