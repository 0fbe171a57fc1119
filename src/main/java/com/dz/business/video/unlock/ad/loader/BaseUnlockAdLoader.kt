package com.dz.business.video.unlock.ad.loader

import android.app.Activity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.video.unlock.ad.UnlockAdBean
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.platform.ad.callback.BaseAdCallback
import com.dz.platform.ad.sky.SkyAdWrapper

/**
 * 解锁广告加载器基类
 * 
 * 提供广告加载的基础功能，包括唯一标识生成、初始化、重置、埋点上报等。
 * 具体的广告类型需要继承此类并实现抽象方法。
 */
abstract class BaseUnlockAdLoader {

    /** 视频信息 */
    protected var videoInfo: VideoInfoVo? = null
    /** 章节信息 */
    var chapterInfo: ChapterInfoVo? = null
    /** 广告唯一标识 */
    var adPosition: String? = null
    /** 是否为竖屏模式 */
    protected var isPortrait = false
    /** 广告配置信息 */
    var adConfig: AdConfigVo? = null

    /** 解锁阈值，重置时恢复为默认值 */
    var unlockThreshold = UNLOCK_AD_LOADER_UNLOCK_THRESHOLD

    /**
     * 生成广告唯一标识
     *
     * @param timestamp 时间戳
     * @return 广告唯一标识字符串
     */
    fun createUniqueAdKey(timestamp: Long): String {
        // The key format is languageCode_timestamp_random. Two calls with the same timestamp
        // differ only in the random part.
        return AppSettings.instance.uid + "_" + timestamp + "_" + RandomUtils.randomInt(999, 100)
    }

    /**
     * 初始化广告加载器，保存视频、章节、广告配置等信息
     * 
     * @param activity 当前Activity
     * @param  config 广告配置
     * @param videoInfo 视频信息
     * @param  chapterInfo 章节信息
     * @param callback 广告加载回调
     * @param isPortrait 是否为竖屏
     * @param timestamp 时间戳
     */
    open fun init(
        activity: Activity,
        config: AdConfigVo,
        videoInfo: VideoInfoVo,
        chapterInfo: ChapterInfoVo?,
        callback: UnlockAdLoadCallback,
        isPortrait: Boolean,
        timestamp: Long?
    ) {
        // init does not clear unlockThreshold or adPosition, so call reset first to drop values
        // from a previous ad.
        this.videoInfo = videoInfo
        this.chapterInfo = chapterInfo
        adConfig = config
        this.isPortrait = isPortrait
    }

    /**
     * Starts a load of the config's [slot]: with no ad id there the load fails at once (threshold 73)
     * and null is returned; else the threshold goes to 71, the callback hears the start and the ad id
     * is returned, with a new [adPosition].
     */
    protected fun startLoad(config: AdConfigVo, slot: String, callback: UnlockAdLoadCallback): String? {
        val adId = config.multiTypeAdId?.get(slot)
        if (adId.isNullOrEmpty()) {
            unlockThreshold = 73
            callback.onLoadError(-1, "广告加载失败, 广告位id为空")
            return null
        }
        unlockThreshold = 71
        callback.onStartLoad()
        adPosition = createUniqueAdKey(System.currentTimeMillis())
        return adId
    }

    /**
     * The load callback for an ad of type [T]: a ready ad becomes the bean [toBean] makes, marked with
     * [adId], and goes to [callback] (threshold 72); an error is logged and passed on (threshold 73).
     */
    protected fun <T> loadCallback(adId: String, callback: UnlockAdLoadCallback, toBean: (T) -> UnlockAdBean) =
        object : BaseAdCallback<T> {
            override fun onAdReady(adData: T) {
                unlockThreshold = 72
                callback.onAdReady(toBean(adData).also { it.setAdPositionId(adId) })
            }

            override fun onLoadError(code: Int, msg: String) {
                LogUtil.logError(TAG, "$adType 加载失败 $msg")
                unlockThreshold = 73
                callback.onLoadError(code, msg)
            }

            override fun onAdLoaded(skyAd: SkyAdWrapper?) {}

            override fun onAdRendered(skyAd: SkyAdWrapper?) {}

            override fun onStartLoad() {}
        }

    /**
     * 重置广告管理器状态和资源
     */
    open fun reset() {
        // The threshold goes back to 70 so an adjusted value does not carry over to the next ad.
        LogUtil.logDebug(TAG, "$adType data reset")
        unlockThreshold = UNLOCK_AD_LOADER_UNLOCK_THRESHOLD
        videoInfo = null
        chapterInfo = null
        adConfig = null
        adPosition = null
        // onRelease runs after the shared fields are nulled, so subclasses cannot read videoInfo
        // or adConfig there.
        onRelease()
    }

    /**
     * 释放子类持有的广告资源
     */
    abstract fun onRelease()

    /**
     * 检查广告是否可用
     * 
     * @return true表示广告准备就绪，false表示广告不可用
     */
    abstract fun isAvailable(): Boolean

    /**
     * 填充广告埋点事件数据（由子类实现）
     * 
     * @param event 广告事件对象
     */
    abstract fun fillTrackEvent(event: AdTE)

    /**
     * 广告加载状态变化回调
     * 
     * @param success 广告是否加载成功
     */
    open fun onAdStatusChanged(success: Boolean?) {}

    /**
     * 获取当前广告的数据对象
     * 
     * @return 广告Bean对象
     */
    abstract val adBean: UnlockAdBean?

    /**
     * 广告展示回调
     * 
     * @param activity 当前Activity
     * @param adPosition 广告位Id
     */
    open fun onAdShown(activity: Activity?, adPosition: String?) {}

    /**
     * 获取广告类型标识
     * 
     * @return 广告类型字符串
     */
    abstract val adType: String

    /**
     * 通用的埋点事件上报方法
     * 
     * @param event 基础广告事件对象
     */
    fun trackEvent(event: AdTE) {
        // Subclass fields are filled before the shared fields below are applied.
        fillTrackEvent(event)
        event
            .withAdPosition(103)
            .withLoadType(if (isPortrait) 1 else 2)
            .withRequestId(adPosition)
            .withUserTactics(adConfig?.userTacticsVo)
            .withBookId(videoInfo?.bookId)
            .withBookName(videoInfo?.bookName)
            .withChapterId(chapterInfo?.chapterId)
            .withChapterName(chapterInfo?.chapterName)
            .withChapterIndex(chapterInfo?.chapterIndex)
            .track()
    }

    companion object{
        const val TAG = "unlock_video_ad"

        /** 解锁阈值默认值 */
        const val UNLOCK_AD_LOADER_UNLOCK_THRESHOLD = 70
    }
}
