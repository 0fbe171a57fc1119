package com.dz.business.download.data

/** A row of the download page: a section title, a drama still downloading or downloaded, or the empty hint. */
data class DownloadBookItem(
    val viewType: Int,
    val bookId: String? = null,
    /** The drama's name, or a title row's text. */
    val text: String? = null,
    /** The drama's episodes in the row's state. */
    val count: Int = 0
) {
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_ING = 1
        const val TYPE_COMPLETE = 2
        const val TYPE_EMPTY = 3
    }
}
