package com.dz.platform.ab.bean

import java.util.concurrent.ConcurrentHashMap

/**
 * The answer to a config fetch: the server's code (0 or 200 is success) and the configs it sent.
 */
class AbFetchResult(
    val code: Int,
    val data: ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>? = null,
)
