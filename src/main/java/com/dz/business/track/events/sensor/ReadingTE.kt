package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put

/**
 * Base of the reading, operation and ad events; subclasses override the setters to keep their own
 * type in the chain.
 */
open class ReadingTE : TrackEvent() {
    open fun setOperationName(value: String?): ReadingTE = put("OperationName", value)

    // The home feed's loading, exposure and reading properties.

    open fun adUnlockCount(value: Any?): ReadingTE = put("AdUnlockCount", value)

    open fun bufferStatus(value: Any?): ReadingTE = put("BufferStatus", value)

    open fun cacheStatus(value: Any?): ReadingTE = put("CacheStatus", value)

    open fun clickScene(value: Any?): ReadingTE = put("ClickScene", value)

    open fun columnName(value: Any?): ReadingTE = put("ColumnName", value)

    open fun currentPage(value: Any?): ReadingTE = put("CurrentPage", value)

    open fun danMuEnabled(value: Any?): ReadingTE = put("DanMuEnabled", value)

    open fun drawCacheType(value: Any?): ReadingTE = put("DrawCacheType", value)

    open fun drawLeaveType(value: Any?): ReadingTE = put("DrawLeaveType", value)

    open fun enterType(value: Any?): ReadingTE = put("EnterType", value)

    open fun extParam(value: Any?): ReadingTE = put("ExtParam", value)

    open fun finishStatusText(value: Any?): ReadingTE = put("FinishStatusText", value)

    open fun firstPlay(value: Any?): ReadingTE = put("FirstPlay", value)

    open fun loadDuration(value: Any?): ReadingTE = put("LoadDuration", value)

    open fun progress(value: Any?): ReadingTE = put("Progress", value)

    open fun rate(value: Any?): ReadingTE = put("Rate", value)

    open fun recommendColumn(value: Any?): ReadingTE = put("RecommendColumn", value)

    open fun renderStatus(value: Any?): ReadingTE = put("RenderStatus", value)

    open fun systemSource(value: Any?): ReadingTE = put("SystemSource", value)

    open fun triggerScene(value: Any?): ReadingTE = put("TriggerScene", value)

    open fun unlockCount(value: Any?): ReadingTE = put("UnlockCount", value)

    open fun videoStarsNum(value: Any?): ReadingTE = put("VideoStarsNum", value)

    open fun contentId(value: Any?): ReadingTE = put("ContentId", value)

    open fun contentName(value: Any?): ReadingTE = put("ContentName", value)

    open fun contentType(value: Any?): ReadingTE = put("ContentType", value)

    open fun origin(value: Any?): ReadingTE = put("Origin", value)

    open fun source(value: Any?): ReadingTE = put("Source", value)

    open fun sourceDetail(value: Any?): ReadingTE = put("SourceDetail", value)

    open fun position(value: Any?): ReadingTE = put("Position", value)

    open fun buttonContent(value: Any?): ReadingTE = put("ButtonContent", value)

    open fun buttonName(value: Any?): ReadingTE = put("ButtonName", value)

    open fun isLinkVideo(value: Any?): ReadingTE = put("IsLinkVideo", value)

    open fun isNewContent(value: Any?): ReadingTE = put("IsNewContent", value)

    open fun popupAction(value: Any?): ReadingTE = put("PopupAction", value)

    open fun popupPosition(value: Any?): ReadingTE = put("PopupPosition", value)

    open fun videoPayType(value: Any?): ReadingTE = put("VideoPayType", value)

    // The book, episode, source and playback properties of the reading and play events.

    open fun accountType(value: Any?): ReadingTE = put("AccountType", value)

    open fun autoUnlock(value: Any?): ReadingTE = put("AutoUnlock", value)

    open fun bookId(value: Any?): ReadingTE = put("BookId", value)

    open fun playFrom(value: Any?): ReadingTE = put("PlayFrom", value)

    open fun fromCache(value: Any?): ReadingTE = put("FromCache", value)

    open fun loadTime(value: Any?): ReadingTE = put("LoadTime", value)

    open fun networkType(value: Any?): ReadingTE = put("NetworkType", value)

    open fun userType(value: Any?): ReadingTE = put("UserType", value)

    open fun autoPlay(value: Any?): ReadingTE = put("AutoPlay", value)

    open fun chapterChargeType(value: Any?): ReadingTE = put("ChapterChargeType", value)

    open fun continuePlay(value: Any?): ReadingTE = put("ContinuePlay", value)

    open fun enterMode(value: Any?): ReadingTE = put("EnterMode", value)

    open fun hasMark(value: Any?): ReadingTE = put("HasMark", value)

    open fun highlightId(value: Any?): ReadingTE = put("HighlightId", value)

    open fun highlightSort(value: Any?): ReadingTE = put("HighlightSort", value)

    open fun isDanMuOpen(value: Any?): ReadingTE = put("IsDanMuOpen", value)

    open fun isNewVideo(value: Any?): ReadingTE = put("IsNewVideo", value)

    open fun isPreload(value: Any?): ReadingTE = put("IsPreload", value)

    open fun isRecPlaylet(value: Any?): ReadingTE = put("IsRecPlaylet", value)

    open fun isRecommendChannel(value: Any?): ReadingTE = put("IsRecommendChannel", value)

    open fun loadMode(value: Any?): ReadingTE = put("LoadMode", value)

    open fun pageName(value: Any?): ReadingTE = put("PageName", value)

    open fun partPlayTime(value: Any?): ReadingTE = put("PartPlayTime", value)

    open fun payAmount(value: Any?): ReadingTE = put("PayAmount", value)

    open fun playRatio(value: Any?): ReadingTE = put("PlayRatio", value)

    open fun playTime(value: Any?): ReadingTE = put("PlayTime", value)

    open fun positionName(value: Any?): ReadingTE = put("PositionName", value)

    open fun rank(value: Any?): ReadingTE = put("Rank", value)

    open fun resolution(value: Any?): ReadingTE = put("Resolution", value)

    open fun screenType(value: Any?): ReadingTE = put("ScreenType", value)

    open fun shareNum(value: Any?): ReadingTE = put("ShareNum", value)

    open fun shortVideoFlag(value: Any?): ReadingTE = put("ShortVideoFlag", value)

    open fun shortVideoId(value: Any?): ReadingTE = put("ShortVideoID", value)

    open fun sortOrder(value: Any?): ReadingTE = put("SortOrder", value)

    open fun sourceName(value: Any?): ReadingTE = put("SourceName", value)

    open fun sourcePage(value: Any?): ReadingTE = put("SourcePage", value)

    open fun tags(value: Any?): ReadingTE = put("Tags", value)

    open fun totalRatio(value: Any?): ReadingTE = put("TotalRatio", value)

    open fun utime(value: Any?): ReadingTE = put("Utime", value)

    open fun videoDomain(value: Any?): ReadingTE = put("VideoDomain", value)

    open fun videoLinkType(value: Any?): ReadingTE = put("VideoLinkType", value)

    open fun bookIndex(value: Any?): ReadingTE = put("BookIndex", value)

    open fun bookName(value: Any?): ReadingTE = put("BookName", value)

    open fun bookTags(value: Any?): ReadingTE = put("BookTags", value)

    open fun cdnHost(value: Any?): ReadingTE = put("CdnHost", value)

    open fun channelGroupId(value: Any?): ReadingTE = put("ChannelGroupId", value)

    open fun channelGroupName(value: Any?): ReadingTE = put("ChannelGroupName", value)

    open fun channelGroupPos(value: Any?): ReadingTE = put("ChannelGroupPos", value)

    open fun channelName(value: Any?): ReadingTE = put("ChannelName", value)

    open fun chapterId(value: Any?): ReadingTE = put("ChapterId", value)

    open fun chapterIndex(value: Any?): ReadingTE = put("ChapterIndex", value)

    open fun chapterName(value: Any?): ReadingTE = put("ChapterName", value)

    open fun chaptersPayType(value: Any?): ReadingTE = put("ChaptersPayType", value)

    open fun chargeType(value: Any?): ReadingTE = put("ChargeType", value)

    open fun commentNum(value: Any?): ReadingTE = put("CommentNum", value)

    open fun continuousPlay(value: Any?): ReadingTE = put("ContinuousPlay", value)

    open fun cpPartnerId(value: Any?): ReadingTE = put("CpPartnerId", value)

    open fun cpPartnerName(value: Any?): ReadingTE = put("CpPartnerName", value)

    open fun danmuOpen(value: Any?): ReadingTE = put("DanmuOpen", value)

    open fun discussId(value: Any?): ReadingTE = put("DiscussId", value)

    open fun duration(value: Any?): ReadingTE = put("Duration", value)

    open fun easyTrace(value: Any?): ReadingTE = put("EasyTrace", value)

    open fun endPosition(value: Any?): ReadingTE = put("EndPosition", value)

    open fun enterVideoType(value: Any?): ReadingTE = put("EnterVideoType", value)

    open fun finishStatus(value: Any?): ReadingTE = put("FinishStatus", value)

    open fun finishStatusName(value: Any?): ReadingTE = put("FinishStatusName", value)

    open fun firstPlaySource(value: Any?): ReadingTE = put("FirstPlaySource", value)

    open fun firstTierPlaySource(value: Any?): ReadingTE = put("FirstTierPlaySource", value)

    open fun flipType(value: Any?): ReadingTE = put("FlipType", value)

    open fun floatingLayerState(value: Any?): ReadingTE = put("FloatingLayerState", value)

    open fun followNum(value: Any?): ReadingTE = put("FollowNum", value)

    open fun fontStyle(value: Any?): ReadingTE = put("FontStyle", value)

    open fun hasActor(value: Any?): ReadingTE = put("HasActor", value)

    open fun hasActress(value: Any?): ReadingTE = put("HasActress", value)

    open fun hasPerformer(value: Any?): ReadingTE = put("HasPerformer", value)

    open fun keywordInSearch(value: Any?): ReadingTE = put("KeywordInSearch", value)

    open fun landscape(value: Any?): ReadingTE = put("Landscape", value)

    open fun likeNum(value: Any?): ReadingTE = put("LikeNum", value)

    open fun loadType(value: Any?): ReadingTE = put("LoadType", value)

    open fun newVideo(value: Any?): ReadingTE = put("NewVideo", value)

    open fun nonCacheVideo(value: Any?): ReadingTE = put("NonCacheVideo", value)

    open fun originName(value: Any?): ReadingTE = put("OriginName", value)

    open fun payType(value: Any?): ReadingTE = put("PayType", value)

    open fun playEnd(value: Any?): ReadingTE = put("PlayEnd", value)

    open fun playMode(value: Any?): ReadingTE = put("PlayMode", value)

    open fun playNum(value: Any?): ReadingTE = put("PlayNum", value)

    open fun playStart(value: Any?): ReadingTE = put("PlayStart", value)

    open fun playSuccess(value: Any?): ReadingTE = put("PlaySuccess", value)

    open fun playerType(value: Any?): ReadingTE = put("PlayerType", value)

    open fun playletPosition(value: Any?): ReadingTE = put("PlayletPosition", value)

    open fun preloaded(value: Any?): ReadingTE = put("Preloaded", value)

    open fun price(value: Any?): ReadingTE = put("Price", value)

    open fun rankActionTips(value: Any?): ReadingTE = put("RankActionTips", value)

    open fun rankId(value: Any?): ReadingTE = put("RankId", value)

    open fun recPageNum(value: Any?): ReadingTE = put("RecPageNum", value)

    open fun recPlaylet(value: Any?): ReadingTE = put("RecPlaylet", value)

    open fun recReason(value: Any?): ReadingTE = put("RecReason", value)

    open fun recReasonType(value: Any?): ReadingTE = put("RecReasonType", value)

    open fun reckonByTime(value: Any?): ReadingTE = put("ReckonByTime", value)

    open fun resolutionRate(value: Any?): ReadingTE = put("ResolutionRate", value)

    open fun scene(value: Any?): ReadingTE = put("Scene", value)

    open fun secondTierPlaySource(value: Any?): ReadingTE = put("SecondTierPlaySource", value)

    open fun settingsFlag(value: Any?): ReadingTE = put("SettingsFlag", value)

    open fun switchUnlockCount(value: Any?): ReadingTE = put("SwitchUnlockCount", value)

    open fun syncToDetailTrack(value: Any?): ReadingTE = put("SyncToDetailTrack", value)

    open fun thirdTierPlaySource(value: Any?): ReadingTE = put("ThirdTierPlaySource", value)

    open fun topicId(value: Any?): ReadingTE = put("TopicId", value)

    open fun traceId(value: Any?): ReadingTE = put("TraceId", value)

    open fun updateNum(value: Any?): ReadingTE = put("UpdateNum", value)

    open fun updateTime(value: Any?): ReadingTE = put("UpdateTime", value)

    open fun userState(value: Any?): ReadingTE = put("UserState", value)

    open fun validTime(value: Any?): ReadingTE = put("ValidTime", value)

    open fun videoStyle(value: Any?): ReadingTE = put("VideoStyle", value)

    open fun videoUrl(value: Any?): ReadingTE = put("VideoUrl", value)

    open fun watchTime(value: Any?): ReadingTE = put("WatchTime", value)
}
