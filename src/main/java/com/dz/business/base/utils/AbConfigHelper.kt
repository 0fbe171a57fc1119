package com.dz.business.base.utils

import com.dz.platform.ab.bean.AbConfigBean
import com.dz.platform.ab.bean.AbFetchResult
import com.dz.platform.ab.inter.AbConfigListener
import com.dz.platform.ab.inter.AbFetchCallback
import com.dz.foundation.base.utils.LogUtil
import java.util.concurrent.ConcurrentHashMap

/** Fetches the AB configs for DzAbConfig from the app's server (the category request of BBaseNetWork). */
class AbConfigHelper : AbConfigListener {

    /** Nothing to prepare: each fetch is one request. */
    fun initialize() {}

    override fun fetchConfigs(config: AbConfigBean, keys: List<String>, callback: AbFetchCallback) {
        val response = HmAbUtil.requestMapConfig(keys.toMutableList())
        if (response == null) {
            callback.onResult(null)
            return
        }
        val configs = ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>()
        response.data?.configMap?.forEach { (key, value) ->
            val entry = ConcurrentHashMap<String, Any>()
            (value as? Map<*, *>)?.forEach { (k, v) -> if (k != null && v != null) entry[k.toString()] = v }
            configs[key] = entry
        }
        callback.onResult(AbFetchResult(response.code, configs))
    }

    override fun onError(message: String, config: AbConfigBean, e: Throwable) {
        LogUtil.logError("DzAbSdkConfig", "$message: ${e.message}")
    }
}
