package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class ItemShowTE : ReadingTE() {
    fun withBookId(value: Any?): ItemShowTE = put("BookId", value)

    fun withTitle(value: Any?): ItemShowTE = put("Title", value)

    fun withBookName(value: Any?): ItemShowTE = put("BookName", value)

    fun withChannel(value: Any?): ItemShowTE = put("Channel", value)

    fun withPage(value: Any?): ItemShowTE = put("Page", value)

    fun withContentPos(value: Any?): ItemShowTE = put("ContentPos", value)

    fun withKeyword(value: Any?): ItemShowTE = put("Keyword", value)

    fun withSearchSource(value: Any?): ItemShowTE = put("SearchSource", value)


    override fun bookId(value: Any?): ItemShowTE = put("BookId", value)

    fun index(value: Any?): ItemShowTE = put("Index", value)

    override fun bookName(value: Any?): ItemShowTE = put("BookName", value)

    fun bookType(value: Any?): ItemShowTE = put("BookType", value)

    fun keyword(value: Any?): ItemShowTE = put("Keyword", value)

    fun iconName(value: Any?): ItemShowTE = put("IconName", value)

}
