/*
 * Callbacks a video ad resource uses to report loading (success with width and height, or failure)
 * and playback start, error and end.
 */
package com.oblatix.adsdk.res

import androidx.annotation.Keep

/**
 * 回调接口
 */
@Keep
interface AdVideoLoadListener {
    /**
     * 视频加载成功
     */
    fun onVideoLoadSuccess(player: AdResourceDisplay, width: Int, height: Int)

    /**
     * Reports a load failure with an error code and message; unlike the success callback, it
     * passes no player.
     */
    fun onVideoLoadFail(errorCode: Int, errorMsg: String)

    /**
     * 视频播放开始
     */
    fun onAdVideoPlayStart(player: AdResourceDisplay)

    /**
     * 视频播放错误
     */
    fun onAdVideoPlayFail(errorCode: Int, errorMsg: String)

    /**
     * 视频播放结束
     */
    fun onAdVideoPlayEnd(player: AdResourceDisplay)
}
