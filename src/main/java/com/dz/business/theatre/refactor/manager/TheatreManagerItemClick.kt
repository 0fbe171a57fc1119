/*
 * Builds a playback request and launches it when a theatre item is tapped, as an extension on
 * VideoListIntent. The play-history lookup runs first, and a failed lookup is tolerated. Fields
 * are then filled from the book, the filter flag and the override arguments, and start() is called
 * last. Any exception while filling or starting is printed and swallowed, so the launch silently
 * does not happen.
 */
package com.dz.business.theatre.refactor.manager

import com.dz.business.base.BBaseMC
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.load.DBHelper
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.theatre.util.TheatreTierHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 剧场 Tab：点击内容进入播放页时，按 BookInfoVo 及来源参数填充 VideoListIntent 并启动。
 * 先在 IO 线程查询该书的播放记录，用于续播章节。
 */
internal suspend fun VideoListIntent.applyItemClickIntent(
    bookInfoVo: BookInfoVo?,
    fromTheatreFilter: Boolean?,
    overrideSecondTierPlaySource: String?,
    thirdTierPlay: String?,
    overrideFirstTierPlaySource: String?
) {
    val historyInfoResult = try {
        withContext(Dispatchers.IO) {
            DBHelper.queryHistory(bookInfoVo?.bookId)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still cancels. Any other failure yields null,
        // which leaves chapterId null.
        if (e is CancellationException) throw e
        e.printStackTrace()
        null
    }
    try {
        // A null groupId becomes "", so toLongOrNull gives null for the category lookup.
        channelGroupId = (bookInfoVo?.groupId ?: "").toString()
        // 分组命中分类筛选时，来源按分类筛选填写
        val category = TheatreTierHelper.getCategory(channelGroupId?.toLongOrNull())
        // A null fromTheatreFilter counts as false here, so null gives secondTierPlaySource
        // "剧场-分类筛选".
        if (category != null) {
            originName = "剧场"
            secondTierPlaySource = if (fromTheatreFilter != true) "剧场-分类筛选" else "剧场-筛选页"
            channelName = "剧场-分类筛选"
            thirdTierPlaySource = if (fromTheatreFilter == true) {
                bookInfoVo?.filterTypeListContent
            } else {
                "分类筛选-${category.name}"
            }
        } else {
            originName = if (fromTheatreFilter == true) "剧场" else BBaseMC.bookstoreLabel
            secondTierPlaySource = if (fromTheatreFilter == true) {
                "剧场-筛选页"
            } else {
                overrideSecondTierPlaySource ?: "剧场-${bookInfoVo?.groupName}"
            }
            channelName = bookInfoVo?.channelName
            thirdTierPlaySource = if (fromTheatreFilter == true) {
                bookInfoVo?.filterTypeListContent
            } else {
                // With thirdTierPlay null, groupName "A" and channelName "B", the result is "A-B".
                // With a blank channelName it is "剧场-A".
                thirdTierPlay ?: if (bookInfoVo?.channelName.isNullOrBlank()) {
                    "剧场-${bookInfoVo?.groupName}"
                } else {
                    "${bookInfoVo?.groupName}-${bookInfoVo?.channelName}"
                }
            }
        }

        type = 0

        bookId = bookInfoVo?.bookId
        chapterId = historyInfoResult?.cur_cid
        updateNum = bookInfoVo?.updateNum
        videoStarsNum = bookInfoVo?.videoStarsNum?.toString()

        // The string template writes "nsc_null" when bookInfoVo or columnId is null.
        firstPlaySource = "nsc_${bookInfoVo?.columnId}"
        firstTierPlaySource = overrideFirstTierPlaySource ?: "剧场"

        channelGroupPos = (bookInfoVo?.groupPos ?: "").toString()
        channelGroupName = bookInfoVo?.groupName

        if (bookInfoVo != null) {
            val omap = bookInfoVo.omap
            // omap is changed in place before cOmap takes the same reference, so cOmap carries
            // these scene and origin values.
            if (omap != null) {
                omap.scene = "nsc_${bookInfoVo.columnId}"
                omap.originName = if (fromTheatreFilter == true) "剧场" else BBaseMC.bookstoreLabel
                omap.channelName = bookInfoVo.channelName
            }
        }
        cOmap = bookInfoVo?.omap
        contentPos = bookInfoVo?.contentPos
        origin = BBaseMC.newShortcutKey
        // A null, zero or negative channelId becomes "".
        channelId = bookInfoVo?.channelId?.takeIf { it > 0L }?.toString() ?: ""
        channelPos = bookInfoVo?.channelPos
        columnId = bookInfoVo?.columnId
        columnName = bookInfoVo?.columnTitle
        columnPos = bookInfoVo?.columnPos
        backToRecommend = false
        fromType = bookInfoVo?.fromType
        playletPosition = bookInfoVo?.playletPosition ?: -1
        recPageNum = bookInfoVo?.recPageNum ?: -1
        isRecPlaylet = bookInfoVo?.isRecPlaylet ?: -1

        // mPosition is 1-based: 3 gives 2, and null gives 0.
        bookIndex = (bookInfoVo?.mPosition ?: 1) - 1//index从0开始
        recReasonType = bookInfoVo?.recReasonType
        recReason = bookInfoVo?.recReason
        rankId = bookInfoVo?.rankId

        rankActionTips = bookInfoVo?.rankActionTips
        showInfoType = bookInfoVo?.showInfoType

        // start() runs last so it sees every field set above.
        start()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
