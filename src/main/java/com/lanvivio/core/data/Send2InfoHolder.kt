package com.lanvivio.core.data

/**
 * 竞胜上报（二次请求 req2）的一条记录
 */
class Send2InfoHolder(val url: String, val timeMs: Long = System.currentTimeMillis())
