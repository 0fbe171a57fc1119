package com.lanvivio.limo

import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.common.util.DzLog
import com.velmera.media.nativeAd.VelmeraVideoListener
import com.velmera.media.VelmeraAdapterError

/**
 * 领摩信息流视频的播放回调，转给素材的视频监听与业务的交互监听
 */
class LiMoVideoListener(private val ad: LimoFeedSky.LiMoDzFeedSky, private val sky: LimoFeedSky) : VelmeraVideoListener {
    override fun onVideoStart() {
        val duration = ad.nativeAd.videoDuration
        ad.videoListenerList.forEach {
            it.onVideoStart(duration)
            it.onVideoPlayStateChange(DZFeedSky.PlaySate.PLAYING)
        }
        ad.dzFeedInteractionListener?.onVideoStart(duration)
    }

    override fun onVideoPause() {
        ad.videoListenerList.forEach { it.onVideoPlayStateChange(DZFeedSky.PlaySate.PAUSE) }
        ad.dzFeedInteractionListener?.onVideoPlayStateChange(DZFeedSky.PlaySate.PAUSE)
    }

    override fun onVideoResume() {
        ad.videoListenerList.forEach { it.onVideoPlayStateChange(DZFeedSky.PlaySate.PLAYING) }
        ad.dzFeedInteractionListener?.onVideoPlayStateChange(DZFeedSky.PlaySate.PLAYING)
    }

    override fun onVideoComplete() {
        ad.videoListenerList.forEach {
            it.onVideoComplete()
            it.onVideoPlayStateChange(DZFeedSky.PlaySate.COMPLETE)
        }
        ad.dzFeedInteractionListener?.onVideoComplete()
    }

    override fun onVideoError(error: VelmeraAdapterError?) {
        DzLog.e(sky.tag, "onVideoError $error")
        ad.videoListenerList.forEach {
            it.onVideoError(error.toString())
            it.onVideoPlayStateChange(DZFeedSky.PlaySate.STOP)
        }
        ad.dzFeedInteractionListener?.onVideoError(ad.tag + error)
    }
}
