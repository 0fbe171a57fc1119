package com.lanvivio.base.data.showparam

/**
 * 开屏展示参数：showTimeout 为冷开屏最长展示时长（毫秒），0 取默认 20 秒。
 */
class SplashShowParam {
    var showTimeout: Long = 0
}
