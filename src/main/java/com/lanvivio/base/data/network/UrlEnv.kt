package com.lanvivio.base.data.network

/**
 * 聚合服务的环境分组
 */
enum class UrlEnv {
    DEV,
    PRE,
    PROD,
}
