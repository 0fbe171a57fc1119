package com.lanvivio.base.data

/**
 * 广告从展示到关闭的时间点
 */
class ShowCloseMonitorInfo {
    var showTimeMs: Long = 0
    var closeTimeMs: Long = 0
}
