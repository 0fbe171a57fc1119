/*
 * Builds and sends home-feed video tracking events to two sinks: Hive events (detail, share and
 * watch-all clicks, plus play start and end) and ReadingTE sensor events (start playing and end of
 * playback). mergeVideoInfo produces a standalone VideoInfoVo by copying base through JSON and
 * then overwriting its episode, recommendation and play fields from override. The three
 * track*Click wrappers all go through reportHiveClick. reportPlayback asks buildReadingTrack for
 * the shared ReadingTE fields, adds the fields for the current phase, and then calls track.
 * flagOverride is the only mutable state here; this object only reads it, when the start event is
 * built.
 */
package com.dz.business.home.vm

import android.net.Uri
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ContentVo
import com.dz.business.base.data.bean.EpisodeTags
import com.dz.business.base.data.bean.PerformerVo
import com.dz.business.base.data.bean.RecId
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.SwitchState
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.HmHiveSDK
import com.dz.business.base.utils.JsonUtil
import com.dz.business.track.base.TrackEventBuilder
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.ReadingTE
import com.dz.business.track.monitor.TrackMonitor
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.video.danmu.VideoDanMuManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.monitor.PerfMonitor
import com.dz.platform.common.ui.font.FontStyleManager
import com.google.gson.reflect.TypeToken

/**
 * 功能：首页播放上报 Helper
 */
object HomeVideoTrackHelper {

    /** 本集是否命中预加载 */
    var flagOverride: Boolean? = null

    /**
     * 以 base 的拷贝为底，用 override 的字段覆盖，生成新的 VideoInfoVo。
     *
     * @param override 提供剧集、推荐及播放相关字段
     * @param base     拷贝来源，并提供演员信息和播放内容
     */
    fun mergeVideoInfo(
        override: VideoInfoVo?,
        base: VideoInfoVo?
    ): VideoInfoVo {
        // base is serialized and Gson parses the text into a new instance, so the assignments
        // below fill a separate object. When base is null, or toJson or parsing yields null, an
        // empty VideoInfoVo is used instead.
        val result = base?.toJson()?.let {
            JsonUtil.gson.fromJson<VideoInfoVo>(it, object : TypeToken<VideoInfoVo>() {}.type)
        } ?: VideoInfoVo()

        // Every field from here on is assigned from override even when override or the field is
        // null, so a null override clears these fields in the copy rather than keeping base's
        // values.
        result.isCacheVideo = override?.isCacheVideo
        result.bookId = override?.bookId
        result.bookName = override?.bookName
        result.firstCanFree = override?.firstCanFree
        result.finishStatusCn = override?.finishStatusCn
        result.finishStatus = override?.finishStatus
        // New lists are built so result never holds override's list instances. A null override or
        // null tags gives an empty list, not null.
        result.bookTags = ArrayList<String>().apply {
            override?.bookTags?.let { addAll(it) }
        }
        result.bookTagIds = ArrayList<Long>().apply {
            override?.bookTagIds?.let { addAll(it) }
        }
        result.updateNum = override?.updateNum
        result.utime = override?.utime

        // The strategy info is rebuilt from override.omap, so fields of base's omap that are not
        // listed here are dropped. isFocusVideo falls back to "0", and extendMap is assigned as it
        // is, not copied.
        val strategyInfo = StrategyInfo()
        strategyInfo.sceneId = override?.omap?.sceneId
        strategyInfo.recId = override?.omap?.recId
        strategyInfo.logId = override?.omap?.logId
        strategyInfo.strategyId = override?.omap?.strategyId
        strategyInfo.strategyName = override?.omap?.strategyName
        strategyInfo.scene = override?.omap?.scene
        strategyInfo.originName = override?.omap?.originName
        strategyInfo.channelName = override?.omap?.channelName
        strategyInfo.expId = override?.omap?.expId
        strategyInfo.focusVideoId = override?.omap?.focusVideoId
        strategyInfo.isFocusVideo = override?.omap?.isFocusVideo ?: "0"
        strategyInfo.extendMap = override?.omap?.extendMap
        result.omap = strategyInfo

        // These defaults apply when override or the field is null: counts become 0, videoLinkType
        // becomes 1 (the chapter case in the part_* mappings), highlightSort becomes -1 and the
        // strings become empty.
        result.likesNumActual = override?.likesNumActual ?: 0L
        result.videoStarsNumActual = override?.videoStarsNumActual ?: 0L
        result.isFromCache = override?.isFromCache
        result.chapterId = override?.chapterId
        result.videoLinkType = override?.videoLinkType ?: 1
        result.chapterIndex = override?.chapterIndex
        result.chapterName = override?.chapterName
        result.highlightId = override?.highlightId ?: ""
        result.highlightSort = override?.highlightSort ?: -1
        result.screenOrientation = override?.screenOrientation
        result.sceneSign = override?.sceneSign ?: ""

        // Performer info comes from base, not override. A new PerformerVo holds only these six
        // subfields, so anything else the JSON copy had in performerInfo is replaced.
        val performerVo = PerformerVo()
        performerVo.actor = base?.performerInfo?.actor
        performerVo.actress = base?.performerInfo?.actress
        performerVo.actorPhoto = base?.performerInfo?.actorPhoto
        performerVo.actressPhoto = base?.performerInfo?.actressPhoto
        performerVo.actorVideoNum = base?.performerInfo?.actorVideoNum
        performerVo.actressVideoNum = base?.performerInfo?.actressVideoNum
        result.performerInfo = performerVo

        result.cpPartnerName = override?.cpPartnerName
        result.cpPartnerId = override?.cpPartnerId

        // Only these three episode tag flags are carried over from override; the copied
        // episodeTags object is replaced.
        val episodeTags = EpisodeTags()
        episodeTags.isNew = override?.episodeTags?.isNew
        episodeTags.ifFree = override?.episodeTags?.ifFree
        episodeTags.foreverFree = override?.episodeTags?.foreverFree
        result.episodeTags = episodeTags

        // -1 marks a missing position, page number or recommendation flag.
        result.playletPosition = override?.playletPosition ?: -1
        result.recPageNum = override?.recPageNum ?: -1
        result.isRecPlaylet = override?.isRecPlaylet ?: -1
        result.recReason = override?.recReason
        result.recReasonType = override?.recReasonType

        result.rankActionTips = override?.rankActionTips
        result.rankId = override?.rankId

        // Playback content is the second nested value taken from base rather than override, again
        // limited to the listed subfields. When base is null, the index defaults to -1,
        // switchState to NO_SWITCH and pressBeianhao to false.
        val contentVo = ContentVo()
        contentVo.mp4Url = base?.content?.mp4Url
        contentVo.mp4SwitchUrl = base?.content?.mp4SwitchUrl
        contentVo.mp4UrlRate = base?.content?.mp4UrlRate
        contentVo.resolutionRates = base?.content?.resolutionRates
        contentVo.contentUlrIndex = base?.content?.contentUlrIndex ?: -1
        contentVo.switchState = base?.content?.switchState ?: SwitchState.NO_SWITCH
        contentVo.pressBeianhao = base?.content?.pressBeianhao ?: false
        contentVo.commentNum = base?.content?.commentNum
        result.content = contentVo

        result.showInfoType = override?.showInfoType
        result.fromType = override?.fromType
        result.shortVideoID = override?.shortVideoID

        result.releaseAuthor = override?.releaseAuthor
        result.contentType = override?.contentType
        return result
    }

    /**
     * 功能：Hive 点击打点
     *
     * @param actionName 上报事件名 book_detail_clk/book_share_clk/book_watchall_clk
     */
    fun reportHiveClick(info: VideoInfoVo, position: Int, actionName: String) {
        // videoLinkType：2 为高光，3 为短视频
        val partID = when (info.videoLinkType) {
            // Highlights (type 2) report "-1" and short videos (type 3) report "-2" in place of
            // the chapter id and number. For example, type 3 with shortVideoID "abc" gives part_id
            // "-2", part_num "-2" and part_name "abc".
            2 -> "-1"
            3 -> "-2"
            else -> info.chapterId ?: ""
        }
        val partNum = when (info.videoLinkType) {
            2 -> "-1"
            3 -> "-2"
            else -> info.chapterIndex.toString()
        }
        val partName = when (info.videoLinkType) {
            2 -> "高光"
            3 -> info.shortVideoID ?: ""
            else -> info.chapterName ?: ""
        }
        // The event name is also written into qmap.eventType, so both maps carry the same action,
        // for example book_share_clk.
        DzTrackEvents.instance.hiveClick()
            .eventName(actionName)
            .omap(OmapNode().apply {
                origin = "sy"
                originName = "首页"
                // The channel is read from AppSettings on every call: the recommend channel gives
                // "tj"/"推荐", anything else gives "jx"/"精选".
                channelId = if (AppSettings.isRecommendChannel()) "tj" else "jx"
                channelName = if (AppSettings.isRecommendChannel()) "推荐" else "精选"
                // Fields assigned after setStrategyInfo, such as contentType and bookId, take
                // precedence over any same-named values it may set.
                setStrategyInfo(info.omap)
                contentType = info.contentType ?: ""
                bookId = info.bookId ?: ""
                contentPos = position
                firstPlaySource = "sy_tj"
                total_chapter_num = info.updateNum
                followNum = info.videoStarsNumActual
                playlet_id = info.bookId ?: ""
                playletName = info.bookName ?: ""
                server_time = ""
                tag = info.tags
                part_id = partID
                part_name = partName
                part_num = partNum
                // clk_page_source is set only for the watch-all click; the detail and share clicks
                // leave it untouched.
                if (actionName == "book_watchall_clk") {
                    clk_page_source = "1"
                }
            })
            .qmap(QmapNode().apply { eventType = actionName })
            .track()
    }

    /** 对应 Hive 事件 book_detail_clk */
    fun trackBookDetailClick(info: VideoInfoVo, position: Int) = reportHiveClick(info, position, "book_detail_clk")

    /**
     * 对应 Hive 事件 book_watchall_clk，
     * 上报 clk_page_source=1
     */
    fun trackWatchAllClick(info: VideoInfoVo, position: Int) = reportHiveClick(info, position, "book_watchall_clk")

    /** 对应 Hive 事件 book_share_clk */
    fun trackBookShareClick(info: VideoInfoVo, position: Int) = reportHiveClick(info, position, "book_share_clk")

    /**
     * 功能：Hive 视频播放打点
     *
     * @param playType 0=videoPlay，1=PlayEnd
     * @param reckonByTime 播放时长（毫秒）
     */
    fun reportPlayEvent(
        playType: Int,
        contentPos: Int,
        duration: Long,
        partDuration: Long,
        mFirstPlaySource: String,
        info: VideoInfoVo?,
        reckonByTime: Long,
        endPart: Int,
        checkInvalid: Boolean,
        endType: String?,
        validTime: Long?
    ) {
        LogUtil.logDebug("XXX", "hiveLog>isCacheVideo=${info?.isCacheVideo} ")
        // A PlayEnd with zero duration sends nothing, while playType 0 always continues. A null
        // info also sends nothing, because all the work below is inside info?.let.
        if (playType == 1 && duration == 0L) return

        if (playType == 1) {
            LogUtil.logDebug("validTimeTag", "大数据埋点，validTime==$validTime" + "ms, reckonByTime=$reckonByTime" + " ms")
        }

        info?.let {
            val partID = when (it.videoLinkType) {
                2 -> "-1"
                3 -> "-2"
                else -> it.chapterId ?: ""
            }
            val partNum = when (it.videoLinkType) {
                2 -> "-1"
                3 -> "-2"
                else -> it.chapterIndex.toString()
            }
            val partName = when (it.videoLinkType) {
                2 -> "高光"
                3 -> it.shortVideoID ?: ""
                else -> it.chapterName ?: ""
            }

            val omapNode = OmapNode().apply {
                // Only an explicit true counts as cached (video_type 0); false and null both give
                // 1.
                video_type = if (it.isCacheVideo == true) 0 else 1
                origin = BBaseMC.homeKey
                originName = "首页"
                channelId = if (AppSettings.isRecommendChannel()) "tj" else "jx"
                channelName = if (AppSettings.isRecommendChannel()) "推荐" else "精选"
                channelPos = "1"
                columnId = ""
                columnName = ""
                columnPos = ""
                contentId = it.bookId ?: ""
                this.contentPos = contentPos
                contentType = "2"
                firstPlaySource = mFirstPlaySource
                firstCanFree = it.firstCanFree ?: ""
                finishStatus = it.finishStatusCn ?: ""
                bookId = it.bookId ?: ""
                lastPlaySource = "sy_tj"
                playletId = it.bookId ?: ""
                playletName = it.bookName ?: ""
                tag = it.tags
                tagId = it.tagIds
                rgts = AppSettings.rgts()
                nowChTime = AppSettings.nowChTime()
                setStrategyInfo(it.omap)
                isEndpart = endPart.toString()
                likeNum = it.likesNumActual
                followNum = it.videoStarsNumActual
                // Play time and valid time are filled only for PlayEnd and are converted from
                // milliseconds to seconds. For example, reckonByTime 4500 becomes "4.5", and
                // validTime 2500 becomes 2.5f.
                if (playType == 1) {
                    playTime = (reckonByTime / 1000f).toString()
                    // validTime: 有值才上报（毫秒转秒）
                    val outerValidTime = if (validTime != null && validTime > 0L) {
                        validTime / 1000f
                    } else {
                        null
                    }
                    valid_time = outerValidTime
                }

                if (it.isFromCache == true) {
                    is_cache = "1"
                }
                // showInfoType：1 为榜单，2 为推荐理由
                when (it.showInfoType) {
                    1 -> {
                        is_rec_content = 0
                        rec_reason_content = ""
                        is_top_list = 1
                        top_list = it.rankActionTips + "|" + it.rankSrc
                    }

                    2 -> {
                        is_rec_content = 1
                        rec_reason_content = it.recReason
                        is_top_list = 0
                        top_list = ""
                    }

                    else -> {
                        is_rec_content = 0
                        rec_reason_content = ""
                        is_top_list = 0
                        top_list = ""
                    }
                }
                part_id = partID
                part_num = partNum
                part_name = partName
            }

            val qmapNode = QmapNode().apply {
                playletId = it.bookId ?: ""
                playletName = it.bookName ?: ""
                partId = partID
                this.partNum = partNum
                this.partName = partName
                // Both focus flags are "1" only for highlights (videoLinkType 2).
                isFocusVideoPlay = if (it.videoLinkType == 2) "1" else "0"
                focusVideoId = it.highlightId
                isFocusVideo = if (it.videoLinkType == 2) "1" else "0"
                eventType = (
                    if (playType == 0) "videoPlay" else "PlayEnd"
                )
                // In the qmap, playTime is taken from duration and partTime from partDuration. The
                // omap's playTime, by contrast, comes from reckonByTime.
                if (playType == 1) {
                    playTime = (duration / 1000f).toString()
                    partTime = (partDuration / 1000f).toString()
                }
                this.endType = endType
            }

            // The log name is chosen on each call from HmHiveSDK.isRealTimeLog, so one session can
            // switch between the real-time and the batched log.
            DzTrackEvents.instance.hivePv()
                .eventName(
                    if (playType == 0) "videoPlay" else "PlayEnd"
                )
                .logName(
                    if (HmHiveSDK.isRealTimeLog()) {
                        "hmjc_realtime_log"
                    } else {
                        "hmjc_wxbf_log"
                    }
                )
                .omap(omapNode)
                .qmap(qmapNode)
                .track()

            // 首集播放不足 3 秒记为无效播放
            if (
                checkInvalid && it.chapterIndex == 1 && playType == 1 && reckonByTime < 3000L
            ) {
                LogUtil.logDebug("HiveTracker", "首页无效播放")
                // A second event with code 106 is sent in addition to the PlayEnd already tracked.
                // It reuses the same omapNode and copies the part and time fields from the first
                // qmap, so both events describe the same play.
                QmapNode().apply {
                    playletId = qmapNode.playletId
                    playletName = qmapNode.playletName
                    partId = qmapNode.partId
                    this.partNum = qmapNode.partNum
                    this.partName = qmapNode.partName

                    isFocusVideoPlay = if (it.videoLinkType == 2) "1" else "0"
                    focusVideoId = it.highlightId
                    isFocusVideo = if (it.videoLinkType == 2) "1" else "0"
                    eventType = "videoInvalidPlay"
                    playTime = qmapNode.playTime
                    partTime = qmapNode.partTime
                    // track is called inside apply, so this refers to the new invalid-play
                    // QmapNode, not qmapNode.
                    DzTrackEvents.instance.hivePv().eventCode(106)
                        .logName(
                            if (HmHiveSDK.isRealTimeLog()) {
                                "hmjc_realtime_log"
                            } else {
                                "hmjc_wxbf_log"
                            }
                        )
                        .eventName("videoInvalidPlay").omap(omapNode).qmap(this).track()
                }
            }
        }
    }

    /**
     * 向 te 写入视频相关字段并返回 te，调用方负责上报。
     *
     * @param te          待写入的 ReadingTE
     * @param info        当前视频详情（null 时不写入任何字段）
     * @param duration    播放时长
     * @param playFrom    播放来源
     * @param rank        排序位置
     */
    fun buildReadingTrack(
        te: ReadingTE,
        info: VideoInfoVo?,
        duration: Long?,
        ratio1: Float?,
        ratio2: Float?,
        playFrom: String?,
        rank: Int?
    ): ReadingTE {
        // With null info, te is returned unchanged and the caller's later chained calls still
        // apply.
        if (info != null) {
            // An OCPC recommendation id switches both the origin name and the channel name to the
            // cast-book label. Otherwise the origin is the home label and the channel follows the
            // recommend-channel setting.
            val channelLabel = if (info.omap?.recId == RecId.OCPC_REC.recId) {
                BBaseMC.castBookLabel
            } else {
                BBaseMC.homeLabel
            }

            val channelName = if (info.omap?.recId == RecId.OCPC_REC.recId) {
                BBaseMC.castBookLabel
            } else if (AppSettings.isRecommendChannel()) {
                "推荐"
            } else {
                "精选"
            }
            // The channel name is suffixed with sceneSign, and tags are sent as the list's
            // toString form. Charge type, pay amount, like and share counts, enter mode and load
            // mode are fixed values here, not taken from info.
            te.bookId(info.bookId).bookName(info.bookName).chapterId(info.chapterId).chapterName(info.chapterName)
                .chapterIndex(info.chapterIndex)
                .finishStatusName(info.finishStatusCn)
                .finishStatus(info.finishStatus.toString())
                .originName(channelLabel)
                .playFrom(playFrom)
                .channelName(channelName + info.sceneSign).chargeType("免费").tags(info.bookTags.toString())
                .updateNum(info.updateNum)
                .utime(info.utime).duration(duration)
                .chapterChargeType("免费")
                .payAmount(0)
                .enterMode("手动划入")
                .loadMode("预加载")
                .playRatio(ratio1)
                .likeNum(0)
                .shareNum(0)
                .followNum(info.videoStarsNumActual)
                .totalRatio(ratio2)
                .hasPerformer(info.performerInfo?.actressVideoNum.isNullOrEmpty().not() || info.performerInfo?.actorVideoNum.isNullOrEmpty().not())
                .hasActress(info.performerInfo?.actressVideoNum.isNullOrEmpty().not())
                .hasActor(info.performerInfo?.actorVideoNum.isNullOrEmpty().not())
                .pageName("首页")
                .isRecommendChannel(AppSettings.isRecommendChannel())
                .cpPartnerName(info.cpPartnerName)
                .cpPartnerId(info.cpPartnerId)
                .isNewVideo(info.isNewVideo)
                .playletPosition(info.playletPosition)
                .recPageNum(info.recPageNum)
                .isRecPlaylet(info.isRecPlaylet)
                .rank(rank)
                .sourcePage("首页")
                .positionName("首页-推荐")
                .sourceName("首页-推荐")
                .recReason(info.recReason)
                .recReasonType(info.recReasonType)
                .videoUrl(info.content?.mp4Url)
                .rankActionTips(info.rankActionTips)
                .rankId(info.rankId)
                .fontStyle(FontStyleManager.fontStyle())
                .isDanMuOpen(VideoDanMuManager.isDanMuEnabled() && VideoDanMuManager.isDanMuOpen())
        }
        return te
    }

    /**
     * 上报神策播放事件：type 为 0 时上报开始播放，否则上报结束播放（EndOfVideoPlayback）。
     *
     * @param type             0=开始播放，其他=结束播放
     * @param partPlayTime     分段播放时长（毫秒）
     * @param reckonByTime     分段计时时长（毫秒）
     * @param playFrom         播放来源
     * @param isPaid           是否付费剧
     * @param typeOverride     非空时作为 Type 字段上报
     * @param validTime        有效播放时长（毫秒），大于 0 才上报
     */
    fun reportPlayback(
        type: Int,
        duration: Long,
        ratio1: Float,
        ratio2: Float,
        partPlayTime: Long,
        reckonByTime: Long,
        playFrom: String?,
        info: VideoInfoVo?,
        rank: Int?,
        fromCache: Boolean?,
        isPaid: Boolean,
        playTimeMs: Long?,
        autoPlay: Boolean,
        continuePlay: Boolean,
        isPreload: Boolean,
        typeOverride: String?,
        loadTime: Long?,
        sortOrder: Int?,
        hasMark: Boolean?,
        validTime: Long?
    ) {
        // type 0 builds the start event; any other value goes to the end-of-playback branch.
        if (type == 0) {
            PerfMonitor.get("首页推荐api").mark("1113")
            // The page and API names are attached to the start event before buildReadingTrack
            // fills it. The chapterId, chapterName and chapterIndex calls that follow overwrite
            // the values buildReadingTrack wrote, replacing them with -1 for highlights.
            val readingTE = buildReadingTrack(
                TrackMonitor.withPageName(
                    TrackMonitor.withApiName(DzTrackEvents.instance.videoStartPlaying(), "首页推荐api"),
                    "首页推荐"
                ),
                info, duration, ratio1, ratio2, playFrom, rank
            ).chapterId(if (info?.videoLinkType == 2) "-1" else info?.chapterId ?: "")
                .chapterName(if (info?.videoLinkType == 2) "-1" else info?.chapterName ?: "")
                .chapterIndex(if (info?.videoLinkType == 2) -1 else info?.chapterIndex)
                .let { TrackEventBuilder.addParam(it, "VideoChargeType", if (isPaid) "付费剧" else "免费剧") }
                .let { TrackEventBuilder.addParam(it, "IsVIP", CommInfoUtil.isVip()) }
                .let { TrackEventBuilder.addParam(it, "IsManualEpisode", false) }
                .let { TrackEventBuilder.addParam(it, "IsHitPreload", flagOverride) }
                .let { TrackEventBuilder.addParam(it, "IsCache", info?.isFromCache) }
                .fromCache(fromCache)
                .let { TrackEventBuilder.addParam(it, "VideoSource", "非下载来源") }
                .let { TrackEventBuilder.addParam(it, "ContentSource", info?.fromType) }
                .loadTime(loadTime ?: 0L)
                .autoPlay(autoPlay)
                .continuePlay(continuePlay)
                .videoLinkType(info?.videoLinkType)
                .highlightId(info?.highlightId)
                .highlightSort(info?.highlightSort.toString())
                .screenType(if (info?.isLandscapeVideo == true) "竖屏" else "")
            // Resolution is reported as "720P" unless the real-rate setting is on. In that case
            // the stream's mp4UrlRate is used, which can be null.
            var rate: String? = "720P"
            if (AppSettings.showRealRate()) {
                rate = info?.content?.mp4UrlRate
            }
            readingTE.resolution(rate)
                .isPreload(isPreload)
                .sortOrder(sortOrder)
                .hasMark(hasMark)
                .shortVideoFlag(if (info?.videoLinkType == 3) "是" else "否")
                .shortVideoId(info?.shortVideoID)
                .track()
        } else {
            // 时长异常时不上报
            if (duration < 0L || reckonByTime > 100000000L || reckonByTime < 10L || (validTime ?: 0L) > 100000000L) {
                LogUtil.logDebug("sensorLog", "EndOfVideoPlayback 屏蔽结束播放事件上报，duration:$duration, reckonByTime:$reckonByTime, validTime:$validTime")
                return
            }
            val mp4Url = info?.content?.mp4Url
            // The domain keeps only the scheme and host of the play URL, so path and query are not
            // reported. A null URL leaves it null.
            val videoDomain = if (mp4Url != null) {
                val uri: Uri = Uri.parse(mp4Url)
                uri.scheme + "://" + uri.host
            } else null
            LogUtil.logDebug("validTimeTag", "神策埋点，validTime==$validTime" + "ms, reckonByTime=$reckonByTime" + " ms")
            // The end event adds the playTime, partPlayTime and reckonByTime durations, which the
            // start event does not send.
            val readingTE = buildReadingTrack(
                DzTrackEvents.instance.endOfVideoPlayback(),
                info, duration, ratio1, ratio2, playFrom, rank
            )
                .let { TrackEventBuilder.addParam(it, "IsVIP", CommInfoUtil.isVip()) }
                .let { TrackEventBuilder.addParam(it, "IsCache", info?.isFromCache) }
                .fromCache(fromCache)
                .chapterId(if (info?.videoLinkType == 2) "-1" else info?.chapterId ?: "")
                .chapterName(if (info?.videoLinkType == 2) "-1" else info?.chapterName ?: "")
                .chapterIndex(if (info?.videoLinkType == 2) -1 else info?.chapterIndex)
                .let { TrackEventBuilder.addParam(it, "VideoChargeType", if (isPaid) "付费剧" else "免费剧") }
                .let { TrackEventBuilder.addParam(it, "VideoSource", "非下载来源") }
                .let { TrackEventBuilder.addParam(it, "ContentSource", info?.fromType) }
                .videoLinkType(info?.videoLinkType)
                .highlightId(info?.highlightId)
                .highlightSort(info?.highlightSort.toString())
                .playTime(playTimeMs)
                .partPlayTime(partPlayTime)
                .reckonByTime(reckonByTime)
                .screenType(if (info?.isLandscapeVideo == true) "竖屏" else "")
                .resolution(info?.content?.mp4UrlRate)
            // Same rule as for the start event; this value is set after the resolution call in the
            // chain above, so it is the one the event carries.
            var rate: String? = "720P"
            if (AppSettings.showRealRate()) {
                rate = info?.content?.mp4UrlRate
            }
            val rateTE = readingTE.resolution(rate)
            // An empty typeOverride is treated as absent, and the Type parameter is added only
            // when it has text.
            val sensorType = if (!typeOverride.isNullOrEmpty()) typeOverride else null
            if (sensorType != null) {
                TrackEventBuilder.addParam(rateTE, "Type", sensorType)
            }
            // validTime is sent only when positive. For example, 0 or null becomes null, while
            // 1500 is sent as 1500.
            rateTE.networkType(CommInfoUtil.networkType())
                .userType(CommInfoUtil.userType())
                .videoDomain(videoDomain)
                .sortOrder(sortOrder)
                .hasMark(hasMark)
                .shortVideoFlag(if (info?.videoLinkType == 3) "是" else "否")
                .shortVideoId(info?.shortVideoID)
                .validTime(if ((validTime ?: 0L) <= 0L) null else validTime)
                .track()
        }
    }
}
