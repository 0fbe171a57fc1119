package com.dz.business.personal.data

/** A one-time message of the history page's view model for the page to show. */
sealed class HistoryMessage {
    data class Toast(val message: String) : HistoryMessage()
}
