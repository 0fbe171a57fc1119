/*
 * Ways an ad view can be laid out; OblatixAdParam.Builder gives every built param NORMAL.
 */
package com.oblatix.adsdk.biz.param

import androidx.annotation.Keep

@Keep
enum class DisplayType {
    /**
     * 正常展示
     */
    NORMAL,
    /**
     * 铺满父布局
     */
    FIT_PARENT,
    /**
     * 以父布局宽度为主，保持比例缩放
     */
    SCALE_WITH_PARENT_WIDTH,
    /**
     * 按内容大小居中展示
     */
    WRAP_CONTENT_CENTER
}
