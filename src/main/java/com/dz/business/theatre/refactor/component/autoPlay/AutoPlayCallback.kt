package com.dz.business.theatre.refactor.component.autoPlay

/**
 * Every method defaults to a no-op.
 */
interface AutoPlayCallback {
    fun onPlayStateChanged(state: Int) {}

    /**
     * 视频视频资源加载完成(play生命周期)
     */
    fun onPrepared(videoWidth: Int) {}

    /**
     * 画面渲染生命周期(play生命周期)
     */
    fun onRenderingStart() {}

    /**
     * 视频是否完全播完一次了
     */
    fun onCompletion() {}

    /**
     * 播放失败
     */
    fun onError(what: Int, errorMsg: String, extra: String?) {}

    /**
     * seek 操作完成
     */
    fun onSeekComplete() {}

    /**
     * 播放超时
     */
    fun onBufferTimeout() {}

    /**
     * 加载视频-开始
     */
    fun onLoadingBegin() {}

    /**
     * 加载视频-结束
     */
    fun onLoadingEnd(){}

    /**
     * finsh is true once progress has reached the book's coverVideoDuration.
     */
    fun onProgress(what: Int, errorMsg: String?, progress: Long, finsh: Boolean) {

    }
}
