/*
 * Video playback callbacks. Each has an empty default, so implementers override only the events
 * they need.
 */
package com.oblatix.adsdk.biz

import androidx.annotation.Keep

@Keep
interface OblatixAdMediaListener {
    /**
     * 视频开始播放
     */
    fun onVideoStart() {

    }

    /**
     * 视频播放完成后的回调
     */
    fun onVideoComplete() {

    }

    /**
     * 视频播放失败的回调
     */
    fun onVideoError(adError: OblatixAdError) {

    }
}
