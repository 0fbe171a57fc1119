package com.lanvivio.base.data.constant

/**
 * 广告的交互类型，value 为上报给服务端的值。
 */
enum class InteractionType(val value: Int) {
    UNKNOW(0),
    OPEN_H5_IN_APP(1),
    DOWNLOAD_APP(2),
    DEEP_LINK(3),
    OPEN_H5_IN_BROWSER(4),
}
