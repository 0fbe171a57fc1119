/*
 * Implements the video service. It reports whether an unlock ad is ready, applies the server's
 * function-switch config to app settings and key-value storage, and opens the drama detail screen.
 * Preload, play-record, deletion and list updates are passed on to VideoInfoCacheManager. Comment
 * settings move in two steps: updateCommonConfig writes the comment config as JSON into VideoKv,
 * and requestCommentConf parses it into the commentConfig field that getCommentConf, isAdEnabled
 * and requestCommentNum read. Detail navigation takes one of two routes chosen by
 * AppSettings.isWideScreen: a native builder from TheatreMR, or a deep link to the Flutter detail
 * page.
 */
package com.dz.business.video

import android.content.Context
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.CommentConfVo
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.detail.DetailConfigHelper
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.video.AdCallback
import com.dz.business.base.video.RequestCallback
import com.dz.business.base.video.VideoEventBus
import com.dz.business.base.video.VideoService
import com.dz.business.base.video.data.CommentNumBean
import com.dz.business.base.video.data.PreloadVideoBean
import com.dz.business.video.data.VideoKv
import com.dz.business.video.network.VideoNetwork
import com.dz.business.video.unlock.ad.loader.BaseUnlockAdLoader
import com.dz.business.video.unlock.ad.loader.interstitial.InterstitialUnlockAdLoader
import com.dz.business.video.unlock.ad.loader.reward.UnlockRewardAdLoader
import com.dz.business.video.unlock.ad.loader.wall.WallUnlockAdLoader
import com.dz.business.video.utils.VideoInfoCacheManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.router.SchemeRouter
import com.google.gson.reflect.TypeToken

class VideoMSImpl : VideoService {

    /**
     * Cached introduction style, where -1 marks "not read yet", so a stored style of -1 would be
     * read again on every call.
     */
    private var cachedMode = -1

    /**
     * Cached result of the display-mode check; null means it has not been read yet.
     */
    private var cachedFlag: Boolean? = null

    /**
     * Parsed comment config, filled by requestCommentConf and null when no valid config is stored.
     */
    private var commentConfig: CommentConfVo? = null

    init {
        // Loads the stored comment config at construction, so isAdEnabled and requestCommentNum
        // see the last saved value before any config update arrives.
        commentConfig = requestCommentConf()
    }

    /**
     * Maps each known key of multiTypeAdId to a shared unlock-ad loader and reports whether any of
     * them already holds an ad bean valid for this context. Unknown keys are skipped, and repeated
     * loaders collapse because a set is used.
     */
    override fun showAd(context: Context, vo: AdConfigVo): Boolean {
        val pageLoaders = mutableSetOf<BaseUnlockAdLoader>()
        if (vo != null && vo.multiTypeAdId != null) {
            vo.multiTypeAdId?.let { multiTypeAdId ->
                multiTypeAdId.keys.forEach {
                    when (it) {
                        "AD_WALL" -> {
                            pageLoaders.add(WallUnlockAdLoader)
                        }

                        "AD_VIDEO" -> {
                            pageLoaders.add(UnlockRewardAdLoader)
                        }

                        "FULL_SCREEN_VIDEO" -> {
                            pageLoaders.add(InterstitialUnlockAdLoader)
                        }

                        else -> {}
                    }
                }
            }
        }
        // With no map or no known key the set is empty and the result is false; with keys AD_WALL
        // and AD_VIDEO the result is true if either loader's adBean is valid.
        return pageLoaders.any {
            val adBean = it.adBean
            adBean?.isValid(context) == true
        }
    }

    // Nothing in the build calls saveLastPlay; the first commit has no body for it.
    override fun saveLastPlay(bookId: String, refer: String) {}

    /**
     * Sends a player-error client report and only logs the network outcome; runCatching keeps any
     * exception thrown while building or sending the request away from the caller.
     */
    fun reportPlayError(message: String, errMsg: String?) {
        runCatching {
            val request =
                VideoNetwork.instance.getClientEvent().withClientReport("播放器错误", message, errMsg)
            request.onSuccess {
                LogUtil.logInfo("video_error", "上报播放错误成功")
            }.onError {
                LogUtil.logInfo("video_error", "上报播放错误失败,networkCode=${it.errorCode} ,msg=${it.message}")
            }.request()
        }.onFailure {
            it.printStackTrace()
            LogUtil.logInfo("video_error", "上报播放错误失败,代码异常，message=${it.message}")
        }
    }

    /**
     * Copies the server's funSwitchConf into AppSettings, DetailConfigHelper and VideoKv, and
     * changes nothing when funSwitchConf is null. The event-bus messages "download", "resolution"
     * and "intro" are posted only when the matching switch actually changes, so listeners are not
     * woken on every refresh.
     */
    override fun updateCommonConfig(hasInsert: Boolean, commonConfigBean: CommonConfigBean) {
        commonConfigBean?.funSwitchConf?.let { funSwitchConf ->
            AppSettings.setUserAgent(funSwitchConf.downloadTips ?: "") //下载弹窗文字

            // A missing flag counts as false, so a config without it turns the stored flag off.
            val downloadFlag = funSwitchConf.downloadFlag ?: false
            if (AppSettings.downloadFlag != downloadFlag) {
                AppSettings.setHighContrast(downloadFlag)
                VideoEventBus.instance.getMessageEvent().post("download")
            }

            val resolutionRateConfig = funSwitchConf.resolutionRateConfig
            val resolutionRateSwitch = resolutionRateConfig?.resolutionRateSwitch ?: false
            // When the switch turns off, the rate is reset to "720P" before the event is posted,
            // so listeners read the reset value.
            if (resolutionRateSwitch != AppSettings.getResolutionRateSwitch()) {
                AppSettings.setResolutionRateSwitch(resolutionRateSwitch)
                // 如果关闭清晰度开关，改回720清晰度
                if (!resolutionRateSwitch) {
                    LogUtil.logDebug("resolution", "清晰度开关关闭，恢复720清晰度")
                    AppSettings.setResolutionRate("720P")
                }
                VideoEventBus.instance.getMessageEvent().post("resolution")
            }
            // 功能提示配置更新
            DetailConfigHelper.apply {
                updateResolutionRateConfig(funSwitchConf.resolutionRateConfig)
                // The old tips are read from DetailConfigHelper before updateFunctionTipsConfig
                // replaces them; swapping these steps would make the two texts always equal. Any
                // change of tips text, including to or from null, resets the shown count to 0.
                if (funSwitchConf.functionTipsConfig?.tips != functionTipsConfig?.tips) {
                    AppSettings.setDarkThemeEnabled(false)
                    AppSettings.setTipsShownCount(0)
                }
                updateFunctionTipsConfig(funSwitchConf.functionTipsConfig)
            }

            // 短剧简介推荐配置更新
            LogUtil.logDebug(
                "video_intro",
                "更新短剧简介配置. 开关${funSwitchConf.introRecSwitch} Title:${funSwitchConf.introRecTitle} 数量:${funSwitchConf.introRecBookNum}"
            )
            // Title and book count are written on every update, as "" and 0 when missing; only a
            // change of the switch is announced.
            VideoKv.introRecTitle = funSwitchConf.introRecTitle ?: ""
            VideoKv.introRecBookNum = funSwitchConf.introRecBookNum ?: 0

            val newSwitchOn = funSwitchConf.introRecSwitch ?: false
            if (newSwitchOn != VideoKv.introRecSwitch) {
                VideoKv.introRecSwitch = newSwitchOn
                LogUtil.logDebug("video_intro", "短剧开关变化:$newSwitchOn")
                VideoEventBus.instance.getMessageEvent().post("intro")
            }
            // Icon style and comment config are stored as JSON strings, or "" when absent. The
            // comment config is not parsed into commentConfig here; that waits for
            // requestCommentConf or refreshCommentConf.
            VideoKv.iconStyle = funSwitchConf.iconStyle?.let { JsonUtil.toJson(it) } ?: ""
            VideoKv.commentConfig = funSwitchConf.commentConf?.let { JsonUtil.toJson(it) } ?: ""
            AppSettings.setIntroductionStyle(funSwitchConf.introductionStyle ?: 0)

            // Audio book, introduction line count (default 2) and show-free values are written
            // only when hasInsert is true; otherwise the stored values stay as they were.
            if (hasInsert) {
                //有声化
                AppSettings.setAudioBook(funSwitchConf.audioBook ?: 0)
                AppSettings.setIntroductionLines(funSwitchConf.introductionLines ?: 2)
                AppSettings.setShowFree(funSwitchConf.showFree ?: 0)
            }
        }
    }

    /**
     * Reads the style from AppSettings on the first call and returns the cached value afterwards,
     * so a later updateCommonConfig does not change what this instance returns.
     */
    override fun getIntroductionStyle(): Int {
        if (cachedMode == -1) {
            cachedMode = AppSettings.getIntroductionStyle()
        }
        return cachedMode
    }

    /**
     * Caches on the first call whether AppSettings.getDisplayMode() equals 1; later display-mode
     * changes are not seen by this instance.
     */
    override fun isPlaying(): Boolean {
        if (cachedFlag == null) {
            cachedFlag = AppSettings.getDisplayMode() == 1
        }
        return cachedFlag ?: false
    }

    /**
     * 跳转详情
     */
    override fun goToVideoDetail(
        bookId: String,
        bookName: String,
        chapterId: String,
        chapterIndex: Int?,
        playPosition: Long,
        coverBgColor: Long?,
        coverWap: String,
        alias: String,
        bookAlias: String,
        extraParams: Map<String, Any>?
    ) {
        val firstPlaySource = extraParams?.get("firstPlaySource")?.toString()
        // On wide screens the native detail builder is filled and started, and nothing happens if
        // TheatreMR returns no builder. Otherwise the same data goes as JSON into a deep link for
        // the Flutter detail page.
        if (AppSettings.isWideScreen) {
            val theaterDetail = TheatreMR.instance.theaterDetail()
            theaterDetail?.apply {
                setBookId(bookId)
                setBookName(bookName)
                setChapterId(chapterId)
                setChapterIndex(chapterIndex)
                // The color is narrowed from Long to Int by keeping the low 32 bits, so 0xFF112233
                // becomes the same ARGB bits as a negative Int.
                setCoverBgColor(coverBgColor?.toInt())
                setCoverWap(coverWap)
                setAlias(alias)
                setBookAlias(bookAlias)
                setPlayPosition(playPosition)
                // Each extra is applied only when present and is passed in its toString form, so a
                // numeric channelId of 5 is set as "5".
                extraParams?.get("origin")?.toString()?.let {
                    setOrigin(it)
                }
                extraParams?.get("originName")?.toString()?.let {
                    setOriginName(it)
                }
                extraParams?.get("channelId")?.toString()?.let {
                    setChannelId(it)
                }
                extraParams?.get("channelName")?.toString()?.let {
                    setChannelName(it)
                }
                firstPlaySource?.let { setFirstPlaySource(it) }
                extraParams?.get("firstTierPlaySource")?.toString()?.let {
                    setFirstTierPlaySource(it)
                }
                extraParams?.get("secondTierPlaySource")?.toString()?.let {
                    setSecondTierPlaySource(it)
                }
                extraParams?.get("thirdTierPlaySource")?.toString()?.let {
                    setThirdTierPlaySource(it)
                }
                start()
            }
        } else {
            val param = mutableMapOf<String, Any>().apply {
                if (bookId != null) put("bookId", bookId)
                if (bookName != null) put("bookName", bookName)
                if (chapterId != null) put("chapterId", chapterId)
                if (chapterIndex != null) put("chapterIndex", chapterIndex)
                if (coverBgColor != null) put("coverBgColor", coverBgColor)
                if (coverWap != null) put("coverWap", coverWap)
                // The alias is sent under the key "isAlias", which goToVideoDetail(params) reads
                // before "alias".
                if (alias != null) put("isAlias", alias)
                if (bookAlias != null) put("bookAlias", bookAlias)
                put("playPosition", playPosition)
                // Extras are added last, so an extra with the same key, such as playPosition,
                // replaces the value set above.
                if (extraParams != null) {
                    putAll(extraParams)
                }
            }
            val json = JsonUtil.toJson(param)
            val url =
                "${BBaseMC.deepLinkScheme}://app.client?routerType=2&&action=flutter/TheaterDetailPage&param=$json"
            SchemeRouter.dispatchUrl(url)
        }
    }

    /**
     * 跳转详情
     */
    fun goToVideoDetail(params: String) {
        // A string that fails to parse is logged and yields a null map. Every field is then null,
        // and navigation still goes ahead with those values.
        val paramMap = try {
            JsonUtil.fromJson<Map<String, Any>>(params, object : TypeToken<Map<String, Any>>() {})
        } catch (e: Exception) {
            LogUtil.logWarn("VideoMSImpl", "goToVideoDetail parse params error: ${e.message}")
            null
        }

        val rawBookId = paramMap?.get("bookId")?.toString()
        val rawFirstPlaySource = paramMap?.get("firstPlaySource")?.toString()
        val rawChapterIndexValue = paramMap?.get("chapterIndex")
        // Gson reads JSON numbers in a Map<String, Any> as Double, so chapterIndex 3 arrives as
        // 3.0 and is converted back to 3 here.
        val rawChapterIndex = rawChapterIndexValue.toIntOrNullLoose()
        val isAliasValue = paramMap?.get("isAlias")
        val aliasValue = paramMap?.get("alias")
        // isAlias takes precedence, and alias is used only when isAlias is absent.
        val rawAliasValue = isAliasValue ?: aliasValue
        val rawAlias = rawAliasValue?.toString()
        val rawChapterId = paramMap?.get("chapterId")?.toString()
        val rawBookName = paramMap?.get("bookName")?.toString()
        val rawCoverWap = paramMap?.get("coverWap")?.toString()
        val rawBookAlias = paramMap?.get("bookAlias")?.toString()

        // These checks only log; none of them stops the navigation.
        if (paramMap == null) {
            LogUtil.logWarn("VideoMSImpl", "goToVideoDetail(params) parsed map is null, params is empty or invalid")
        }
        if (rawBookId.isNullOrEmpty()) {
            LogUtil.logWarn("VideoMSImpl", "goToVideoDetail(params) bookId is empty after JSON parsing")
        }
        if (rawChapterIndexValue != null && rawChapterIndex == null) {
            LogUtil.logWarn(
                "VideoMSImpl",
                "goToVideoDetail(params) chapterIndex parse failed raw=$rawChapterIndexValue type=${rawChapterIndexValue::class.java.name}"
            )
        }
        if (isAliasValue == null && aliasValue == null) {
            LogUtil.logInfo(
                "VideoMSImpl",
                "goToVideoDetail(params) alias fields are missing: isAlias=null alias=null"
            )
        }
        LogUtil.logInfo(
            "VideoMSImpl",
            "goToVideoDetail(params) boundary bookId=$rawBookId chapterId=$rawChapterId rawChapterIndex=$rawChapterIndexValue parsedChapterIndex=$rawChapterIndex rawIsAlias=$isAliasValue rawAlias=$aliasValue parsedIsAlias=$rawAlias firstPlaySource=$rawFirstPlaySource"
        )

        // Same two routes as the other overload, but null values go to the builder as they are.
        // The Flutter route receives the original params string unchanged rather than the parsed
        // map.
        if (AppSettings.isWideScreen) {
            val theaterDetail = TheatreMR.instance.theaterDetail()
            theaterDetail?.apply {
                setBookId(rawBookId)
                setBookName(rawBookName)
                setChapterId(rawChapterId)
                setChapterIndex(rawChapterIndex)
                setCoverWap(rawCoverWap)
                setAlias(rawAlias)
                setBookAlias(rawBookAlias)
                // A Number such as 1500.0 is converted directly to a Long; other values are read
                // through their text form.
                setPlayPosition(paramMap?.get("playPosition").let { (it as? Number)?.toLong() ?: it?.toString()?.toLongOrNull() })
                setFirstPlaySource(rawFirstPlaySource)
                setFirstTierPlaySource(paramMap?.get("firstTierPlaySource")?.toString())
                setSecondTierPlaySource(paramMap?.get("secondTierPlaySource")?.toString())
                setThirdTierPlaySource(paramMap?.get("thirdTierPlaySource")?.toString())
                start()
            }
        } else {
            val url =
                "${BBaseMC.deepLinkScheme}://app.client?routerType=2&&action=flutter/TheaterDetailPage&param=$params"
            SchemeRouter.dispatchUrl(url)
        }
    }

    override fun preloadVideos(bookIds: Set<PreloadVideoBean>) {
        VideoInfoCacheManager.preloadVideos(bookIds)
    }

    override fun recordPlayEvent(bookId: String, chapterId: String) {
        VideoInfoCacheManager.recordPlay(bookId, chapterId)
    }

    /**
     * Fetches the ad config for a scene and hands the result to the callback, reporting a missing
     * error code as -1.
     */
    override fun loadAd(scene: String, callback: AdCallback) {
        VideoNetwork.instance.getAdScene().withAdScene(scene).onSuccess {
            callback.adShowRequestSuccess(it)
        }.onError {
            callback.adShowRequestError(it.errorCode ?: -1, it.message)
        }.request()
    }

    override fun deleteVideo(bookId: String) {
        VideoInfoCacheManager.deleteVideo(bookId)
    }

    override fun requestCommentNum(
        bookId: String?,
        chapterId: String?,
        requestCallback: RequestCallback<CommentNumBean>,
        ignoredList: List<String>?
    ) {
        // When the comment switch is off or no config is loaded, this returns without calling the
        // callback, so callers get neither a response nor an error.
        if (!isAdEnabled()) {
            return
        }
        // The comment type comes from the loaded config and falls back to 1 when there is no
        // config or no type.
        VideoNetwork.instance.getCommentNum().withCommentParams(
            bookId,
            chapterId,
            getCommentConf()?.commentType ?: 1,
            ignoredList
        ).onFinish {
        }.onSuccess {
            requestCallback.onResponse(it.data)
        }.onError {
        }.onError {
            // Network errors reach the caller through requestCallback.onError, while success
            // passes only the data part of the response.
            requestCallback.onError(it)
        }.request()
    }

    override fun getCommentConf(): CommentConfVo? {
        return commentConfig
    }

    /**
     * True only when a config is loaded and its switch is on.
     */
    override fun isAdEnabled(): Boolean {
        return commentConfig?.isSwitchOn ?: false
    }

    override fun requestCommentConf(): CommentConfVo? {
        val configStr = VideoKv.commentConfig
        // An empty string, or the text "null" in any letter case, means no config. Anything else
        // is parsed into CommentConfVo, stored in commentConfig and returned.
        commentConfig = if (!configStr.isNullOrEmpty() && !configStr.equals("null", ignoreCase = true)) {
            JsonUtil.fromJson(configStr, object : TypeToken<CommentConfVo>() {})
        } else {
            null
        }
        return commentConfig
    }

    /**
     * Re-reads the comment config that updateCommonConfig last stored in VideoKv.
     */
    fun refreshCommentConf() {
        requestCommentConf()
    }

    // Nothing in the build calls requestBookInfo; the first commit has no body for it.
    override fun requestBookInfo(bookId: String) {}

    /** The hot-to-cold restart drops the list kept here; the list loaded next is kept instead. */
    override fun refreshVideoList() {
        VideoInfoCacheManager.updateBookList(null)
    }

    override fun setIgnoredIds(bookIds: MutableSet<String>) {
        VideoInfoCacheManager.ignoreIds(bookIds)
    }

    override fun updateBookList(bookList: List<BookInfoVo>) {
        VideoInfoCacheManager.updateBookList(bookList)
    }

    override fun saveVideoInfo(videoInfo: VideoInfoVo) {
        VideoInfoCacheManager.cacheVideoInfo(videoInfo)
    }

    /**
     * Converts a value to Int loosely. Numbers are truncated toward zero, and strings are trimmed
     * and parsed as an integer or else as a decimal, so " 12.9 " gives 12 and "abc" gives null.
     * Any other type gives null. As a member extension it can only be used inside this class.
     */
    fun Any?.toIntOrNullLoose(): Int? {
        return when (this) {
            is Number -> this.toInt()
            is String -> this.trim().toIntOrNull() ?: this.trim().toDoubleOrNull()?.toInt()
            else -> null
        }
    }

}
