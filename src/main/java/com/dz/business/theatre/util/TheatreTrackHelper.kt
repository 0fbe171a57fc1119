package com.dz.business.theatre.util

import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.theatre.data.ColumnDataVo
import com.dz.business.base.ui.component.SpaceComp
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.foundation.ui.view.recycler.RecyclerCell2

/**
 * A rank list's item reports: a click opens the book (TheatreManager.clickBook) with its rank
 * column as channel/column; an exposure goes to the hive exposure of theatre cards; and the list's
 * spacer cell.
 */
object TheatreTrackHelper {

    fun trackItemClick(
        item: BookInfoVo?,
        columnData: ColumnDataVo,
        position: Int,
        channelName: String,
        channelId: String,
        columnPos: Int
    ) {
        item ?: return
        item.channelName = channelName
        item.channelId = channelId.toLongOrNull()
        item.columnId = columnData.columnId
        item.columnTitle = columnData.columnTitle
        item.columnPos = columnPos
        item.contentPos = position
        TheatreManager.clickBook(item)
    }

    fun trackItemExpose(
        channelId: String,
        channelName: String,
        columnPos: String,
        columnId: String,
        columnTitle: String,
        position: String,
        item: BookInfoVo?
    ) {
        item ?: return
        item.channelName = channelName
        item.channelId = channelId.toLongOrNull()
        item.columnPos = columnPos.toIntOrNull()
        item.columnId = columnId
        item.columnTitle = columnTitle
        item.contentPos = position.toIntOrNull()
        TheatreManager.exposeBook(item)
    }

    fun createSpaceItem(height: Int): RecyclerCell2<Any> = RecyclerCell2<Any>().apply {
        setComponent(SpaceComp::class.java)
        setData(SpaceComp.SpaceData(height, -1))
    }
}
