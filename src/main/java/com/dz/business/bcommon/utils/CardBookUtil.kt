package com.dz.business.bcommon.utils

import com.dz.business.base.data.bean.BaseBookInfo

/** The books of an aggregation card. */
object CardBookUtil {
    /** A book of the card keeps its place in the card (0-based), which its clicks and exposure report. */
    fun handleCardBook(book: BaseBookInfo, index: Int) {
        book.indexOf = index
    }
}
