package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class PopupShowTE : ReadingTE() {
    fun popupName(value: Any?): PopupShowTE = put("PopupName", value)

    fun chapterIndexText(value: Any?): PopupShowTE = put("ChapterIndexText", value)


    fun setPopupName(value: Any?): PopupShowTE = put("PopupName", value)

    fun setPlayerName(value: Any?): PopupShowTE = put("PlayerName", value)

    fun setPositionName(value: Any?): PopupShowTE = put("PositionName", value)

    fun setBookId(value: Any?): PopupShowTE = put("BookId", value)

    fun setChapterNum(value: Any?): PopupShowTE = put("ChapterNum", value)

    fun setBookName(value: Any?): PopupShowTE = put("BookName", value)

    fun bookType(value: Any?): PopupShowTE = put("BookType", value)
}
