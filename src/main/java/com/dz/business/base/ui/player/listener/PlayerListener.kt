package com.dz.business.base.ui.player.listener

/** What a feed's player tells its page: play states by position and video id, errors, progress, buffering, speed. */
interface PlayerListener {
    fun onStart(position: Int, vid: String?)
    fun onPause(position: Int, vid: String?)
    fun onStop(position: Int, vid: String?)
    fun onRelease(position: Int, vid: String?)
    fun onRetry(position: Int, vid: String?)
    fun onError(errortype: Int, errorMsg: String, vid: String?, videoType: Int, url: String?)
    fun onComplete(position: Int, vid: String?)
    fun onProgress(progress: Float, totalProgress: Int, vid: String?)
    fun onInfo(what: Int, vid: String?, position: Long, extra: Int, extInfoJson: String?, prohibitPlay: (Boolean) -> Unit)
    fun onBufferUpdate(buffered: Int, videoType: Int, vid: String?)
    fun onSpeedChanged(speed: Float, lastSpeed: Float, playerPosition: Int, vid: String?)
}
