package com.dz.business.video.unlock.ad.loader.interstitial

import android.app.Activity
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.video.unlock.ad.UnlockAdBean
import com.dz.business.video.unlock.ad.loader.BaseUnlockAdLoader
import com.dz.business.video.unlock.ad.loader.UnlockAdCloseCallback
import com.dz.business.video.unlock.ad.loader.UnlockAdLoadCallback
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.sky.InterstitialAd

/**
 * The unlock loader of the full-screen (interstitial) ad, the config's "FULL_SCREEN_VIDEO" slot: one
 * ad at a time, loaded and shown through the ad facade.
 */
object InterstitialUnlockAdLoader : BaseUnlockAdLoader() {
    private const val SLOT = "FULL_SCREEN_VIDEO"
    private var current: InterstitialUnlockBean? = null
    private var closeCallback: UnlockAdCloseCallback? = null

    override val adType: String = "插屏"

    override val adBean: UnlockAdBean? get() = current

    /** Where the shown ad's events go (the unlock view model). */
    fun setCallback(callback: UnlockAdCloseCallback) {
        closeCallback = callback
    }

    override fun isAvailable(): Boolean = current == null

    override fun fillTrackEvent(event: AdTE) {
        event.withAdType(40).withAdSotId(adConfig?.multiTypeAdId?.get(SLOT))
    }

    override fun init(
        activity: Activity,
        config: AdConfigVo,
        videoInfo: VideoInfoVo,
        chapterInfo: ChapterInfoVo?,
        callback: UnlockAdLoadCallback,
        isPortrait: Boolean,
        timestamp: Long?
    ) {
        super.init(activity, config, videoInfo, chapterInfo, callback, isPortrait, timestamp)
        val adId = startLoad(config, SLOT, callback) ?: return
        AdManager.loadInterstitialAd(
            activity, adId, 103, adPosition, config.blockConfigId, videoInfo.bookId, videoInfo.chapterId,
            timeoutMs = timestamp,
            loadCallback = loadCallback(adId, callback) { ad: InterstitialAd -> InterstitialUnlockBean(ad).also { current = it } })
    }

    /** The held ad is handed out once: after a show the next load brings another. */
    override fun onAdStatusChanged(success: Boolean?) {
        current = null
    }

    /** Drops the held ad once it has expired. */
    override fun onAdShown(activity: Activity?, adPosition: String?) {
        if (activity != null && current?.isValid(activity) == false) current = null
    }

    override fun onRelease() {
        current = null
    }

    private class InterstitialUnlockBean(val ad: InterstitialAd) : UnlockAdBean(ad) {
        override val loaderType: Int = 3
        override val loaderName: String = "插屏"

        override fun show(
            activity: Activity,
            chapterInfo: ChapterInfoVo?,
            adConfig: AdConfigVo,
            callback: UnlockAdCloseCallback,
            showIndex: Int?,
            tag: String?
        ) {
            closeCallback = callback
            AdManager.showInterstitialAd(activity, ad, null, forwardTo(closeCallback!!))
            onAdStatusChanged(false)
        }
    }
}
