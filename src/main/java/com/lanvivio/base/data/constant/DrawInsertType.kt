package com.lanvivio.base.data.constant

/**
 * draw 广告的插入方式，value 随请求上送（instty）。
 */
enum class DrawInsertType(val value: Int) {
    NONE(0),
    NORMAL(1),
    STRONG(2),
}
