/*
 * Builds and sends playback and click tracking events for the secondary video player page. The
 * copy helpers build new chapter, video, strategy and intent beans that hold only tracking fields,
 * with some nulls replaced by fixed defaults. fillReadingTrack writes the book, chapter and source
 * fields shared by events onto a ReadingTE, and trackPlayback uses it for both the start and the
 * end event before adding fields for each status. trackHivePlay builds an OmapNode and QmapNode
 * pair for the same start and end statuses, and every click method routes through trackBookClick.
 * The two nullable flags are state on the object: callers set them before a start event, and
 * trackPlayback clears them once that event is sent.
 */
package com.dz.business.detail.vm

import android.net.Uri
import android.text.TextUtils
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.ContentVo
import com.dz.business.base.data.bean.EpisodeTags
import com.dz.business.base.data.bean.PerformerVo
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.SwitchState
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.enums.EnterTypeMode
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.DeviceInfoHelper
import com.dz.business.base.utils.HmHiveSDK
import com.dz.business.track.base.putParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.ReadingTE
import com.dz.business.track.monitor.TrackMonitor
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.track.utis.TrackEventValidator
import com.dz.business.video.danmu.VideoDanMuManager
import com.dz.business.video.track.VideoTrackParams
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.monitor.PerfMonitor
import com.dz.platform.common.ui.font.FontStyleManager
import com.dz.platform.player.PlayerConfig2

/**
 * 视频详情与播放相关的且情景耦合较重的埋点事件独立出来
 */
object VideoDetailTracker {

    /**
     * This field lives on an object, so all callers share it. It is sent as IsHitPreload by the
     * next trackPlayback start event and reset to null right after that event is tracked, so a
     * value set once reaches one start event only.
     */
    @JvmField
    var hitPreload: Boolean? = null

    /**
     * Same lifecycle as hitPreload: it is set through setManualEpisode, sent as IsManualEpisode by
     * the next start event, then cleared. End events neither read nor clear it.
     */
    @JvmField
    var manualEpisode: Boolean? = null

    /**
     * 用剧集参数填充书籍与剧集信息
     */
    fun ReadingTE.fillChapterInfo(chapterInfo: VideoTrackParams): ReadingTE {
        // Only book and chapter identity is copied from the params. The same ReadingTE is returned
        // so the call can sit inside a builder chain.
        bookId(chapterInfo.bookId)
        bookName(chapterInfo.bookName)
        chapterId(chapterInfo.chapterId)
        chapterIndex(chapterInfo.chapterIndex)
        return this
    }

    /**
     * 复制剧集信息（仅埋点所需字段）
     */
    fun copyChapterInfo(vo: ChapterInfoVo?): ChapterInfoVo {
        // A fresh bean is built even when vo is null, so callers always get a non-null object.
        // Nullable fields stay null, while contentUlrIndex, switchState and pressBeianhao fall
        // back to -1, NO_SWITCH and false.
        val copy = ChapterInfoVo()
        copy.chapterId = vo?.chapterId
        copy.chapterIndex = vo?.chapterIndex
        copy.chapterName = vo?.chapterName
        // A new ContentVo instance is created rather than reusing vo.content, so the copy never
        // holds a null content.
        val content = ContentVo()
        content.mp4Url = vo?.content?.mp4Url
        content.mp4SwitchUrl = vo?.content?.mp4SwitchUrl
        content.mp4UrlRate = vo?.content?.mp4UrlRate
        content.resolutionRates = vo?.content?.resolutionRates
        content.contentUlrIndex = vo?.content?.contentUlrIndex ?: -1
        content.switchState = vo?.content?.switchState ?: SwitchState.NO_SWITCH
        content.pressBeianhao = vo?.content?.pressBeianhao ?: false
        copy.content = content
        copy.isCharge = vo?.isCharge
        copy.payType = vo?.payType
        copy.price = vo?.price
        copy.videoType = vo?.videoType
        return copy
    }

    /**
     * 复制推荐策略信息
     */
    fun copyStrategyInfo(info: StrategyInfo?): StrategyInfo {
        // Every field is copied as-is except isFocusVideo, which defaults to "0" when info or its
        // value is null. A null info still yields a non-null StrategyInfo.
        val copy = StrategyInfo()
        copy.sceneId = info?.sceneId
        copy.recId = info?.recId
        copy.logId = info?.logId
        copy.strategyId = info?.strategyId
        copy.strategyName = info?.strategyName
        copy.scene = info?.scene
        copy.originName = info?.originName
        copy.channelName = info?.channelName
        copy.expId = info?.expId
        copy.focusVideoId = info?.focusVideoId
        copy.isFocusVideo = info?.isFocusVideo ?: "0"
        copy.extendMap = info?.extendMap
        return copy
    }

    /**
     * 复制短剧信息（仅埋点所需字段）
     */
    fun copyVideoInfo(vo: VideoInfoVo?): VideoInfoVo {
        // The result gets newly built ContentVo, PerformerVo and EpisodeTags objects, so its
        // content, performerInfo and episodeTags are never null, even when vo is null.
        val copy = VideoInfoVo()
        val content = ContentVo()
        content.mp4Url = vo?.content?.mp4Url
        content.mp4SwitchUrl = vo?.content?.mp4SwitchUrl
        content.mp4UrlRate = vo?.content?.mp4UrlRate
        content.resolutionRates = vo?.content?.resolutionRates
        content.contentUlrIndex = vo?.content?.contentUlrIndex ?: -1
        content.switchState = vo?.content?.switchState ?: SwitchState.NO_SWITCH
        content.pressBeianhao = vo?.content?.pressBeianhao ?: false
        copy.content = content
        copy.bookId = vo?.bookId
        copy.bookName = vo?.bookName
        copy.finishStatusCn = vo?.finishStatusCn
        copy.finishStatus = vo?.finishStatus
        // bookTags is a new ArrayList filled from the source. It is empty rather than null when
        // the source list is missing, and adding to the copy's list does not touch the source
        // list.
        val bookTags = ArrayList<String>()
        vo?.bookTags?.let { bookTags.addAll(it) }
        copy.bookTags = bookTags
        copy.updateNum = vo?.updateNum
        copy.utime = vo?.utime
        // These counts fall back to 0L, so the copy never carries null for them.
        copy.likesNumActual = vo?.likesNumActual ?: 0L
        copy.videoStarsNumActual = vo?.videoStarsNumActual ?: 0L
        val performer = PerformerVo()
        performer.actor = vo?.performerInfo?.actor
        performer.actress = vo?.performerInfo?.actress
        performer.actorPhoto = vo?.performerInfo?.actorPhoto
        performer.actressPhoto = vo?.performerInfo?.actressPhoto
        performer.actorVideoNum = vo?.performerInfo?.actorVideoNum
        performer.actressVideoNum = vo?.performerInfo?.actressVideoNum
        copy.performerInfo = performer
        copy.cpPartnerName = vo?.cpPartnerName
        copy.cpPartnerId = vo?.cpPartnerId
        val tags = EpisodeTags()
        tags.isNew = vo?.episodeTags?.isNew
        tags.ifFree = vo?.episodeTags?.ifFree
        tags.foreverFree = vo?.episodeTags?.foreverFree
        copy.episodeTags = tags
        copy.firstCanFree = vo?.firstCanFree
        // Built the same way as bookTags: the copy gets a new list, which is empty when the source
        // has none.
        val bookTagIds = ArrayList<Long>()
        vo?.bookTagIds?.let { bookTagIds.addAll(it) }
        copy.bookTagIds = bookTagIds
        copy.showInfoType = vo?.showInfoType
        copy.rankActionTips = vo?.rankActionTips
        copy.recReason = vo?.recReason
        // omap goes through copyStrategyInfo, so a missing omap becomes a StrategyInfo whose
        // fields are null except isFocusVideo, which is "0". Readers such as trackHivePlay that
        // use omap?.scene then fall back on the null scene rather than on a null omap.
        copy.omap = copyStrategyInfo(vo?.omap)
        copy.videoType = vo?.videoType
        copy.videoRecPos = vo?.videoRecPos
        return copy
    }

    /**
     * 复制播放页入参（仅埋点所需字段）
     */
    fun copyVideoListIntent(intent: VideoListIntent?): VideoListIntent {
        // Creates a new intent holding only source and position fields. playletPosition,
        // recPageNum, isRecPlaylet and bookIndex default to -1 when the intent or the value is
        // null.
        val copy = VideoListIntent()
        copy.origin = intent?.origin
        copy.originName = intent?.originName
        copy.channelId = intent?.channelId
        copy.channelName = intent?.channelName
        copy.channelPos = intent?.channelPos
        copy.columnId = intent?.columnId
        copy.columnName = intent?.columnName
        copy.columnPos = intent?.columnPos
        copy.contentPos = intent?.contentPos
        copy.bookId = intent?.bookId
        copy.playletSrcType = intent?.playletSrcType
        copy.channelGroupId = intent?.channelGroupId
        copy.channelGroupName = intent?.channelGroupName
        copy.channelGroupPos = intent?.channelGroupPos
        copy.enterVideoType = intent?.enterVideoType
        copy.recReason = intent?.recReason
        copy.recReasonType = intent?.recReasonType
        // This is the same default scene string that fillReadingTrack writes when intent.scene is
        // null, so a copied intent and a null intent report the same scene.
        copy.scene = intent?.scene ?: "二级播放页"
        copy.playletPosition = intent?.playletPosition ?: -1
        copy.recPageNum = intent?.recPageNum ?: -1
        copy.isRecPlaylet = intent?.isRecPlaylet ?: -1
        copy.bookIndex = intent?.bookIndex ?: -1
        copy.firstTierPlaySource = intent?.firstTierPlaySource
        copy.secondTierPlaySource = intent?.secondTierPlaySource
        copy.thirdTierPlaySource = intent?.thirdTierPlaySource
        copy.rankActionTips = intent?.rankActionTips
        copy.rankId = intent?.rankId
        copy.fromType = intent?.fromType
        copy.floatingLayerState = intent?.floatingLayerState
        copy.traceId = intent?.traceId
        copy.showInfoType = intent?.showInfoType
        copy.topicId = intent?.topicId
        copy.discussId = intent?.discussId
        copy.discussTitle = intent?.discussTitle
        copy.busType = intent?.busType
        copy.discussType = intent?.discussType
        copy.fromOrigin = intent?.fromOrigin
        copy.postType = intent?.postType
        copy.keywordInSearch = intent?.keywordInSearch
        copy.hashtagSource = intent?.hashtagSource
        copy.searchTask = intent?.searchTask
        copy.searchType = intent?.searchType
        copy.is_task = intent?.is_task
        // The sa-prefixed values are kept apart from their plain counterparts because
        // fillReadingTrack prefers them when they are present.
        copy.saOriginName = intent?.saOriginName
        copy.saColumnName = intent?.saColumnName
        copy.saSecondTierPlaySource = intent?.saSecondTierPlaySource
        copy.saThirdTierPlaySource = intent?.saThirdTierPlaySource
        copy.saBookIndex = intent?.saBookIndex
        return copy
    }

    /**
     * Writes the fields shared by start and end playback events onto te and returns that same
     * instance. chargeType is always set. Every other field is written only when content is
     * non-null, so a null content yields an event carrying only chargeType. Chapter identity, pay
     * fields and the video URL come from chapterInfo, while the charge label comes from
     * chapterData. For a recommended video, source and channel fields are fixed literals;
     * otherwise they come from the intent, and nothing specific to the intent is written when the
     * intent is null.
     */
    fun fillReadingTrack(
        te: ReadingTE,
        chapterInfo: ChapterInfoVo?,
        time: Long,
        start: Float,
        end: Float,
        firstSource: String?,
        intent: VideoListIntent?,
        chapterData: ChapterInfoVo?,
        content: VideoInfoVo?,
        playNum: Int
    ): ReadingTE {
        // isCharge 2 maps to the incentive-unlock label and 3 to VIP. Any other value, including
        // null, keeps the free label.
        var chargeType = "免费"
        when (chapterData?.isCharge) {
            2 -> chargeType = "激励解锁"
            3 -> chargeType = "VIP"
        }
        te.chargeType(chargeType)
        content?.let { video ->
            val isRecVideo = video.isRecVideo
            // True when either actressVideoNum or actorVideoNum is non-empty. hasActress and
            // hasActor below report each side separately.
            val isPerformer =
                (!video.performerInfo?.actressVideoNum.isNullOrEmpty() || !video.performerInfo?.actorVideoNum.isNullOrEmpty())
            // For a recommended video, originName and channelName are fixed literals. Otherwise
            // the sa-prefixed value wins: saOriginName "A" with originName "B" reports "A", and a
            // null saOriginName falls back to "B". likeNum and commentNum are fixed at 0, while
            // followNum carries videoStarsNumActual.
            te.bookId(video.bookId)
                .bookName(video.bookName)
                .chapterId(chapterInfo?.chapterId)
                .chapterName(chapterInfo?.chapterName)
                .chapterIndex(chapterInfo?.chapterIndex)
                .finishStatusName(video.finishStatusCn)
                .finishStatus(video.finishStatus.toString())
                .chaptersPayType(chapterInfo?.chaptersPayType)
                .bookTags(if (video.bookTags == null) "" else video.bookTags.toString())
                .originName(if (isRecVideo) "阅读器" else (intent?.saOriginName ?: intent?.originName))
                .firstPlaySource(firstSource)
                .channelName(if (isRecVideo) "剧末推荐" else (intent?.saColumnName ?: intent?.channelName))
                .updateNum(video.updateNum)
                .updateTime(video.utime)
                .topicId(intent?.topicId)
                .discussId(intent?.discussId)
                .duration(time)
                .payType(chapterInfo?.payType)
                .price(chapterInfo?.price)
                .playStart(start)
                .likeNum(0)
                .commentNum(0)
                .followNum(video.videoStarsNumActual)
                .playEnd(end)
                .hasPerformer(isPerformer)
                .hasActress(!video.performerInfo?.actressVideoNum.isNullOrEmpty())
                .hasActor(!video.performerInfo?.actorVideoNum.isNullOrEmpty())
                .scene(intent?.scene ?: "二级播放页")
                .settingsFlag(AppSettings.settingsFlag)
                .cpPartnerName(video.cpPartnerName)
                .cpPartnerId(video.cpPartnerId)
                .videoUrl(chapterInfo?.content?.mp4Url)
                .fontStyle(FontStyleManager.currentStyle())
                .newVideo(video.isNewVideo)

            // The recommended branch reports -1 for playletPosition, recPageNum and recPlaylet and
            // takes bookIndex from videoRecPos. It writes no channel-group, rank, trace or playNum
            // fields. In the other branch, saBookIndex is used only when it is zero or more:
            // saBookIndex -1 with bookIndex 4 reports 4, and saBookIndex 2 reports 2. In both
            // branches danmu is reported open only when VideoDanMuManager says it is both enabled
            // and open.
            if (isRecVideo) {
                // 推荐场景
                te.playletPosition(-1)
                    .recPageNum(-1)
                    .recPlaylet(-1)
                    .bookIndex(video.videoRecPos)
                    .firstTierPlaySource("独立场景")
                    .secondTierPlaySource("独立场景-剧末")
                    .thirdTierPlaySource("独立场景-剧末")
                    .danmuOpen(VideoDanMuManager.isDanMuEnabled() && VideoDanMuManager.isDanMuOpen())
            } else {
                //非推荐场景
                intent?.let { params ->
                    te.channelGroupId(params.channelGroupId)
                        .channelGroupName(params.channelGroupName)
                        .channelGroupPos(params.channelGroupPos)
                        .playletPosition(params.playletPosition)
                        .recPageNum(params.recPageNum)
                        .recPlaylet(params.isRecPlaylet)
                        // 优先使用非负的 saBookIndex
                        .bookIndex(params.saBookIndex?.takeIf { index -> index >= 0 } ?: params.bookIndex)
                        .firstTierPlaySource(params.firstTierPlaySource)
                        .secondTierPlaySource(params.saSecondTierPlaySource ?: params.secondTierPlaySource)
                        .thirdTierPlaySource(params.saThirdTierPlaySource ?: params.thirdTierPlaySource)
                        .danmuOpen(VideoDanMuManager.isDanMuEnabled() && VideoDanMuManager.isDanMuOpen())
                        .recReason(params.recReason)
                        .recReasonType(params.recReasonType)
                        .rankActionTips(params.rankActionTips)
                        .rankId(params.rankId)
                        .floatingLayerState(params.floatingLayerState)
                        .traceId(params.traceId)
                        .playNum(playNum)
                        .keywordInSearch(params.keywordInSearch)
                        .putParam("ContentSource", params.fromType)
                        .putParam("hashtagSource", params.hashtagSource)
                }
            }
        }
        // The same te it received is returned, so callers keep chaining parameters specific to
        // their event onto it.
        return te
    }


    /**
     * 书籍点击埋点
     * @param content
     * @param chapterInfo
     * @param extraParams
     * @param strategyInfo
     * @param firstPlaySource
     */
    fun trackBookClick(
        content: VideoInfoVo?,
        chapterInfo: ChapterInfoVo?,
        extraParams: VideoListIntent?,
        strategyInfo: StrategyInfo?,
        firstPlaySource: String?,
        eventType: String
    ) {
        // A null content sends no event at all.
        if (content == null) return
        // This flag decides contentPos and, for the watch-all event, clk_page_source.
        val isRecVideo = content.isRecVideo
        // One chained call builds and sends the click. The event type is set both on the event and
        // inside the QmapNode, and origin and channel fields come from extraParams with
        // empty-string fallbacks.
        DzTrackEvents.instance.hiveClick().eventType(eventType).omap(OmapNode().apply {
            origin = extraParams?.origin ?: ""
            originName = extraParams?.originName ?: ""
            channelId = extraParams?.channelId ?: ""
            channelName = extraParams?.channelName ?: ""
            this.setStrategyInfo(strategyInfo)
            // Every click and Hive play event in this object sends the fixed content type "2".
            contentType = "2"
            bookId = content.bookId ?: ""
            //推荐视频流，取当前视频的videoRecPos
            contentPos =
                if (isRecVideo) content.videoRecPos ?: 0 else (extraParams?.contentPos ?: 0)
            this.firstPlaySource = firstPlaySource ?: ""
            total_chapter_num = content.updateNum
            followNum = content.videoStarsNumActual

            playlet_id = content.bookId ?: ""
            playletName = content.bookName ?: ""
            server_time = ""
            tag = content.tags
            part_id = chapterInfo?.chapterId
            // part_num is the chapter index as text, or null when chapterInfo or its index is
            // null.
            part_num = chapterInfo?.chapterIndex?.toString()
            part_name = chapterInfo?.chapterName
            // clk_page_source is set only for the watch-all event: "1" when the content is a
            // recommended video, "0" otherwise. Detail and share clicks leave it unset.
            if (eventType == "book_watchall_clk") {
                clk_page_source = if (isRecVideo) "1" else "0"
            }
        }).qmap(QmapNode().apply {
            this.eventType = eventType
        }).track()
    }

    /**
     * 点击进入短剧详情页
     */
    fun trackBookDetailClick(
        content: VideoInfoVo?,
        chapterInfo: ChapterInfoVo?,
        extraParams: VideoListIntent?,
        strategyInfo: StrategyInfo?,
        firstPlaySource: String?,
    ) = trackBookClick(content,chapterInfo,extraParams,strategyInfo,firstPlaySource,"book_detail_clk")


    /**
     * 点击全选剧集
     */
    fun trackBookWatchAllClick(
        content: VideoInfoVo?,
        chapterInfo: ChapterInfoVo?,
        extraParams: VideoListIntent?,
        strategyInfo: StrategyInfo?,
        firstPlaySource: String?,
    ) = trackBookClick(content,chapterInfo,extraParams,strategyInfo,firstPlaySource,"book_watchall_clk")



    /**
     * 点击分享书籍埋点
     * @param content
     * @param chapterInfo
     * @param extraParams
     * @param strategyInfo
     * @param firstPlaySource
     */
    fun trackBookShareClick(
        content: VideoInfoVo?,
        chapterInfo: ChapterInfoVo?,
        extraParams: VideoListIntent?,
        strategyInfo: StrategyInfo?,
        firstPlaySource: String?,
    ) = trackBookClick(content, chapterInfo, extraParams, strategyInfo, firstPlaySource, "book_share_clk")

    fun getHitPreload() = hitPreload
    /**
     * A value set here is consumed and cleared by the next trackPlayback call with status 0.
     */
    fun setHitPreload(hitPreload: Boolean?) {
         this.hitPreload = hitPreload
    }
    /**
     * Like setHitPreload, this only affects the next start event; end events do not read the flag.
     */
    fun setManualEpisode(manualEpisode: Boolean?) {
         this.manualEpisode = manualEpisode
    }

    /**
     * 二级播放器大数据播放埋点
     * @param status 0：开始播放 1：结束播放
     * @param reckonByTime 上报周期累计时间
     * @param validTime 有效播放时长
     */
    fun trackHivePlay(
        status: Int,
        firstPlaySource: String?,
        lastPlaySource: String?,
        playTime: Long,
        partTime: Long,
        reckonByTime: Long,
        endPart: Int,
        focusVideoPlay: String,
        checkInvalidPlay: Boolean,
        intent: VideoListIntent?,
        strategyInfo: StrategyInfo?,
        chapterInfo: ChapterInfoVo?,
        videoInfo: VideoInfoVo?,
        endType: String? = null,
        traceId: String? = null,
        fromVideo: VideoInfoVo? = null,
        validTime: Long? = null
    ) {
        // An end event with zero playTime is dropped before anything else. Start events are not
        // affected by playTime.
        if (status == 1 && playTime == 0L) return
        if (status == 1) {
            LogUtil.logDebug("validTimeTag", "大数据埋点，validTime==${validTime}ms, reckonByTime=${reckonByTime} ms")
        }
        // A null videoInfo sends nothing, for start and end events alike.
        if (videoInfo == null) return
        val isRecVideo = videoInfo.isRecVideo
        val omapNode = OmapNode()
        if (status == 1) {
            // shortvideo_id is taken from the intent's discussId only on end events. The
            // validation message further down also reads it.
            omapNode.shortvideo_id = intent?.discussId
        }
        // Recommended-video branch. Source and channel fields are fixed literals, and the column
        // fields describe fromVideo, falling back to empty strings when it is null. Strategy comes
        // from videoInfo.omap rather than the strategyInfo argument.
        if (isRecVideo) {
            // 剧末推荐场景
            val fromBookId = fromVideo?.bookId ?: ""
            val fromBookName = fromVideo?.bookName ?: ""
            omapNode.video_type = 1
            omapNode.pageName = "二级播放器"
            omapNode.origin = "ydq"
            omapNode.originName = "阅读器"
            omapNode.channelId = "jmtj"
            omapNode.channelName = "剧末推荐"
            omapNode.channelPos = ""
            omapNode.columnId = fromBookId
            omapNode.columnName = fromBookName
            omapNode.columnPos = fromVideo?.videoRecPos?.toString() ?: ""
            omapNode.contentId = videoInfo.bookId ?: ""
            // contentPos is the video's own videoRecPos, or 0 when it is missing.
            omapNode.contentPos = videoInfo.videoRecPos ?: 0
            omapNode.contentType = "2"
            omapNode.firstPlaySource = firstPlaySource ?: ""
            // lastPlaySource takes the recommendation strategy's scene, with a fixed fallback when
            // omap or its scene is null.
            omapNode.lastPlaySource = videoInfo.omap?.scene ?: "ydq_jmtj"
            omapNode.finishStatus = videoInfo.finishStatusCn ?: ""
            omapNode.firstCanFree = videoInfo.firstCanFree ?: ""
            omapNode.bookId = videoInfo.bookId ?: ""
            omapNode.playletId = videoInfo.bookId ?: ""
            omapNode.playletName = videoInfo.bookName ?: ""
            omapNode.tag = videoInfo.tags
            omapNode.tagId = videoInfo.tagIds
            omapNode.rgts = AppSettings.rgts
            omapNode.nowChTime = AppSettings.nowChTime
            omapNode.setStrategyInfo(videoInfo.omap)
            omapNode.likeNum = videoInfo.likesNumActual
            omapNode.followNum = videoInfo.videoStarsNumActual
            omapNode.isEndpart = endPart.toString()
            if (status == 1) {
                // Milliseconds are turned into seconds: reckonByTime 12500 reports "12.5".
                // valid_time is 2.0 for validTime 2000, and null when validTime is null, 0 or
                // negative.
                omapNode.playTime = (reckonByTime / 1000.0F).toString()
                omapNode.valid_time = if (validTime != null && validTime > 0L) validTime / 1000.0F else null
            }
            // The recommended branch never marks rank or recommendation-reason content.
            omapNode.is_rec_content = 0
            omapNode.rec_reason_content = ""
            omapNode.is_top_list = 0
            omapNode.top_list = ""
        } else {
            // Non-recommended branch. Source fields come from the intent, each with an
            // empty-string fallback, and strategy comes from the strategyInfo argument.
            val searchTask = intent?.searchTask
            val origin = intent?.origin ?: ""
            val columnId = intent?.columnId ?: ""
            val columnName = intent?.columnName ?: ""
            omapNode.pageName = "二级播放器"
            omapNode.origin = origin
            omapNode.originName = intent?.originName ?: ""
            omapNode.channelId = intent?.channelId ?: ""
            omapNode.channelName = intent?.channelName ?: ""
            omapNode.channelPos = intent?.channelPos?.toString() ?: ""
            omapNode.columnId = columnId
            omapNode.columnName = columnName
            omapNode.columnPos = intent?.columnPos?.toString() ?: ""
            // video_type is 0 only when isCacheVideo is exactly true; false or null report 1. The
            // recommended branch always reports 1.
            omapNode.video_type = if (videoInfo.isCacheVideo == true) 0 else 1
            omapNode.contentId = videoInfo.bookId ?: ""
            omapNode.contentPos = intent?.contentPos ?: 0
            omapNode.contentType = "2"
            omapNode.firstPlaySource = firstPlaySource ?: ""
            omapNode.lastPlaySource = lastPlaySource ?: ""
            omapNode.finishStatus = videoInfo.finishStatusCn ?: ""
            omapNode.firstCanFree = videoInfo.firstCanFree ?: ""
            omapNode.bookId = videoInfo.bookId ?: ""
            // Here playletId comes from intent.bookId, while the recommended branch and the
            // QmapNode use videoInfo.bookId.
            omapNode.playletId = intent?.bookId ?: ""
            omapNode.playletName = videoInfo.bookName ?: ""
            omapNode.playletSrcType = intent?.playletSrcType
            omapNode.tag = videoInfo.tags
            omapNode.tagId = videoInfo.tagIds
            omapNode.rgts = AppSettings.rgts
            omapNode.nowChTime = AppSettings.nowChTime
            omapNode.setStrategyInfo(strategyInfo)
            omapNode.playletName = videoInfo.bookName ?: ""
            omapNode.likeNum = videoInfo.likesNumActual
            omapNode.followNum = videoInfo.videoStarsNumActual
            omapNode.fromType = intent?.fromType
            // Channel-group and post fields are written only when an intent exists.
            intent?.let {
                omapNode.channelGroupId = it.channelGroupId
                omapNode.channelGroupName = it.channelGroupName
                omapNode.channelGroupPos = it.channelGroupPos
                // A non-empty hashtagSource takes precedence over fromOrigin. TextUtils.isEmpty
                // treats null and "" alike, so either one falls back to fromOrigin.
                if (TextUtils.isEmpty(it.hashtagSource)) {
                    omapNode.from_origin = it.fromOrigin
                } else {
                    omapNode.from_origin = it.hashtagSource
                }
                omapNode.post_type = it.postType
                omapNode.post_id = it.discussId
                omapNode.post_title = it.discussTitle
            }
            omapNode.isEndpart = endPart.toString()
            if (status == 1) {
                omapNode.playTime = (reckonByTime / 1000.0F).toString()
                omapNode.valid_time = if (validTime != null && validTime > 0L) validTime / 1000.0F else null
            }
            // showInfoType 1 marks rank content, with top_list from rankActionTips. 2 marks
            // recommendation-reason content, with recReason. Any other value, including a null
            // intent, sets both flags to 0 and both texts to "".
            when (intent?.showInfoType) {
                1 -> {
                    omapNode.is_rec_content = 0
                    omapNode.rec_reason_content = ""
                    omapNode.is_top_list = 1
                    omapNode.top_list = intent?.rankActionTips
                }
                2 -> {
                    omapNode.is_rec_content = 1
                    omapNode.rec_reason_content = intent?.recReason
                    omapNode.is_top_list = 0
                    omapNode.top_list = ""
                }
                else -> {
                    omapNode.is_rec_content = 0
                    omapNode.rec_reason_content = ""
                    omapNode.is_top_list = 0
                    omapNode.top_list = ""
                }
            }
            // trace_id comes from the traceId parameter, not from the intent.
            omapNode.trace_id = traceId
            // 未指定任务标识时，按搜索任务的奖励或福利类型推断
            omapNode.is_task = intent?.is_task ?: run {
                // For example, award 0 with welfareType 2 gives 1, award 5 gives 1, and a null
                // searchTask gives 0. A non-null intent.is_task always wins over this inference.
                val award = searchTask?.award ?: 0
                if (award > 0 || (searchTask != null && setOf(2).contains(searchTask.welfareType))) 1 else 0
            }
        }
        // The QmapNode carries episode identity and the event name. Times are set only for end
        // events and converted to seconds. Unlike the OmapNode, which uses reckonByTime, its
        // playTime comes from the playTime argument.
        val qmapNode = QmapNode()
        qmapNode.playletId = videoInfo.bookId ?: ""
        qmapNode.playletName = videoInfo.bookName ?: ""
        qmapNode.partId = chapterInfo?.chapterId ?: ""
        qmapNode.isFocusVideoPlay = focusVideoPlay
        qmapNode.partNum = chapterInfo?.chapterIndex?.toString() ?: ""
        qmapNode.partName = chapterInfo?.chapterName ?: ""
        qmapNode.eventType = if (status == 0) "videoPlay" else "PlayEnd"
        if (status == 1) {
            qmapNode.playTime = (playTime / 1000.0F).toString()
            qmapNode.partTime = (partTime / 1000.0F).toString()
        }
        qmapNode.endType = endType
        if (status == 1) {
            // End events pass through TrackEventValidator before they are sent. The message
            // includes shortvideo_id, so it shows the discussId set earlier.
            TrackEventValidator.validateEvent(
                "PlayEnd",
                "上报前",
                "触发来源=短剧播放结束 来源短视频ID=${omapNode.shortvideo_id ?: ""}" +
                    " 三级播放来源=${intent?.thirdTierPlaySource ?: ""}" +
                    " 短剧ID=${videoInfo.bookId ?: ""}" +
                    " 剧集ID=${chapterInfo?.chapterId ?: ""}"
            )
        }
        // A start event is named videoPlay and any non-zero status is named PlayEnd. The log table
        // depends on HmHiveSDK.isRealtime().
        DzTrackEvents.instance.hivePv().eventType(if (status != 0) "PlayEnd" else "videoPlay")
            .logTable(if (HmHiveSDK.isRealtime()) "hmjc_realtime_log" else "hmjc_wxbf_log")
            .omap(omapNode)
            .qmap(qmapNode)
            .track()
        // The invalid-play event is sent in addition to the PlayEnd above, never instead of it. It
        // needs checkInvalidPlay, chapter index 1, an end event and reckonByTime under 3000 ms.
        // For example, 2500 ms on episode 1 qualifies, while 2500 ms on episode 2 or 3000 ms on
        // episode 1 does not.
        if (checkInvalidPlay) {
            val isFirstChapter = chapterInfo?.chapterIndex == 1
            // 第一集播放不足3秒视为无效播放
            if (isFirstChapter && status == 1 && reckonByTime < 3000L) {
                LogUtil.logDebug("HiveTracker", "二级页无效播放")
                // A separate QmapNode copies episode identity and the seconds values from
                // qmapNode, while the same OmapNode instance is reused from the PlayEnd event.
                val invalidNode = QmapNode()
                invalidNode.playletId = qmapNode.playletId
                invalidNode.playletName = qmapNode.playletName
                invalidNode.partId = qmapNode.partId
                invalidNode.partNum = qmapNode.partNum
                invalidNode.partName = qmapNode.partName
                invalidNode.isFocusVideoPlay = focusVideoPlay
                invalidNode.eventType = "videoInvalidPlay"
                invalidNode.playTime = qmapNode.playTime
                invalidNode.partTime = qmapNode.partTime
                // Uses the same log-table rule as the PlayEnd event, written with the condition
                // inverted.
                DzTrackEvents.instance.hivePv().actionId(106)
                    .logTable(if (!HmHiveSDK.isRealtime()) "hmjc_wxbf_log" else "hmjc_realtime_log")
                    .eventType("videoInvalidPlay")
                    .omap(omapNode)
                    .qmap(invalidNode)
                    .track()
            }
        }
    }

    /**
     * 神策播放埋点
     * @param status 0：开始播放 1：结束播放
     * @param duration 播放时长
     * @param reckonByTime 上报周期累计时间
     * @param validTime 有效播放时长
     */
    fun trackPlayback(
        status: Int,
        duration: Long,
        start: Float,
        end: Float,
        watchTime: Long,
        firstPlaySource: String?,
        preloaded: Boolean?,
        reckonByTime: Long,
        flipType: String,
        videoStyle: String,
        timestamp: Long,
        isChargeVideo: Boolean,
        isDownloadSource: Boolean,
        continuousPlay: Boolean = false,
        endPosition: Long? = null,
        isPlaySuccess: Boolean = false,
        isLandscape: Boolean = false,
        extraParams: VideoListIntent?,
        chapterInfo: ChapterInfoVo?,
        playMode: String,
        videoContent: VideoInfoVo?,
        rateSelectable: Boolean,
        selectedRate: String?,
        deviceInfoHelper: DeviceInfoHelper, /*设备状态*/
        easytrace: Boolean,
        type: String? = null,
        trackParams: VideoTrackParams? = null,
        switchUnlockCount: Long? = null,
        initialSwitchState: Int? = null,
        syncToDetailTrack: Boolean?,
        playNum: Int = 0,
        validTime: Long? = null //有效播放时长
    ) {
        // A start event goes through fillReadingTrack into the start-playing event. It then gets
        // parameters that only start events carry, such as VIP state, both shared flags and
        // preloaded, and is sent.
        if (status == 0) {
            // Marks the performance scene before the event is built; the mark label depends on
            // easytrace.
            PerfMonitor.scene("二级播放页api").mark(if (easytrace) "1131+1139" else "1139")

            // chapterInfo is passed both as the chapter and as chapterData, so the charge label
            // and the chapter fields come from the same bean.
            val te = fillReadingTrack(
                TrackMonitor.withPageName(TrackMonitor.withApiName(DzTrackEvents.instance.videoStartPlaying(), "二级播放页api"), "二级播放页"),
                chapterInfo, duration, start, end, firstPlaySource, extraParams, chapterInfo, videoContent, playNum
            )
                // 用户是否为VIP
                .putParam("IsVIP", CommInfoUtil.isVip())
                //手动选剧
                .putParam("IsManualEpisode", manualEpisode)
                //是否命中预加载
                .putParam("IsHitPreload", hitPreload)
                .continuousPlay(continuousPlay)
                //视频类型
                .putParam("VideoChargeType", if (isChargeVideo) "付费剧" else "免费剧")
                //视频来源
                .putParam("VideoSource", if (isDownloadSource) "下载来源" else "非下载来源")
                .flipType(flipType)
                .preloaded(preloaded)
                .loadType("预加载")
                .playMode(playMode)
                .switchUnlockCount(switchUnlockCount ?: 0L)
                .putParam("IsFocusVideo", "0")
                .putParam("FocusVideoID", "")
                .putParam("FocusVideoIndex", "")
                .playerType(PlayerConfig2.playerType())
                .putParam("IsDarkMode", deviceInfoHelper.isDarkMode())
                .putParam("ScreenBrightness", deviceInfoHelper.screenBrightness())
                .putParam("MediaVolume", deviceInfoHelper.mediaVolume())
                .playSuccess(isPlaySuccess)
                .landscape(isLandscape)
            // enterVideoType falls back to EnterTypeMode.OTHER's value when the intent or its
            // value is null.
            val te1 = te.enterVideoType(extraParams?.enterVideoType ?: EnterTypeMode.OTHER.value)
            // When rates are selectable, selectedRate wins, then the chapter's mp4UrlRate, then
            // the video's. For example, a null selectedRate with a chapter rate set reports the
            // chapter rate. When rates are not selectable, the fixed 720P label is reported.
            val rate = if (rateSelectable) {
                selectedRate ?: chapterInfo?.content?.mp4UrlRate ?: videoContent?.content?.mp4UrlRate
            } else {
                "720P"
            }
            // nonCacheVideo is 0 only when isCacheVideo is true, matching the video_type rule in
            // trackHivePlay.
            te1.resolutionRate(rate)
                .easyTrace(easytrace)
                .autoUnlock(trackParams?.autoUnlock)
                .videoStyle(videoStyle)
                .syncToDetailTrack(syncToDetailTrack)
                .nonCacheVideo(if (videoContent?.isCacheVideo == true) 0 else 1)
                .track()

            // The flags are cleared only after track(), so each value is reported once. Later
            // start events send null unless a caller sets the flags again.
            manualEpisode = null
            hitPreload = null
        } else {

            // An end event is dropped when duration is negative, when reckonByTime is below 10 ms
            // or above 100000000 ms, or when validTime exceeds 100000000 ms. For example,
            // reckonByTime 5 is dropped and 10 passes. A null validTime counts as 0 and passes.
            if (duration < 0L || reckonByTime > 100000000L || reckonByTime < 10L || (validTime ?: 0L) > 100000000L) {
                LogUtil.logDebug("sensorLog", "EndOfVideoPlayback 屏蔽结束播放事件上报，duration:$duration, reckonByTime:$reckonByTime, validTime:$validTime")
                return
            }
            LogUtil.logDebug("validTimeTag", "神策埋点，validTime==${validTime}ms, reckonByTime=${reckonByTime} ms")
            // The chapter URL is used first, then the video URL. Only the scheme and host are
            // kept, joined by "://", so the path and query are dropped. A null URL leaves cdnHost
            // null.
            val url = chapterInfo?.content?.mp4Url ?: videoContent?.content?.mp4Url
            val apiHost = url?.let { Uri.parse(it).let { uri -> "${uri.scheme}://${uri.host}" } }
            // End events share fillReadingTrack with start events, then add end-only fields such
            // as endPosition, watchTime and reckonByTime. The preload and manual-episode flags are
            // neither sent nor cleared here.
            val te = fillReadingTrack(
                DzTrackEvents.instance.endOfVideoPlayback(),
                chapterInfo, duration, start, end, firstPlaySource, extraParams, chapterInfo, videoContent, playNum
            )
            val te1 = te
                // 用户是否为VIP
                .putParam("IsVIP", CommInfoUtil.isVip())
                .continuousPlay(continuousPlay)
                //视频类型
                .putParam("VideoChargeType", if (isChargeVideo) "付费剧" else "免费剧")
                //视频来源
                .putParam("VideoSource", if (isDownloadSource) "下载来源" else "非下载来源")
                .endPosition(endPosition)
                .watchTime(watchTime)
                .reckonByTime(reckonByTime)
                .flipType(flipType)
                .loadType("预加载")
                .playMode(playMode)
            val te2 = te1.enterVideoType(extraParams?.enterVideoType ?: EnterTypeMode.OTHER.value)
                .putParam("IsFocusVideo", "0")
                .putParam("FocusVideoID", "")
                .putParam("FocusVideoIndex", "")
                .putParam("IsDarkMode", deviceInfoHelper.isDarkMode())
                .putParam("ScreenBrightness", deviceInfoHelper.screenBrightness())
                .putParam("MediaVolume", deviceInfoHelper.mediaVolume())
            // Same rate resolution as in the start branch.
            val rate = if (rateSelectable) {
                selectedRate ?: chapterInfo?.content?.mp4UrlRate ?: videoContent?.content?.mp4UrlRate
            } else {
                "720P"
            }
            val te3 = te2.resolutionRate(rate).videoStyle(videoStyle)
            // Type is added only for a non-empty string; null or empty values leave it out.
            type?.takeIf { it.isNotEmpty() }?.let { te3.putParam("Type", it) }
            // BusType and DiscussType fall back to empty strings. validTime is sent only when
            // positive; null, 0 or negative values go out as null.
            te3.autoUnlock(trackParams?.autoUnlock)
                .userState(CommInfoUtil.userState())
                .accountType(CommInfoUtil.accountType())
                .cdnHost(apiHost)
                .putParam("BusType", extraParams?.busType ?: "")
                .putParam("DiscussType", extraParams?.discussType ?: "")
                .syncToDetailTrack(syncToDetailTrack)
                .nonCacheVideo(if (videoContent?.isCacheVideo == true) 0 else 1)
                .validTime(if ((validTime ?: 0L) <= 0L) null else validTime)
                .track()
        }
    }
}
