/*
 * Lists the fixed banner sizes a param can carry; OblatixAdParam.Builder uses BANNER_320x100
 * unless bannerSize() is called.
 */
package com.oblatix.adsdk.biz.param

import androidx.annotation.Keep

@Keep
enum class BannerSize {
    /**
     * 尺寸（320*50）
     */
    BANNER_320x50,
    /**
     * 尺寸（320*100）
     */
    BANNER_320x100,
    /**
     * 尺寸（300*250）
     */
    BANNER_300x250,
    /**
     * 尺寸（468*60）
     */
    BANNER_468x60,
    /**
     * 尺寸（728*90）
     */
    BANNER_728x90
}
