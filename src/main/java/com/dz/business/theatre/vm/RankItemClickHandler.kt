/*
 * Handles click, shelf and exposure actions from one rank list item. Each instance is created with
 * its column and the item's zero-based index, and it adds both to its tracking calls. Shelf
 * changes are passed back to RankVM's addFavorite and collectBook.
 */
package com.dz.business.theatre.vm

import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.theatre.data.ColumnDataVo
import com.dz.business.theatre.ui.component.RankItemComp
import com.dz.business.theatre.util.TheatreTrackHelper
import com.dz.business.track.events.DzTrackEvents

/**
 * 排行榜单个 item 事件处理器
 */
class RankItemClickHandler(
    private val columnData: ColumnDataVo,
    private val position: Int,
    private val vm: RankVM
) : RankItemComp.ActionListener {

    override fun onItemClick(item: BookInfoVo?) {
        // A missing channel name, channel id or column position falls back to "", "0" and 0.
        TheatreTrackHelper.trackItemClick(
            item,
            columnData,
            position,
            columnData.channelName ?: "",
            (columnData.channelId ?: 0).toString(),
            columnData.columnPos ?: 0
        )
    }

    override fun onAddShelf(itemData: BookInfoVo?) {
        itemData?.let {
            // Changes the item's own omap in place before sending it: scene and originName are
            // cleared and the channel name is set from the column. A null omap is passed on as
            // null.
            it.omap?.apply {
                scene = ""
                originName = ""
                channelName = columnData.channelName ?: ""
            }
            vm.addFavorite(it.bookId, it.chapterId, "", it.omap)
        }
    }

    override fun onRemoveShelf(itemData: BookInfoVo?) {
        itemData?.let {
            // Hands the book id, as a string, to RankVM.collectBook. A null item does nothing.
            vm.collectBook(it.bookId.toString())
        }
    }

    override fun onItemExpose(item: BookInfoVo?) {
        TheatreTrackHelper.trackItemExpose(
            (columnData.channelId ?: 0).toString(),
            columnData.channelName ?: "",
            (columnData.columnPos ?: 0).toString(),
            columnData.columnId.toString(),
            columnData.columnTitle ?: "",
            position.toString(),
            item
        )

        // Exposure is reported twice: once through TheatreTrackHelper, and once as a
        // bookExposureEvent with empty originName and scene.
        DzTrackEvents.get().bookExposureEvent()
            .bookId(item?.bookId)
            .bookName(item?.bookName)
            .columnPos(columnData.columnPos)
            .chapterId(item?.chapterId)
            .chapterName(item?.chapterName)
            .isNewVideo(item?.isNewVideo)
            .cpPartnerName(item?.cpPartnerName)
            .cpPartnerId(item?.cpPartnerId)
            .originName("")
            .channelName(columnData.channelName)
            .scene("")
            .customIconType(item?.customIconType)
            .iconInfo(item?.iconType, item?.iconName)
            .track()
    }
}
