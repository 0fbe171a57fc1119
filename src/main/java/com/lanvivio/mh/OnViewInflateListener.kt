/*
 * Forwards the native ad item callbacks from the ad SDK to one MHFeedSky.MHDZFeedAd and its
 * MHFeedSky. Exposure builds the sky's upload bean and reports the show, clicks go to the ad's
 * click callback, and video and download events update the ad's listeners and its downloadState.
 * The three flags hold state for each instance and are only ever set to true, so video start,
 * video complete and download start are each forwarded at most once per listener, even if the SDK
 * repeats the event.
 */
package com.lanvivio.mh

import com.lanvivio.base.data.bean.DownloadState
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.util.AdAppNameHelper
import com.lanvivio.common.util.DzLog
import com.galtedor.adsdk.nativ.NativeAdData

class OnViewInflateListener(val ad: MHFeedSky.MHDZFeedAd, val sky: MHFeedSky) : NativeAdData.NativeAdItemListener {
    var downloadStarted = false
    var isVideoStarted = false
    var isVideoComplete = false

    override fun onADExposed() {
        // The upload bean is rebuilt from the ad's native data on every exposure and replaces
        // whatever the sky held before. The last argument is always an empty string.
        sky.uploadHostBean = AdAppNameHelper.MH.obtainFeed(
            ad.imageUrlList,
            ad.nativeAdData.`package`,
            ad.nativeAdData.appName,
            ad.nativeAdData.title,
            ad.nativeAdData.desc,
            ad.nativeAdData.videoUrl,
            ad.nativeAdData.landPageUrl,
            ad.nativeAdData.downloadUrl,
            ad.nativeAdData.interactType,
            ""
        )
        // The show is reported only after uploadHostBean is set, so anything that reads it during
        // onShow already sees this ad's data.
        ad.dzFeedInteractionListener?.onShow(ad.skyLoader)
    }

    override fun onADClicked() {
        ad.callbackOnClick()
    }

    override fun onADClosed() {
    }

    override fun onVideoPlayError(error: Int) {
        ad.videoListenerList?.forEach {
            // Each video listener gets the bare code, while the interaction listener gets it with
            // the ad's tag in front, so code 7 becomes getTag() + "7".
            it.onVideoError(error.toString())
        }
        ad.dzFeedInteractionListener?.onVideoError(ad.getTag() + error.toString())

    }

    override fun onVideoPlayStart() {
        // Later start callbacks are dropped, so listeners receive onVideoStart and PLAYING only
        // once for this listener instance.
        if (isVideoStarted) return
        isVideoStarted = true
        val dur = ad.nativeAdData.duration
        ad.videoListenerList?.forEach {
            it.onVideoStart(dur)
            it.onVideoPlayStateChange(DZFeedSky.PlaySate.PLAYING)
        }
        ad.dzFeedInteractionListener?.onVideoStart(dur)
        ad.dzFeedInteractionListener?.onVideoPlayStateChange(DZFeedSky.PlaySate.PLAYING)
    }

    override fun onVideoPlayComplete() {
        // Later complete callbacks are dropped in the same way, so COMPLETE is reported once.
        if (isVideoComplete) return
        isVideoComplete = true
        ad.videoListenerList?.forEach {
            it.onVideoComplete()
            it.onVideoPlayStateChange(DZFeedSky.PlaySate.COMPLETE)
        }
        ad.dzFeedInteractionListener?.onVideoComplete()
        ad.dzFeedInteractionListener?.onVideoPlayStateChange(DZFeedSky.PlaySate.COMPLETE)
    }

    override fun onProgressUpdate(progress: Int) {
        // Every progress tick marks the ad DOWNLOADING, but only the first tick also fires the
        // download start callback. The progress value itself is not used.
        ad.downloadState = DownloadState.DOWNLOADING
        if (!downloadStarted) {
            downloadStarted = true
            ad.callbackOnDownloadStart()
        }
    }

    override fun onCancel() {
    }

    override fun onStop() {
    }

    override fun onDownloadFinished() {
        ad.downloadState = DownloadState.READY_INSTALL
        ad.callbackOnDownloadFinish("")
    }

    override fun onDownloadFailed() {
        // A failed download puts the ad back to READY_DOWNLOAD and is only logged. downloadStarted
        // stays true, so a retried download does not report its start again.
        ad.downloadState = DownloadState.READY_DOWNLOAD
        DzLog.e("SkyLoader", "${ad.getTag()} onDownloadFailed")
    }

    override fun onInstalled() {
        ad.downloadState = DownloadState.INSTALLED
        DzLog.d("SkyLoader", "onInstalled")

    }

}
