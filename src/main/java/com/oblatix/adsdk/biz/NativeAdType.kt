/*
 * Kinds of native ad. @Keep stops code shrinking from removing or renaming the constants.
 */
package com.oblatix.adsdk.biz

import androidx.annotation.Keep

@Keep
enum class NativeAdType {
    // 未知广告
    NATIVE_UNKNOWN_AD,
    // Banner广告
    NATIVE_BANNER_AD,
    // 模版信息流广告
    EXPRESS_FEED_AD,
    // 模版多图广告
    EXPRESS_DRAW_FEED_AD,
    // 自渲染信息流广告
    NATIVE_FEED_AD,
}
