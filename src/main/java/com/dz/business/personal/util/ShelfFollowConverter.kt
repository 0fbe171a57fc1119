/*
 * Maps shelf video records to follow entities, one entity per input item and in the same order.
 * The single companion method returns an empty list for null or empty input. Otherwise it copies
 * the fields one by one and stamps each entity with the current user's uid.
 */
package com.dz.business.personal.util

import com.dz.business.base.data.AppSettings
import com.dz.business.personal.data.ShelfVideoInfo
import com.dz.business.repository.entity.FollowEntity

/**
 * 货架视频信息转追剧实体转换工具类
 * 用于将 ShelfVideoInfo 列表转换为 FollowEntity 列表
 */
class ShelfFollowConverter {
    companion object {

        /**
         * 将货架视频信息列表转换为追剧实体列表
         *
         * @param shelfVideoInfoList 货架视频信息列表
         * @return 转换后的追剧实体列表
         */
        fun convertToFollowEntities(shelfVideoInfoList: List<ShelfVideoInfo>?): List<FollowEntity> {
            if (shelfVideoInfoList.isNullOrEmpty()) {
                return emptyList()
            }

            // map keeps the input order and size, so items that share a bookId are not merged and
            // each becomes its own entity.
            return shelfVideoInfoList.map { bookInfo ->
                FollowEntity().apply {
                    bookName = bookInfo.bookName
                    bookId = bookInfo.bookId
                    // The uid is read from AppSettings as each entity is built, not taken from the
                    // source item, so the entities record the user who is current at conversion
                    // time.
                    uid = AppSettings.getUid()
                    author = bookInfo.author
                    // The cover is copied only when it is a String; any other type, or null, sets
                    // the entity's coverWap to null.
                    coverWap = bookInfo.coverWap as? String
                    introduction = bookInfo.introduction
                    finishStatusCn = bookInfo.finishStatusCn
                    videoStarsNum = bookInfo.videoStarsNum
                    chapterName = bookInfo.chapterName
                    chapterId = bookInfo.chapterId
                    maxChapterId = bookInfo.maxChapterId
                    maxChapterName = bookInfo.maxChapterName
                    utime = bookInfo.utime
                    cpPartnerName = bookInfo.cpPartnerName
                    rankActionTips = bookInfo.rankActionTips
                    rankSrc = bookInfo.rankSrc
                    coverBgColor = bookInfo.coverBgColor
                    inBookShelf = bookInfo.inBookShelf
                    rankAction = bookInfo.rankAction
                    updateNum = bookInfo.updateNum
                    finishStatus = bookInfo.finishStatus
                    chapterIndex = bookInfo.chapterIndex
                    screenOrientation = bookInfo.screenOrientation
                    rankId = bookInfo.rankId
                    videoStarsNumActual = bookInfo.videoStarsNumActual
                    cpPartnerId = bookInfo.cpPartnerId
                }
            }
        }
    }
}
