package com.dz.business.base.bookdetail.intent

import com.dz.foundation.router.RouteIntent

/** The book detail page of one book. */
class BookDetailIntent : RouteIntent() {
    @get:JvmName("bookIdValue") @set:JvmName("assignBookId")
    var bookId: String? = null

    fun getBookId(): String? = bookId

    fun setBookId(value: String?): BookDetailIntent {
        bookId = value
        return this
    }
}
