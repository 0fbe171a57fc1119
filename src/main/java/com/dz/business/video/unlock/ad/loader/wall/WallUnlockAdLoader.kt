package com.dz.business.video.unlock.ad.loader.wall

import android.app.Activity
import android.content.Context
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.video.unlock.ad.UnlockAdBean
import com.dz.business.video.unlock.ad.loader.BaseUnlockAdLoader
import com.dz.business.video.unlock.ad.loader.UnlockAdCloseCallback
import com.dz.business.video.unlock.ad.loader.UnlockAdLoadCallback
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.callback.AdEventCallback
import com.dz.platform.ad.callback.FeedAdCallback
import com.dz.platform.ad.sky.FeedAdInfo
import com.dz.platform.ad.sky.WallAdWrapper

/**
 * The unlock loader of the reward wall, the config's "AD_WALL" slot: one wall at a time, preloaded and
 * shown through the ad facade.
 */
object WallUnlockAdLoader : BaseUnlockAdLoader() {
    private const val SLOT = "AD_WALL"
    private var current: WallUnlockBean? = null

    override val adType: String = "激励墙"

    override val adBean: UnlockAdBean? get() = current

    override fun isAvailable(): Boolean = current == null

    override fun fillTrackEvent(event: AdTE) {
        event.withAdType(60).withAdSotId(adConfig?.multiTypeAdId?.get(SLOT))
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
        AdManager.loadRewardWallAd(activity, adId, AppSettings.getUserId(), adPosition, config.blockConfigId,
            loadCallback(adId, callback) { ad: WallAdWrapper -> WallUnlockBean(ad).also { current = it } })
    }

    override fun onAdStatusChanged(success: Boolean?) {
        current = null
    }

    override fun onAdShown(activity: Activity?, adPosition: String?) {
        if (activity != null && current?.isValid(activity) == false) current = null
    }

    override fun onRelease() {
        current = null
    }

    private class WallUnlockBean(val ad: WallAdWrapper) : UnlockAdBean(ad) {
        override val loaderType: Int = 2
        override val loaderName: String = "激励墙"

        /** A wall has no sky of its own: it is usable while it holds its wall and has not expired. */
        override fun isValid(context: Context, bookId: String?): Boolean = ad.hasValidWallAd() && !ad.isExpired()

        override fun show(
            activity: Activity,
            chapterInfo: ChapterInfoVo?,
            adConfig: AdConfigVo,
            callback: UnlockAdCloseCallback,
            showIndex: Int?,
            tag: String?
        ) {
            AdManager.showRewardWall(activity, ad, object : FeedAdCallback,
                AdEventCallback<WallAdWrapper> by forwardTo(callback) {
                override fun onAdBound(wallAdWrapper: WallAdWrapper, feedAdInfo: FeedAdInfo) {}

                override fun onAdUnbound(wallAdWrapper: WallAdWrapper, feedAdInfo: FeedAdInfo) {}
            })
            onAdStatusChanged(false)
        }
    }
}
