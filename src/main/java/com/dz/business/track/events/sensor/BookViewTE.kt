package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class BookViewTE : ReadingTE() {
    override fun bookId(value: Any?): BookViewTE = put("BookId", value)

    override fun bookName(value: Any?): BookViewTE = put("BookName", value)

    fun multipleInstances(value: Any?): BookViewTE = put("MultipleInstances", value)

    override fun position(value: Any?): BookViewTE = put("Position", value)

    override fun chapterId(value: Any?): BookViewTE = put("ChapterId", value)

    override fun chapterName(value: Any?): BookViewTE = put("ChapterName", value)

    override fun isNewVideo(value: Any?): BookViewTE = put("IsNewVideo", value)

    override fun cpPartnerName(value: Any?): BookViewTE = put("CpPartnerName", value)

    override fun cpPartnerId(value: Any?): BookViewTE = put("CpPartnerId", value)

    override fun pageName(value: Any?): BookViewTE = put("PageName", value)

    override fun channelName(value: Any?): BookViewTE = put("ChannelName", value)

    override fun playletPosition(value: Any?): BookViewTE = put("PlayletPosition", value)

    override fun recPageNum(value: Any?): BookViewTE = put("RecPageNum", value)

    override fun isRecPlaylet(value: Any?): BookViewTE = put("IsRecPlaylet", value)

    override fun recReason(value: Any?): BookViewTE = put("RecReason", value)

    override fun rankActionTips(value: Any?): BookViewTE = put("RankActionTips", value)

    override fun rankId(value: Any?): BookViewTE = put("RankId", value)

    override fun recReasonType(value: Any?): BookViewTE = put("RecReasonType", value)

    override fun videoLinkType(value: Any?): BookViewTE = put("VideoLinkType", value)

    override fun highlightId(value: Any?): BookViewTE = put("HighlightId", value)

    override fun highlightSort(value: Any?): BookViewTE = put("HighlightSort", value)

    fun isFromCache(value: Any?): BookViewTE = put("IsFromCache", value)

    fun customIconType(value: Any?): BookViewTE = put("CustomIconType", value)

    fun icon(value: Any?): BookViewTE = put("Icon", value)

    fun columnPos(value: Any?): BookViewTE = put("ColumnPos", value)

    override fun originName(value: Any?): BookViewTE = put("OriginName", value)

    override fun scene(value: Any?): BookViewTE = put("Scene", value)

    /** The item's corner icon: its type and name. */
    fun iconInfo(iconType: Any?, iconName: Any?): BookViewTE = put("IconType", iconType).put("IconName", iconName)

    fun cacheVideo(value: Any?): BookViewTE = put("CacheVideo", value)

    fun isShortVideo(value: Any?): BookViewTE = put("IsShortVideo", value)

    fun module(value: Any?): BookViewTE = put("Module", value)

    fun moduleName(value: Any?): BookViewTE = put("ModuleName", value)

    fun thirdParty(value: Any?): BookViewTE = put("ThirdParty", value)

    fun pageChannel(value: Any?): BookViewTE = put("PageChannel", value)

    override fun columnName(value: Any?): BookViewTE = put("ColumnName", value)

    fun columnTitle(value: Any?): BookViewTE = put("ColumnTitle", value)
}
