/*
 * Video playback callbacks with empty default bodies, so implementers override only the events
 * they need.
 */
package com.oblatix.adsdk.biz.loader

import androidx.annotation.Keep

@Keep
interface VideoAdListener {
    fun onVideoStart()    {}
    fun onVideoProgress(duration: Long,currentPosition: Long) {}
    fun onVideoComplete() {}
    fun onVideoSkip() {}
    fun onVideoFailed(errorCode:Int, errorMsg:String)  {}
}
