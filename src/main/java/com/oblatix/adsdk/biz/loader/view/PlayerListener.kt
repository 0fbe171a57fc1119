/*
 * Callbacks for video player readiness, start, end, and playback or load errors.
 */
package com.oblatix.adsdk.biz.loader.view

interface PlayerListener {
    fun onPlayerReady()
    fun onPlayerStart()
    fun onPlayerError(code: Int, msg: String?)
    fun onPlayerEnded()
    fun onLoadError(code: Int, msg: String?)
}
