package com.dz.platform.ad.sky

import android.app.Activity
import android.content.Context
import android.view.View
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.constant.SkyStyle
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.bean.sky.ShowParam
import com.dz.foundation.base.utils.LogUtil
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.core.manager.loader.SkyLoader

/**
 * 业务持有的一条信息流广告：加载器、竞胜的素材容器、加载时间与流量序号。
 */
open class SkyAd : AdBasicInfo() {
    private var skyRef: Sky<*, *>? = null
    @set:JvmName("markShown") @get:JvmName("shownValue")
    var shown = false

    override val sky: Sky<*, *>? get() = skyRef
    override val ecpm: Double get() = skyRef?.getEcpm() ?: 0.0

    var loader: SkyLoader<*, *, *>? = null
    var holder: FeedAdHolder? = null
    var loadTime: Long = 0

    /** When the ad was ready to show (its load time); [showTime] is set by whoever shows it. */
    val readyTime: Long get() = loadTime
    var showTime: Long = 0
    /** The ad position it was requested for (set when it loads); the events report it as requestPosition. */
    var position: Int = 0
    val requestPosition: Int get() = position
    var trafficSeq: Int = 0
    var skyTrafficSeq: Int = 0
    var requestCount: Int = 0
    var drawForceTime: Int = -1
    var bcids: String? = null

    /** The ad's block config id (the bcids it was requested with). */
    val blockConfigId: String? get() = bcids

    private val uiUniqueId = "ui_${nextUiId.incrementAndGet()}"

    /** An id of this ad object, unique in the process, that tells ads of the same network apart. */
    fun getUIUniqueId(): String = uiUniqueId

    /** Draw ads: the request round the ad was loaded for (bound when it loads), its sub slot and episode range. */
    var reqParam: AdRequestParam? = null
    val bindReqParam: AdRequestParam? get() = reqParam
    val refreshCount: Int get() = reqParam?.reqSeq ?: 0
    var subSlotId: String? = null
    var startIndex: Int = 0
    var endIndex: Int = 0

    /** The mandatory watch type (VT) the ad was requested with. */
    var videoType: Int? = null

    /** The forced watch time the ad was requested with (see [drawForceTime]). */
    val forceWatchTime: Int get() = drawForceTime

    private var playerGroup: String? = null

    /** Draw ads: the screen the ad was loaded for (landscape or portrait) and the size it renders at. */
    @set:JvmName("markLandMode") var isLandMode = false
    @set:JvmName("widthSet") var width = 0
    @set:JvmName("heightSet") var height = 0

    fun setLandMode(land: Boolean) {
        isLandMode = land
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    /** When the ad was exposed (ms), 0 before. */
    var exposeTime: Long = 0
    val expoTime: Long get() = exposeTime

    /** Whether the ad renders over the whole screen; the events report it as "1" / "0". */
    var isFullScreen = false
    val fullScreenFlag: String get() = if (isFullScreen) "1" else "0"

    /** A video ad (its material has a video). */
    val isVideo: Boolean get() = videoUrl.isNotEmpty()

    /** The bid price, 0 without one. */
    val bidPriceOrZero: Int get() = bidPrice?.toInt() ?: 0

    /** Whether the ad's video played to its end (1) or is playing (0). */
    private var videoEnd = 0
    private var jumpDetected = false

    fun setVideoEnd(end: Int) {
        videoEnd = end
    }

    /** A jump out of the app was detected after the ad was clicked. */
    fun setJumpDetected(detected: Boolean) {
        jumpDetected = detected
    }

    /** The coins the ad's reward task pays, set when the ad is taken for the task. */
    var rewardTaskGold: Int = 0

    fun getRewardAmount(): Int = rewardTaskGold

    /** Whether the ad pays a reward task (it was given the task's coins). */
    val isRewardAd: Boolean get() = rewardTaskGold > 0

    /** The template style the ad's strategy chose. */
    val skyStyle: SkyStyle? get() = holder?.skyStyle ?: (skyRef as? FeedSky)?.skyStyle

    fun getPlayerGroup(): String? = playerGroup

    fun setSky(sky: Sky<*, *>?) {
        skyRef = sky
    }

    fun getFeedAdHolder(): FeedAdHolder? = holder

    /** The network's code position the ad was filled on. */
    fun getAdId(): String? = slotId

    /** The feed material the ad shows (its template's), null before it loaded. */
    fun getFeedSky(): DZFeedSky? = dzFeedSky

    fun getSkyLoader(): SkyLoader<*, *, *>? = loader

    @JvmName("showTimeValue")
    fun getShowTime(): Long = showTime

    @JvmName("showTimeSet")
    fun setShowTime(time: Long) {
        showTime = time
    }

    @JvmName("loadTimeValue")
    fun getLoadTime(): Long = loadTime

    /** The extra info of the material the template renders (task reward type, title, ...). */
    fun getExtraMap(): Map<String, Any?>? = dzFeedSky?.extraInfo

    /** The same extra info as the ad events report it. */
    fun getAdExtra(): Map<String, Any?>? = getExtraMap()

    /**
     * The template view for [sceneId]/[slotId]; [templateRenderParams] reach the template as its
     * show parameter (a HashMap, as the templates read it).
     */
    fun getTemplateView(
        activity: Activity,
        sceneId: String,
        slotId: String?,
        templateRenderParams: HashMap<String, Any>
    ): View? {
        LogUtil.logDebug("SkyAd", "getTemplateView scene=$sceneId slot=$slotId")
        return holder?.getTemplateView(activity, ShowParam().apply { `object` = templateRenderParams })
    }

    /** The material the ad's template renders (the holder's first). */
    val dzFeedSky: DZFeedSky? get() = holder?.firstDzFeedSky

    /** The ad's template view, or null when its style has no template. */
    fun renderView(activity: Activity): View? = holder?.getTemplateView(activity, null)

    /** 用竞胜的素材填充广告信息（代码位、价格、广告主信息） */
    override fun fillFromSky(sky: Sky<*, *>?) {
        sky ?: return
        skyRef = sky
        super.fillFromSky(sky)
        setUploadHostInfo(sky.uploadHostBean)
    }

    private var playing = false
    private var swiped = false
    private var rewarded = false

    /** Whether the ad's content was started (see [resume]). */
    fun isPlaying(): Boolean = playing

    /** Starts or resumes the ad's video once its view is on screen. */
    fun resume() {
        playing = true
        dzFeedSky?.playVideo()
    }

    fun pause() {
        dzFeedSky?.pauseVideo()
    }

    /** The ad's template view for [context] (an activity), or null. */
    fun buildView(context: Context): View? = (context as? Activity)?.let { renderView(it) }

    /** The ad's view for [context], as a card shows it (the theatre's cards pass false). */
    fun getAdView(context: Context, preRender: Boolean): View? = buildView(context)

    /** A reward-task ad: it was loaded with reward gold. */
    fun isRewardType(): Boolean = isRewardAd

    fun isRewarded(): Boolean = rewarded

    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    fun isSwiped(): Boolean = swiped

    fun setSwiped(swiped: Boolean) {
        this.swiped = swiped
    }

    /** Its view was rendered before it was shown. */
    fun isPreRendered(): Boolean = isRenderSuccess

    /** When the ad was requested (its load time). */
    fun getRequestTime(): Long = loadTime

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    fun isShown(): Boolean = shown

    fun isExposed(): Boolean = shown

    /** Not shown and its material still valid for [context]. */
    fun isValid(context: Context?): Boolean = !shown && context != null && skyRef?.isValid(context) == true

    /** 未展示且素材仍有效 */
    fun isValid(): Boolean = !shown && skyRef?.isValid(ApplicationHolder.get()) == true

    fun isValidFor(context: Context?): Boolean = isValid(context)

    /** 素材过了缓存有效期 */
    fun isExpired(): Boolean = skyRef?.isValid(ApplicationHolder.get()) != true

    private companion object {
        val nextUiId = java.util.concurrent.atomic.AtomicLong()
    }

    fun destroy() {
        holder?.release()
        skyRef?.releaseRefs()
        loader?.cancelAdsLoading()
    }
}
