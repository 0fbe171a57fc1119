package com.lanvivio.base.data.loadparam

/**
 * 信息流请求的是 draw 广告还是普通信息流
 */
enum class DrawOrFeed {
    DRAW,
    FEED,
}
