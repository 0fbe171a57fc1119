/*
 * Playback and lifecycle contract for a view that shows an ad resource from a local file, with
 * play control, muting, size and timing queries.
 */
package com.oblatix.adsdk.res

import android.view.View
import androidx.annotation.Keep
import java.io.File

/**
 * 用于显示广告资源的公开接口
 */
@Keep
interface AdResourceDisplay {
    //是否可以把声音关了
    fun changeVolume(): Boolean

    //获取视频总时长
    fun getDuration(): Int

    //获取视频当前播放的时间
    fun getCurrentPosition(): Int

    fun release()
    /**
     * 开始播放视频
     */
    fun play()

    /**
     * 暂停播放视频
     */
    fun pause()

    /**
     * playWhenReady defaults to true, so a plain show(file) call requests playback right away.
     */
    fun show(file: File, playWhenReady: Boolean = true)
    fun setVideoMute(isMute: Boolean)
    //获取当前Display显示的视图
    fun getVideoView(): View
    //获取资源宽、高
    fun getVideoHeight(): Int
    fun getVideoWidth(): Int

    //获取视频总长度
    fun getVideoTotalTime(): Int

    //宿主生命周期回调，默认空实现
    fun hostStart() {}

    fun hostResume() {}

    fun hostPause() {}

    fun hostStop() {}

    fun hostDestroy() {}

}
