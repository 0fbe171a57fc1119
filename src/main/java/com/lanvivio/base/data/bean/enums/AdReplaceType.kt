package com.lanvivio.base.data.bean.enums

/**
 * 展示的广告是正常竞胜的，还是替换上来的（如缓存替换）。
 */
enum class AdReplaceType {
    NORMAL,
    REPLACE,
}
